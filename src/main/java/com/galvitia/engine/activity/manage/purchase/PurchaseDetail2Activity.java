/*
 * Shows one purchase request fetched by the id read from the intent, and lets the viewer withdraw
 * it or attach and upload files. initView asks PurchasePresenter for the detail, and the presenter
 * calls back purchaseDetail. That method fills the fields, switches the layout on whether the type
 * is local purchase, adds one row per item and totals price times quantity. It then shows contract
 * files, the withdraw control and the approval history. Picked files pass through a bottom sheet,
 * a permission check, CameraHelper and onActivityResult into fileEntityList, which showFile draws
 * and the upload button sends. refresh reloads the detail and, for tag "3", drops the picked
 * files.
 */
package com.galvitia.engine.activity.manage.purchase;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.PurchasePresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.PurchaseView;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.fooatbutton.FloatWindow;
import com.galvitia.engine.widget.fooatbutton.SpeedDialOverlayLayout;
import com.galvitia.engine.widget.leader.ApprovalLeader;
import com.galvitia.engine.widget.purchase.PurchaseDetail2View;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 采购详情
 */

public class PurchaseDetail2Activity extends BaseTopBarActivity<PurchasePresenter> implements PurchaseView {

    @BindView(R.id.iv_bangzhu)
    ImageView ivBangzhu;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wish_time)
    TextView tvWishTime;
    @BindView(R.id.ll_wish_time)
    LinearLayout llWishTime;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_fujian)
    LinearLayout llFujian;
    @BindView(R.id.tv_up_file)
    TextView tvUpFile;
    @BindView(R.id.ll_hedui_fujian)
    LinearLayout llHeduiFujian;
    @BindView(R.id.ll_fujian_web)
    LinearLayout llFujianWeb;
    @BindView(R.id.ll_check_user)
    LinearLayout llCheckUser;
    @BindView(R.id.tv_check_user)
    TextView tvCheckUser;
    @BindView(R.id.approval_leader)
    ApprovalLeader approvalLeader;
    @BindView(R.id.btn_enclosure)
    ImageView btnEnclosure;
    @BindView(R.id.tv_purchase_chehui)
    TextView tvPurchaseChehui;
    @BindView(R.id.ll_purchase_chehui)
    LinearLayout llPurchaseChehui;
    @BindView(R.id.scroll_layout_purchase)
    ScrollView scrollLayoutPurchase;
    @BindView(R.id.ll_add_file)
    LinearLayout llAddFile;
    @BindView(R.id.mask)
    SpeedDialOverlayLayout mask;

    /**
     * type stays null until purchaseDetail sets it to "dangdicaigou" or "gongsicaigou", and
     * showApprovalComment sends it with the approval query.
     */
    String detailId, type; //采购详情Id
    /**
     * 0 makes doTaskAfterPermission open the camera/album picker and 2 makes it open the file
     * picker; the bottom sheet sets it before each permission check.
     */
    int fileType = 0; //用于判断是文件or图片
    /**
     * Null until the first attachment pick, which is why onActivityResult checks it before
     * forwarding.
     */
    CameraHelper cameraHelper;
    /**
     * Files picked locally but not yet uploaded; showFile draws them and tv_up_file uploads them
     * all with detailId.
     */
    List<FileEntity> fileEntityList = new ArrayList<>();
    FloatWindow dialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("采购详情");
        // The request goes out at once; the views stay empty until the presenter calls
        // purchaseDetail.
        detailId = IntentUtil.getInstance().getString(this);
        mPresenter.purchaseDetail(detailId);
        //判断消息推送信息，对消息进行已读
        String pushType = IntentUtil.getInstance().getString(Config.IntentKey.NOTIF_PUSH_TYPE, this);
        // Only an activity opened from a push carrying a type marks that message read, matched by
        // this detail id.
        if (! TextUtils.isEmpty(pushType)) {
            new MsgPresenter().readMsgByContentId(pushType, detailId);
        }
        //清空所有该应用在通知栏的通知消息
        NotificaitonUtil.getInstance().clearAllNotification(this);
    }

    private void initFloatButton() {
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.openOrCloseMenu();
            }
        });
        dialog = new FloatWindow(this, 1, 800, new FloatWindow.IOnItemClicked() {
            @Override
            public void onBackItemClick() {
                Toast.makeText(activity, "返回", Toast.LENGTH_SHORT).show();
                dialog.openOrCloseMenu();
            }

            @Override
            public void onCloseItemClick() {
                Toast.makeText(activity, "关闭", Toast.LENGTH_SHORT).show();
                mask.hide();
                dialog.dismiss();
            }

            @Override
            public void onClose() {
                mask.hide();
            }

            @Override
            public void onExpand() {
                mask.show();
            }
        });
        dialog.show("撤回");
    }

    @Override
    protected PurchasePresenter createPresenter() {
        // The activity is passed both as context and as the PurchaseView that receives the
        // callbacks.
        return new PurchasePresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_purchase2_detail;
    }

    @Override
    public void listProduct(List<ProductData> productDataList) {

    }

    /**
     * 采购信息详情
     */
    @Override
    public void purchaseDetail(PurchaseDetailData purchaseData) {
        tvReason.setText(StringUtil.textString(purchaseData.getMatter()));  //申请理由
        tvName.setText(StringUtil.textString(purchaseData.getPurchaser()));  //采购申请人名字
        tvWishTime.setText(StringUtil.textString(purchaseData.getDeliveryTime()));  //期望时间
        tvType.setText(StringUtil.textString(purchaseData.getType()));            //采购型式
        tvCreateTime.setText(StringUtil.textString(purchaseData.getCreatedTime()));    //申请时间
        tvProject.setText(StringUtil.textString(purchaseData.getProjectName()));    //项目
        // Any type other than the exact string "当地采购", null included, falls into the company
        // purchase branch.
        if ("当地采购".equals(purchaseData.getType())) {
            type = "dangdicaigou";
            llMoney.setVisibility(View.VISIBLE);
        } else {
            type = "gongsicaigou";
            llWishTime.setVisibility(View.VISIBLE);
            llHeduiFujian.setVisibility(View.VISIBLE);
            llCheckUser.setVisibility(View.VISIBLE);
            // The add-file row appears only when result is "1" and the logged-in user's id equals
            // the check user.
            if ("1".equals(purchaseData.getResult()) && (MyApplication.getApplication().getLoginInfo().getId().equals(purchaseData.getCheckUser()))) {
                llAddFile.setVisibility(View.VISIBLE);
            } else {
                llAddFile.setVisibility(View.GONE);
            }
            tvCheckUser.setText(StringUtil.textString(purchaseData.getCheckUserName()));   //核对人
            llMoney.setVisibility(View.GONE);
        }

        //添加商品
        llContent.removeAllViews();
        // With a null item list no rows are added and the local total is left unchanged.
        if (purchaseData.getItemList() != null) {
            double sum = 0; //总计
            for (int i = 0; i < purchaseData.getItemList().size(); i++) {
                PurchaseDetail2View purchaseDetailView = new PurchaseDetail2View(this);
                PurchaseEntity entity = purchaseData.getItemList().get(i);
                // Each row gets its index, its item and whether the order is a local purchase.
                purchaseDetailView.setData(i, entity, "当地采购".equals(purchaseData.getType()));
                llContent.addView(purchaseDetailView);

                // Adds price times quantity. For items priced 12.5 × 4 and 3 × 2, sum is 50 + 6 =
                // 56.
                sum += StringUtil.strToDouble(entity.getPrice()) * StringUtil.strToDouble(entity.getOperNumber());
            }
            // The total is computed for both types but only written for local purchase, where
            // llMoney is visible.
            if ("当地采购".equals(purchaseData.getType())) {
                tvMoney.setText(StringUtil.doubleToStrYuan(sum));   //总计
            }
        }
        //添加合对附件
        if (! "当地采购".equals(purchaseData.getType())) {
            // Contract files exist only for company purchases, the same split that shows
            // llHeduiFujian.
            showHeduiFile(purchaseData);
        }

        // Runs after the type branch, because showApprovalComment reads the type key set there.
        isShowRightButton(purchaseData);
        showApprovalComment(purchaseData.getId());
    }

    @Override
    public void refresh(String tag) {
        // Reloads the detail. purchaseDetail clears and refills llContent and llFujianWeb, but
        // never llFujian.
        mPresenter.purchaseDetail(detailId);
        // Only tag "3" clears the pending attachments and their views, so already-picked files are
        // not shown or uploaded again.
        if (tag.equals("3")) {
            fileEntityList.clear();
            llFujian.removeAllViews();
        }
    }

    /**
     * 是否显示撤回按钮
     */
    private void isShowRightButton(PurchaseDetailData data) {
        // Withdraw is offered only while result parses to 0 and the logged-in user created the
        // request.
        if (StringUtil.str2Int(data.getResult()) == 0 && MyApplication.getApplication().getLoginInfo().getId().equals(data.getCreatedBy())) {   //是否能继续操作
            llPurchaseChehui.setVisibility(View.VISIBLE);
            scrollLayoutPurchase.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The withdraw text hides while the page scrolls and returns on finger lift.
                    // Returning false leaves the touch to the ScrollView, so scrolling still
                    // works.
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        tvPurchaseChehui.setVisibility(View.GONE);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        tvPurchaseChehui.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });
            // A tap asks for confirmation first rather than withdrawing directly.
            llPurchaseChehui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog();
                }
            });
        }
    }

    /**
     * 显示确认撤回弹框
     */
    private void showDeleteDialog() {
        // Only the positive button sends cancelDepothead for detailId; the negative callback does
        // nothing.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("您确定要撤回此采购申请吗？")
                .positiveText("撤回")
                .negativeText("取消")
                .positiveColor(getResources().getColor(R.color.colorLightBlack))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        mPresenter.cancelDepothead(detailId);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

            }
        }).show();
    }

    /**
     * 显示合对的附件
     */
    private void showHeduiFile(PurchaseDetailData data) {
        // Cleared first so a refresh does not stack duplicate contract views; a null or empty
        // contract list leaves the area empty.
        llFujianWeb.removeAllViews();
        if (data.getProcurementContracts() == null || data.getProcurementContracts().size() == 0) {

        } else {
            for (int i = 0; i < data.getProcurementContracts().size(); i++) {
                FileEntity bean = data.getProcurementContracts().get(i);
                FileShowView fileShowView = new FileShowView(activity);
                // Each view gets the whole contract list and its own index, with 1 where showFile
                // passes 0.
                fileShowView.setData(data.getProcurementContracts(), i, 1);
                fileShowView.setViewListener(this);
                llFujianWeb.addView(fileShowView);
            }
        }
    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        // If MainActivity is not in the activity stack, backing out goes to it through
        // goActivityKill instead of only finishing this screen.
        if (! ActivityManager.getInstance().isInStack(MainActivity.class)) {                 //如果主页没打开先打开主页
            IntentUtil.getInstance().goActivityKill(this, MainActivity.class);
        } else {
            finish();
        }
    }

    /**
     * 显示审批详情
     */
    private void showApprovalComment(String id) {
        // A new ApprovePresenter is built on each call, and only getApprovalList feeds the screen
        // by filling approvalLeader.
        ApprovePresenter presenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> approvalList) {
                approvalLeader.setApprovalList(approvalList);
            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {
            }
        });
        // Queries by purchase id plus the type key set in purchaseDetail.
        presenter.getApprovalList(id, type);
    }

    @OnClick({R.id.btn_enclosure, R.id.tv_up_file})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_enclosure:
                openChoosePop();
                break;
            case R.id.tv_up_file:
                // An empty selection shows an error and sends no upload.
                if (fileEntityList == null || fileEntityList.size() == 0) {
                    activity.toastError("请先选择附件");
                    return;
                }
                // Uploads every pending file against this purchase id; refresh with tag "3" is
                // what clears the list afterwards.
                mPresenter.upFiles(fileEntityList, detailId);
                break;
        }
    }

    /**
     * 打开选择相机相册弹框
     */
    private void openChoosePop() {
        new BottomPopupWindow(activity).builder().setCancelable(false).setCanceled(true).addSheetItem("拍照/相册", ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Camera/album needs camera plus both storage permissions. When the check passes,
                // the picker opens at once.
                fileType = 0;
                String[] perms = new String[] { WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA };
                if (PermitHelper.checkPermission(activity, perms)) {
                    doTaskAfterPermission();
                }
            }
        }).addSheetItem("文件", ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The file picker asks only for the storage permissions, not the camera.
                fileType = 2;
                String[] perms = new String[] { WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE };
                if (PermitHelper.checkPermission(activity, perms)) {
                    doTaskAfterPermission();
                }
            }
        }).show();
    }

    /**
     * Runs straight after a passed check, or from onRequestPermissionsResult once every requested
     * permission is granted. Each run builds a fresh CameraHelper, so the listener always feeds
     * fileEntityList.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Invalid paths are ignored. A path like "/sdcard/x/a.jpg" is stored with name
                // "a.jpg" and the full path as its URL, then the whole list is redrawn.
                if (BaseUtil.isValid(path)) {
                    FileEntity bean = new FileEntity();
                    bean.setEnclosure(new File(path).getName());
                    bean.setEnclosureUrl(path);
                    fileEntityList.add(bean);
                    showFile();
                }
            }
        });
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the init request code with a non-empty result array. A single denial sends
        // the user to the app settings instead of opening a picker.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean isAllPermission = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllPermission = false;
                    break;
                }
            }
            if (isAllPermission) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera, album and file results so CameraHelper can report the path through
        // onCameraPath.
        if (cameraHelper != null) cameraHelper.onCustomResult(requestCode, resultCode, data);
    }

    /**
     * 显示已选附件
     */
    private void showFile() {
        // Rebuilds every row from fileEntityList, so each new pick redraws the full list.
        llFujian.removeAllViews();
        for (int i = 0; i < fileEntityList.size(); i++) {
            FileEntity bean = fileEntityList.get(i);
            FileShowView fileShowView = new FileShowView(activity);
            fileShowView.setData(fileEntityList, i, 0);
            fileShowView.setListener(new FileShowView.OnClickListener() {
                @Override
                public void removeView(View view) {
                    // Removing drops the captured entry from the pending list and its view from
                    // the layout, so it is not uploaded.
                    fileEntityList.remove(bean);
                    llFujian.removeView(view);
                }

                @Override
                public void downloadView(View view, FileEntity bean, List<FileEntity> imageList) {

                }
            });
            fileShowView.setViewListener(activity);
            llFujian.addView(fileShowView);
        }
    }

    @Override
    public void goodsDetail(GoodsDetailData goodsDetailData) {

    }

    @Override
    public void listPurchase(List<PurchaseDetailData> purchaseDetailDataList) {

    }
}
