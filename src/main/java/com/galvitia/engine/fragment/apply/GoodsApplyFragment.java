/*
 * Drives a requisition form where the user lists stock items with quantities, sets a time, remark,
 * approvers, copy recipients and attachments, then submits. Item rows come from a List of
 * StockDetailData posted on EventBus, and approver and copy-recipient changes arrive as
 * EventBusEntityNew events forwarded into ApplyLeader. Attachments are added by CameraHelper after
 * a permission check and redrawn by showFile. On submit, checkData validates everything in order
 * and sends a GoodsReq with JSON-encoded lists to the presenter. The presenter calls either create
 * or update, depending on detailId and isAgain. EventBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.galvitia.engine.fragment.apply;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.goods.GoodsChooseActivity;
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

public class GoodsApplyFragment extends BaseFragment<PurchasePresenter> implements PurchaseView {


    /**
     * Bundle key under which newInstance stores the PickerItem and onCreate reads it back.
     */
    private static final String ARGUMENT_LIST = "bean";

    /**
     * Passing the item through fragment arguments rather than a field lets Android restore it when
     * it recreates the fragment; putSerializable requires PickerItem to be Serializable.
     */
    public static GoodsApplyFragment newInstance(PickerItem bean) {
        GoodsApplyFragment fragment = new GoodsApplyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_LIST, bean);
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.rl_fu_jian_divider)
    RelativeLayout rlFuJianDivider;
    @BindView(R.id.btn_bottom)
    Button btnBottom;

    PickerItem bean;

    /**
     * Holds the item rows in the same order as llContent, so a row's list index plus one is its
     * displayed number.
     */
    List<GoodsDetailView> payViewList = new ArrayList<>();

    /**
     * Running row number handed to each new GoodsDetailView; it is reset when rows are rebuilt and
     * decremented when one is removed.
     */
    int detailCount = 0;
    /**
     * Which picker to open: 0 for camera/album, 2 for file. It is set before the permission check
     * because doTaskAfterPermission may run later from a permission callback and must still know
     * the choice.
     */
    int fileType = 0;
    /**
     * Attachments sent with the request and redrawn by showFile; entries are appended by the
     * CameraHelper callback and removed by a row's remove action.
     */
    List<FileEntity> fileList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are only present when the fragment was built through newInstance; otherwise
        // getArguments returns null and this line throws.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    /**
     * A non-empty detailId means an existing record is being shown; with isAgain false the submit
     * updates it, with isAgain true it is submitted as a new one.
     */
    String projectId, detailId;
    boolean isAgain;

    @Override
    protected void initView() {
        projectId = MyApplication.getApplication().getProjectId();

        btnBottom.setText("确认申请");
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);
        // ADJUST_PAN shifts the window up for the keyboard instead of resizing it, so the form
        // layout keeps its size.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        detailId = IntentUtil.getInstance().getString(activity);
        isAgain = IntentUtil.getInstance().getBoolean(activity);
        if (!TextUtils.isEmpty(detailId))
            mPresenter.goodsDetail(detailId);

        // Tags this leader so that onProjectEvent only reacts to events whose startPlace is "1".
        applyLeader.startPlace = 1;

        // Fetches the approval setup for this project; the callback sets approvalType, which
        // checkData later reads. Until it arrives approvalType stays "", so no approvers are
        // collected.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 bean) {
                approvalType = StringUtil.textString(bean.getApprovalType());
                applyLeader.setCopyer(bean.getCc(), StringUtil.textString(bean.getAllowCc()));
                applyLeader.setApproval(bean.getApprovalLevelList(), StringUtil.textString(bean.getApprovalType()), StringUtil.textString(bean.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> list) {

            }
        }).getApprovalLevel(projectId, "wuliaolingyong");
    }

    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(activity, this);
    }

    /**
     * Because generic types are erased, any List posted to EventBus reaches this handler; the loop
     * returns on the first element that is not a StockDetailData. An empty list passes and clears
     * every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductContractEvent(List<StockDetailData> list) {
        for (Object o : list) {
            if (!(o instanceof StockDetailData))
                return;
        }
        // Replaces the rows wholesale rather than appending, so the posted list is the complete
        // new selection.
        llContent.removeAllViews();
        payViewList = new ArrayList<>();
        detailCount = 0;
        for (StockDetailData data : list) {
            ProductEntity productEntity = new ProductEntity();
            // Copies stock into a fresh ProductEntity for the row. For example, "12.5" becomes
            // 12.500 and then 12.5. An empty stock counts as 0, and a value with more than three
            // decimals makes setScale(3) throw ArithmeticException, because no rounding mode is
            // given.
            productEntity.setStock(new BigDecimal(StringUtil.isEmpty(data.getStock()) ? "0" : data.getStock()).setScale(3).doubleValue());
            data.setProduct(productEntity);

            GoodsDetailView detailView = new GoodsDetailView(activity);
            detailView.setData(++detailCount);
            detailView.setPurchaseData(data);
            detailView.setListener(new GoodsDetailView.OnClickListener() {
                @Override
                public void removeView(View view) {
                    detailCount--;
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew bean) {
        if (bean.getType() == 12 && StringUtil.textString(bean.getStartPlace()).equals("1"))
            applyLeader.setCopyerChoose(bean.getItems());
        else if (bean.getType() == 11 && StringUtil.textString(bean.getStartPlace()).equals("1")) {
            if (bean.getUsePlace() == 0) {
                applyLeader.removeCopyer(bean.getStaffData());
            } else if (bean.getUsePlace() == 1) {
                applyLeader.removeApproval(bean.getStaffData(), bean.getApprovalLevel());
            }
        } else if (bean.getType() == 13 && StringUtil.textString(bean.getStartPlace()).equals("1")) {
            applyLeader.setApprovalChoose(bean.getItems(), bean.getApprovalLevel());
        }
    }

    /**
     * Runs the checks in order and stops at the first failure: remark, time, at least one item
     * with a non-zero quantity, each quantity within stock, then approvers. Only after all pass is
     * a request sent.
     */
    private void checkData() {
        String matter = etRemark.getText().toString();
        if (TextUtils.isEmpty(matter)) {
            // An empty remark shakes the field instead of showing a toast.
            etRemark.setShakeAnimation();
            return;
        }

        String deliveryTime = tvTime.getText().toString();
        if (TextUtils.isEmpty(deliveryTime)) {
            toastError("请选择领用时间");
            return;
        }

        List<StockDetailData> itemList = getItemList();
        if (itemList.size() == 0) {
            toastError("请选择领用设备");
            return;
        }

        for (StockDetailData data : itemList) {
            // Both numbers go through the same scale-3 conversion. For example, operNumber "5"
            // against stock "3.5" gives 5.0 > 3.5 and stops with that item's name and model in the
            // error.
            double operNumber = new BigDecimal(StringUtil.isEmpty(data.getOperNumber()) ? "0" : data.getOperNumber()).setScale(3).doubleValue();
            double stock = new BigDecimal(StringUtil.isEmpty(data.getStock()) ? "0" : data.getStock()).setScale(3).doubleValue();
            if (operNumber > stock) {
                toastError(data.getName() + data.getModel() + "超过库存数量，请检查");
                return;
            }
        }

        List<ApproveEntity> approveList = new ArrayList<>();
        // Approvers are collected only when approvalType is "0"; for any other value approveList
        // goes out empty.
        if (approvalType.equals("0")) {
            List<ApprovalData2.ApprovalLevel> approvalLevelList = applyLeader.listApprover();
            // The order counter runs across all levels. Two approvers in level 1 and one in level
            // 2 get orders 1, 2 and 3.
            int orderIndex = 1;
            for (ApprovalData2.ApprovalLevel level : approvalLevelList) {
                if (level.getApprovalList() == null || level.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                List<StaffData> approvalData = level.getApprovalList();
                for (StaffData approve : approvalData) {
                    // Entries with a blank id are skipped without using up an order number.
                    if (TextUtils.isEmpty(approve.getId()))
                        continue;
                    ApproveEntity entity = new ApproveEntity();
                    entity.setApproveId(approve.getId());
                    entity.setApproveOrder(orderIndex++);
                    entity.setApprovalLevel(level.getApprovalLevel());
                    approveList.add(entity);
                }
            }
        }

        // The request carries the copy list, approver list and item list as JSON strings produced
        // by GsonUtil.
        GoodsReq req = new GoodsReq();
        req.setCcList(GsonUtil.toJson(applyLeader.listCopyer()));
        req.setMatter(matter);
        req.setDeliveryTime(deliveryTime);
        req.setApproveList(GsonUtil.toJson(approveList));
        req.setProjectId(projectId);
        req.setItemList(GsonUtil.toJson(itemList));

        // An update needs both an existing detailId and isAgain false; every other case creates a
        // new record.
        if (!TextUtils.isEmpty(detailId) && !isAgain) {
            req.setId(detailId);
            mPresenter.updateDepotheadsMaterial(req, fileList);
        } else
            mPresenter.depotheadsMaterial(req, fileList);
    }

    /**
     * Collects the data object of each row in display order and drops rows with no data or a
     * quantity that parses to zero, such as "" or "0.000". Both checkData and the add-equipment
     * click use it.
     */
    private List<StockDetailData> getItemList() {
        List<StockDetailData> itemList = new ArrayList<>();
        for (GoodsDetailView view : payViewList) {
            if (view.getPurchase() != null) {
                double number = new BigDecimal(StringUtil.isEmpty(view.getPurchase().getOperNumber()) ? "0" : view.getPurchase().getOperNumber()).setScale(3).doubleValue();
                if (number != 0)
                    itemList.add(view.getPurchase());
            }
        }
        return itemList;
    }

    @Override
    public void refresh(String tag) {

    }

    @Override
    public void goodsDetail(GoodsDetailData bean) {

    }

    @Override
    public void purchaseDetail(PurchaseDetailData bean) {

    }

    @Override
    public void listPurchase(List<PurchaseDetailData> list) {

    }

    @Override
    public void listProduct(List<ProductData> list) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_goods_apply;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bottom sheet with two choices. Camera/album needs storage and camera permission, while file
     * needs only storage.
     */
    private void openChoosePop() {
        new BottomPopupWindow(activity).builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 0;
                        String[] permission = {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        };
                        // If the permissions are already held, the picker opens at once; otherwise
                        // it opens only from onRequestPermissionsResult or the
                        // AfterPermissionGranted hook.
                        if (PermitHelper.checkPermission(activity, permission))
                            doTaskAfterPermission();
                    }
                }).addSheetItem("文件", ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                fileType = 2;
                String[] permission = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                if (PermitHelper.checkPermission(activity, permission))
                    doTaskAfterPermission();
            }
        }).show();
    }

    CameraHelper cameraHelper;

    /**
     * EasyPermissions invokes this once every permission for this request code is granted;
     * onRequestPermissionsResult also calls it directly.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // A new helper is built on each pick, and onActivityResult forwards results to whichever
        // helper was built last.
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // The callback ignores a path that BaseUtil rejects; a valid one becomes an
                // attachment named after the file's last path segment.
                if (BaseUtil.isValid(path)) {

                    FileEntity bean = new FileEntity();
                    File file = new File(path);
                    bean.setEnclosure(file.getName());
                    bean.setEnclosureUrl(path);
                    fileList.add(bean);

                    showFile();
                }
            }
        });
        if (fileType == 2)
            cameraHelper.openFile();
        else
            cameraHelper.openMatisse();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any requested permission is denied, the user is sent to the app's settings page with
        // an explanation; only when all are granted does the picker open.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {

            boolean isPermit = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isPermit = false;
                    break;
                }
            }

            if (isPermit) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper is null until the first pick, so earlier activity results are not
        // forwarded.
        if (cameraHelper != null)
            cameraHelper.onCustomResult(requestCode, resultCode, data);
    }

    /**
     * Rebuilds every attachment view from fileList. Each remove action captures its own
     * FileEntity, so removal from the list goes by object rather than by position.
     */
    private void showFile() {
        llFuJian.removeAllViews();
        for (int i = 0; i < fileList.size(); i++) {
            FileEntity bean = fileList.get(i);
            FileShowView view = new FileShowView(activity);
            view.setData(fileList, i, 0);
            view.setListener(new FileShowView.OnClickListener() {
                @Override
                public void removeView(View view) {
                    fileList.remove(bean);
                    llFuJian.removeView(view);
                    // The divider stays visible while either the web or local attachment container
                    // still has a child.
                    if ((llFuJianWeb.getChildCount() + llFuJian.getChildCount()) == 0)
                        rlFuJianDivider.setVisibility(View.GONE);
                    else
                        rlFuJianDivider.setVisibility(View.VISIBLE);
                }

                @Override
                public void downloadView(View view, FileEntity bean, List<FileEntity> beans) {

                }
            });
            view.setViewListener(activity);

            llFuJian.addView(view);
            rlFuJianDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for all four clickable views, wired by the generated binding class.
     */
    @OnClick({R.id.btn_bottom, R.id.tv_equipment_add, R.id.tv_file_add, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_equipment_add:
                // Hands the current non-zero items and the project id to GoodsChooseActivity.
                List<StockDetailData> itemList = getItemList();
                IntentUtil.getInstance().putSerializable((Serializable) itemList).putString("projectId", projectId)
                        .goActivity(activity, GoodsChooseActivity.class);
                break;
            case R.id.tv_file_add:
                openChoosePop();
                break;
            case R.id.tv_time:
                new CalendarPopupWindow(activity).builder().setTime(tvTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                // Converts the calendar's month-day from the "MM月dd日" pattern to
                                // "MM-dd" and prefixes the year, so the text matches the
                                // "yyyy-MM-dd" pattern passed to setTime the next time the
                                // calendar opens.
                                tvTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                            }
                        }).show();
                break;
        }
    }

    /**
     * Approval mode from the server; "" until getApprovalLevel answers, and only "0" makes
     * checkData gather approvers.
     */
    private String approvalType = "";
}
