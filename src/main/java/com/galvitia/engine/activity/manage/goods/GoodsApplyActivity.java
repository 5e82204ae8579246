/*
 * Builds and submits a material requisition from a date, a remark, materials with quantities,
 * attachments, and the approvers and copy recipients held by ApplyLeader. Chosen materials arrive
 * over EventBus as a List<StockDetailData> and become GoodsDetailView rows kept in payViewList;
 * approver picks and removals arrive as EventBusEntityNew events. When an id is passed in,
 * goodsDetail refills the form and loads the approval setup, and its type decides whether
 * checkData collects approvers. checkData validates in a fixed order, then PurchasePresenter
 * creates a new record or updates the existing one, with the attachment list.
 */
package com.galvitia.engine.activity.manage.goods;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.ProductEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.model.requst.GoodsReq;
import com.galvitia.engine.presenter.PurchasePresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.PurchaseView;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.GoodsDetailView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.leader.ApplyLeader;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class GoodsApplyActivity extends BaseTopBarActivity<PurchasePresenter> implements PurchaseView {


    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.rl_fu_jian_divider)
    RelativeLayout rlFuJianDivider;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;

    /**
     * Holds the rows in display order. It is replaced, not cleared, whenever the rows are rebuilt,
     * and checkData reads quantities only from the views listed here.
     */
    List<GoodsDetailView> payViewList = new ArrayList<>();
    /**
     * Row count used to number new rows. It is reset to 0 on each rebuild and lowered by one when
     * a row is removed.
     */
    int detailCount = 0;
    /**
     * 以下变量用于判断是否可以编辑
     */
    String detailId;
    /**
     * 项目id
     */
    String projectId;
    /**
     * 附件相关参数
     */
    CameraHelper cameraHelper;
    /**
     * 0 means photo or album and 2 means file picker. It is set by the attachment menu before
     * permissions are checked, so doTaskAfterPermission, which may run later from the permission
     * callback, opens the right picker.
     */
    int fileType = 0;
    /**
     * Attachments picked on this screen, in the order added. showFile renders them, and removing a
     * view deletes the same entity from this list.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * 重新提交
     */
    boolean isAgain;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("物料领用");
        btnBottom.setText("确认申请");
        // Registered here and unregistered in onDestroy; both subscriber methods below rely on it.
        EventBus.getDefault().register(this);
        // Pan mode keeps the focused input visible without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        detailId = IntentUtil.getInstance().getString(this);
        // True marks a resubmission, which makes checkData create a new record even though
        // detailId is set.
        isAgain = IntentUtil.getInstance().getBoolean(this);
        // Without an id the form starts blank and goodsDetail never runs, so projectId and
        // approvalType keep their initial values.
        if (!TextUtils.isEmpty(detailId)) {
            mPresenter.goodsDetail(detailId);
        }
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_goods_apply;
    }

    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(this, this);
    }

    @OnClick({R.id.tv_time, R.id.btn_bottom, R.id.tv_equipment_add, R.id.tv_file_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // Opens the calendar at the current text, read as yyyy-MM-dd. The callback joins
                // the year with the month-day converted from the MM月dd日 form to MM-dd, so the next
                // opening can read the text the same way.
                new CalendarPopupWindow(activity)
                        .builder()
                        .setTime(tvTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String ymd, String ymdFinal) {
                                tvTime.setText(year + "-" + DateUtil.formatDate(ymd, "MM月dd日", "MM-dd"));
                            }
                        })
                        .show();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_equipment_add:
                // Only rows with a non-zero quantity are passed to the chooser screen, together
                // with projectId.
                List<StockDetailData> payDetailList = getItemList();
                IntentUtil.getInstance()
                        .putSerializable((Serializable) payDetailList)
                        .putString("projectId", projectId)
                        .goActivity(this, GoodsChooseActivity.class);
                break;
            case R.id.tv_file_add:
                openChoosePop();
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        // Type 12 replaces the copy recipients, and type 13 replaces the approvers of one level.
        // Type 11 removes one person: usePlace 0 removes a copy recipient, and usePlace 1 removes
        // an approver from the given level. Other types are ignored.
        if (event.getType() == 12) {
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11) {
            if (event.getUsePlace() == 0) {
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }
        } else if (event.getType() == 13) {
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
        }
    }

    /**
     * 检查提交数据
     */
    private void checkData() {
        // Checks run in this order and stop at the first failure: remark, date, at least one
        // non-zero item, each quantity within stock, then at least one approver per level.
        String remark = etRemark.getText().toString();
        if (TextUtils.isEmpty(remark)) {
            etRemark.setShakeAnimation();
            return;
        }
        String time = tvTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            toastError("请选择领用时间");
            return;
        }
        List<StockDetailData> itemList = getItemList();
        if (itemList.size() == 0) {
            toastError("请选择领用设备");
            return;
        }
        for (StockDetailData detailData : itemList) {
            // Empty strings count as 0. setScale(3) with no rounding mode throws
            // ArithmeticException for more than three decimals, and non-numeric text throws
            // NumberFormatException. For operNumber "5" and stock "3.5", 5.0 > 3.5, so the toast
            // names the item and submission stops.
            double value = new BigDecimal(StringUtil.isEmpty(detailData.getOperNumber()) ? "0" : detailData.getOperNumber()).setScale(3).doubleValue();
            double stock = new BigDecimal(StringUtil.isEmpty(detailData.getStock()) ? "0" : detailData.getStock()).setScale(3).doubleValue();
            if (value > stock) {
                toastError(detailData.getName() + detailData.getModel() + "超过库存数量，请检查");
                return;
            }
        }

        /**
         * 审批人
         */
        List<ApproveEntity> approveList = new ArrayList<>();
        /**
         * 逐级收集审批人
         */
        if (approvalType.equals("0")) {
            // Reached only when the approval type from goodsDetail is "0"; otherwise approveList
            // stays empty. sum numbers approvers in one sequence across all levels. For example,
            // level A with s1 and s2 and level B with s3 gives orders 1, 2 and 3, and each keeps
            // its own level. Staff with an empty id are skipped and take no number.
            int sum = 1;
            List<ApprovalData2.ApprovalLevel> appointList = applyLeader.listApprover();
            for (ApprovalData2.ApprovalLevel approvers : appointList) {
                // A level with no approvers at all stops the whole submission.
                if (approvers.getApprovalList() == null || approvers.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                } else {
                    for (StaffData staff : approvers.getApprovalList()) {
                        if (!TextUtils.isEmpty(staff.getId())) {
                            ApproveEntity wuLiaoStaff = new ApproveEntity();
                            wuLiaoStaff.setApproveId(staff.getId());
                            wuLiaoStaff.setApproveOrder(sum);
                            wuLiaoStaff.setApprovalLevel(approvers.getApprovalLevel());
                            sum += 1;
                            approveList.add(wuLiaoStaff);
                        }
                    }
                }
            }

        }
        GoodsReq goodsReq = new GoodsReq();
        // The list fields go into the request as JSON strings built by GsonUtil.
        goodsReq.setCcList(GsonUtil.toJson(applyLeader.listCopyer()));
        goodsReq.setMatter(remark);
        goodsReq.setDeliveryTime(time);
        goodsReq.setApproveList(GsonUtil.toJson(approveList));
        goodsReq.setProjectId(projectId);
        /**
         * 物料明细参数
         */
        goodsReq.setItemList(GsonUtil.toJson(itemList));
        // With no id or on a resubmission a new record is created; otherwise the existing record
        // is updated with detailId as its id. The attachments chosen here are sent in both cases.
        if (TextUtils.isEmpty(detailId) || isAgain) {
            //create
            mPresenter.depotheadsMaterial(goodsReq,fileList);
        } else {
            //update
            goodsReq.setId(detailId);
            mPresenter.updateDepotheadsMaterial(goodsReq,fileList);
        }
    }

    /**
     * 获取领用数量不为0的物料明细
     */
    private List<StockDetailData> getItemList() {
        //判断数据
        List<StockDetailData> detailList = new ArrayList<>();
        // Rows with no material are skipped, and so are rows whose quantity is empty or zero. For
        // example, "0.000" is dropped and "1.5" is kept.
        for (GoodsDetailView view : payViewList) {
            if (view.getPurchase() == null) {
                continue;
            }
            if (new BigDecimal(StringUtil.isEmpty(view.getPurchase().getOperNumber()) ? "0" : view.getPurchase().getOperNumber()).setScale(3).doubleValue() != 0) {
                detailList.add(view.getPurchase());
            }
        }
        return detailList;
    }

    @Override
    public void refresh(String type) {

    }

    @Override
    public void listPurchase(List<PurchaseDetailData> list) {

    }

    @Override
    public void purchaseDetail(PurchaseDetailData data) {

    }

    @Override
    public void listProduct(List<ProductData> data) {

    }

    /**
     * 领用详情
     */
    @Override
    public void goodsDetail(GoodsDetailData data) {
        // projectId is set first because it keys the approval setup lookup below and is passed to
        // the chooser screen.
        projectId = data.getProjectId();
        // The approval setup is fetched through a separate ApprovePresenter. Its answer goes to
        // setBottomButtonList, which sets the approvalType that checkData reads.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 approval) {
                setBottomButtonList(approval);
            }

            @Override
            public void getApprovalList(List<ApprovalData2> list) {
            }
        }).getApprovalLevel(StringUtil.textString(projectId), "wuliaolingyong");
        etRemark.setText(StringUtil.textString(data.getMatter()));
        tvTime.setText(StringUtil.textString(data.getDeliveryTime()));
        // Existing rows are discarded and rebuilt from the saved items, numbered from 1 in list
        // order.
        llContent.removeAllViews();
        detailCount = 0;
        payViewList = new ArrayList<>();
        for (StockDetailData dataTemp : data.getItemList()) {
            final GoodsDetailView detailView = new GoodsDetailView(this);
            detailCount += 1;
            detailView.setData(detailCount);
            detailView.setPurchaseData(dataTemp);
            detailView.setListener(new GoodsDetailView.OnClickListener() {
                @Override
                public void removeView(View view) {
                    // Removing a row renumbers the rest. With rows 1, 2 and 3, removing row 2
                    // leaves two rows numbered 1 and 2.
                    detailCount -= 1;
                    llContent.removeView(detailView);
                    payViewList.remove(detailView);
                    for (int i = 0; i < payViewList.size(); i++) {
                        payViewList.get(i).setData(i + 1);
                    }
                }
            });
            llContent.addView(detailView);
            payViewList.add(detailView);
        }
    }

    /**
     * Empty until setBottomButtonList runs; checkData collects approvers only when it equals "0".
     */
    private String approvalType = "";

    private void setBottomButtonList(ApprovalData2 data) {
        approvalType = StringUtil.textString(data.getApprovalType());
        /**
         * 初始化抄送人
         */
        applyLeader.setCopyer(data.getCc(), StringUtil.textString(data.getAllowCc()));
        /**
         * 初始化审批流
         */
        applyLeader.setApproval(data.getApprovalLevelList(), StringUtil.textString(data.getApprovalType()), StringUtil.textString(data.getAllowCc()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收选中的物料列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductContractEvent(List<StockDetailData> dataList) {
        // Any List posted on EventBus can reach this method, since the element type is erased at
        // runtime. This check drops lists that hold other element types. An empty list passes the
        // check and clears every row.
        for (Object object : dataList) {
            if (!(object instanceof StockDetailData)) {
                return;
            }
        }
        // The received list replaces all current rows rather than adding to them.
        llContent.removeAllViews();
        payViewList = new ArrayList<>();
        detailCount = 0;
        for (StockDetailData dataTemp : dataList) {
            ProductEntity product = new ProductEntity();
            // The stock text is parsed to three decimals and stored in a new ProductEntity on the
            // item; empty stock counts as 0.
            double stock = new BigDecimal(StringUtil.isEmpty(dataTemp.getStock()) ? "0" : dataTemp.getStock()).setScale(3).doubleValue();
            product.setStock(stock);
            dataTemp.setProduct(product);
            final GoodsDetailView detailView = new GoodsDetailView(this);
            detailCount += 1;
            detailView.setData(detailCount);
            detailView.setPurchaseData(dataTemp);
            detailView.setListener(new GoodsDetailView.OnClickListener() {
                @Override
                public void removeView(View view) {
                    detailCount -= 1;
                    llContent.removeView(detailView);
                    payViewList.remove(detailView);
                    for (int i = 0; i < payViewList.size(); i++) {
                        payViewList.get(i).setData(i + 1);
                    }
                }
            });
            llContent.addView(detailView);
            payViewList.add(detailView);
        }
    }

    /**
     * 添加文件
     */
    private void openChoosePop() {
        new BottomPopupWindow(this)
                .builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 0;
                        // Photo/album needs camera and storage access, while the file picker needs
                        // storage only. Code 6 matches @AfterPermissionGranted and the request
                        // code handled in onRequestPermissionsResult.
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        // Opens the picker at once when checkPermission returns true; otherwise
                        // doTaskAfterPermission is left to the permission callbacks.
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 2;
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .show();
    }


    /**
     * 选择附件
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // A new CameraHelper replaces the earlier one each time, so onActivityResult forwards
        // results only to the latest picker.
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Each valid path adds one attachment named after its file name, and the whole
                // list is then redrawn.
                if (BaseUtil.isValid(path)) {
                    FileEntity fileEntity = new FileEntity();
                    File temp = new File(path);
                    fileEntity.setEnclosure(temp.getName());
                    fileEntity.setEnclosureUrl(path);
                    fileList.add(fileEntity);
                    showFile();
                }
            }
        });
        // Only type 2 opens the file picker; any other value opens the photo and album picker.
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission sends the user to the app details screen instead of opening the
        // picker.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            // Reached only for the attachment request code with a non-empty result; an empty
            // result array leads to no action.
            boolean isOk = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isOk = false;
                    break;
                }
            }
            if (isOk) {
                doTaskAfterPermission();
                return;
            }
            AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper stays null until a picker has been opened, so results that arrive before
        // then are not forwarded.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    private void showFile() {
        // Redrawn from scratch, so each view is given its current index j into fileList.
        llFuJian.removeAllViews();
        for (int j = 0; j < fileList.size(); j++) {
            final FileEntity fileEntity = fileList.get(j);
            FileShowView view = new FileShowView(this);
            view.setData(fileList, j, 0);
            view.setListener(new FileShowView.OnClickListener() {
                @Override
                public void removeView(View v) {
                    // Removal drops the entity captured for this view, and the view itself. The
                    // other views keep the indices they were given when drawn.
                    fileList.remove(fileEntity);
                    llFuJian.removeView(v);
                    // The divider stays visible while either attachment container still has a
                    // child.
                    if (llFuJianWeb.getChildCount() + llFuJian.getChildCount() == 0) {
                        rlFuJianDivider.setVisibility(View.GONE);
                    } else {
                        rlFuJianDivider.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void downloadView(View v, FileEntity entity, List<FileEntity> enclosureList) {

                }
            });
            view.setViewListener(this);
            llFuJian.addView(view);
            rlFuJianDivider.setVisibility(View.VISIBLE);
        }

    }
}
