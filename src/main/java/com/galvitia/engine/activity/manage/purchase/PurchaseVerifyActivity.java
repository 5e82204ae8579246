/*
 * Shows the on-site verification screen for one purchase order. It loads the order detail by an id
 * read through IntentUtil and builds one PurchaseVerifylView row per item. The bottom actions and
 * a hand-over button appear only for the assigned checker while the result is "1". Attachments
 * picked through CameraHelper collect in fileListLocal and are sent, with each row's product, to
 * the presenter for full or partial verification. A hand-over returns from
 * StaffProjectChooseActivity as a StaffData event on the EventBus, which stays registered from
 * initView until onDestroy.
 */
package com.galvitia.engine.activity.manage.purchase;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.activity.platform.staff.StaffProjectChooseActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.MsgPresenter;
import com.galvitia.engine.presenter.PurchasePresenter;
import com.galvitia.engine.push.NotificaitonUtil;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.PurchaseView;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.purchase.PurchaseVerifylView;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 采购单 现场核对
 */

public class PurchaseVerifyActivity extends BaseTopBarActivity<PurchasePresenter> implements PurchaseView {

    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wish_time)
    TextView tvWishTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.ll_fujian_web)
    LinearLayout llFuJianWeb2;
    @BindView(R.id.ll_fujian)
    LinearLayout llFujian2;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.iv_he_tong)
    ImageView ivHeTong;

    /**
     * Holds the row views added in purchaseDetail, in item order; getItemList reads the products
     * back from these rows in that order.
     */
    List<PurchaseVerifylView> payViewList = new ArrayList<>();
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Holds the attachments picked on this screen. Removing a row in showFile drops its entry, and
     * both verify buttons submit whatever remains.
     */
    List<FileEntity> fileListLocal = new ArrayList<>();
    /**
     * Set by the pop-up before picking. doTaskAfterPermission uses it to choose the picker, and it
     * is stored on each new FileEntity.
     */
    int fileType = 0;//0拍照/相册 2文件
    int productCount = 0;
    /**
     * Holds the order id used to load the detail, mark messages read, submit verification and hand
     * over.
     */
    String detailId;

    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_purchase_verify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("现场核对");
        // Pans the window when the keyboard opens instead of resizing the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        detailId = IntentUtil.getInstance().getString(this);
        // Registers before anything is requested so the StaffData event returned by the staff
        // chooser reaches onStaffEvent.
        EventBus.getDefault().register(this);
        // With an empty id, neither the detail nor the message read is requested, so the fields
        // stay empty.
        if (!TextUtils.isEmpty(detailId)) {
            mPresenter.purchaseDetail(detailId);
            // Marks messages tied to this order as read under the "xianchanghedui" content key.
            new MsgPresenter().readMsgByContentId("xianchanghedui", detailId);
        }
        NotificaitonUtil.getInstance().clearAllNotification(this);
    }

    /**
     * These PurchaseView callbacks do nothing on this screen; only purchaseDetail drives the UI.
     */
    @Override
    public void listPurchase(List<PurchaseDetailData> purchaseList) {

    }

    @Override
    public void listProduct(List<ProductData> productList) {

    }

    @Override
    public void goodsDetail(GoodsDetailData detail) {

    }

    /**
     * Fills the header texts, rebuilds the item rows, decides who sees the actions, then renders
     * contracts. It runs once per detail response.
     */
    @Override
    public void purchaseDetail(PurchaseDetailData detail) {
        tvReason.setText(StringUtil.textString(detail.getMatter()));
        tvName.setText(StringUtil.textString(detail.getPurchaser()));
        tvWishTime.setText(StringUtil.textString(detail.getDeliveryTime()));
        tvType.setText(StringUtil.textString(detail.getType()));
        // Clears the rows already on screen so a repeated response does not stack a second set of
        // rows in the layout.
        llContent.removeAllViews();
        tvCreateTime.setText(StringUtil.textString(detail.getCreatedTime()));
        // A null item list leaves productCount and the rows untouched.
        if (detail.getItemList() != null) {
            productCount = detail.getItemList().size();
            for (int i = 0; i < detail.getItemList().size(); i++) {
                PurchaseVerifylView viewPurchase = new PurchaseVerifylView(this);
                PurchaseEntity item = detail.getItemList().get(i);

                //采购时单价
                double price = StringUtil.strToDouble(item.getPrice());
                double purchaseNumber = StringUtil.strToDouble(item.getOperNumber());

                // Each row gets its index, its item and the checker id.
                viewPurchase.setData(i, item, detail.getCheckUser());
                llContent.addView(viewPurchase);
                payViewList.add(viewPurchase);
            }
        }
        // The login id is compared first, so a null checkUser simply fails the test. For example,
        // with login id "u1", checkUser "u1" and result "1", the bottom bar, the image and the
        // "转交" button appear. With result "2", both views are hidden and no button is set.
        if (MyApplication.getApplication().getLoginInfo().getId().equals(detail.getCheckUser()) && "1".equals(detail.getResult())) {
            llBottom.setVisibility(View.VISIBLE);
            ivHeTong.setVisibility(View.VISIBLE);
            setTopRightButton("转交", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> idUser = new ArrayList<>();
                    idUser.add(MyApplication.getApplication().getLoginInfo().getId());
                    String id = MyApplication.getApplication().getProjectId();
                    // Opens the staff chooser with false and the current project id. The chosen
                    // person comes back as a StaffData event.
                    IntentUtil.getInstance()
                            .putBoolean(false)
                            .putString(id)
                            .goActivity(activity, StaffProjectChooseActivity.class);
                }
            });
        } else {
            llBottom.setVisibility(View.GONE);
            ivHeTong.setVisibility(View.GONE);
        }
        // Runs for every viewer; showHeTong applies its own creator check.
        showHeTong(detail);
    }

    /**
     * 显示合同
     */
    private void showHeTong(PurchaseDetailData detail) {
        // Contracts are listed only when the list is non-empty and the logged-in user is the
        // order's creator (userId), not the checker.
        if (detail.getProcurementContracts() != null && detail.getProcurementContracts().size() != 0) {
            if (MyApplication.getApplication().getLoginInfo().getId().equals(detail.getUserId())) {

                for (int i = 0; i < detail.getProcurementContracts().size(); i++) {
                    FileEntity bean = detail.getProcurementContracts().get(i);
                    FileShowView fileShowView = new FileShowView(this);
                    // Each view receives the whole contract list and its own index, in mode 2.
                    fileShowView.setData(detail.getProcurementContracts(), i, 2);
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            // A fresh FilePresenter is made per delete. Only deleteSuccess is
                            // handled, so the row leaves llFuJianWeb2 only after the server
                            // confirms.
                            FilePresenter filePresenter = new FilePresenter(PurchaseVerifyActivity.this, new FileView() {
                                @Override
                                public void fileUploadMore(List<FileData> fileEntityList) {

                                }

                                @Override
                                public void fileUpload(String picPath, String url) {

                                }

                                @Override
                                public void getFile(List<FileEntity> fileList) {

                                }

                                @Override
                                public void deleteSuccess() {
                                    llFuJianWeb2.removeView(view);
                                }
                            });
                            // bean is captured per loop pass, so each row deletes its own file id.
                            filePresenter.removeFile(bean.getId());
                        }

                        @Override
                        public void downloadView(View view, FileEntity file, List<FileEntity> list) {

                        }
                    });
                    fileShowView.setViewListener(this);
                    llFuJianWeb2.addView(fileShowView);
                }


            }
        }
    }

    /**
     * Collects the product each row returns, skipping rows that return null. For example, three
     * rows where the second returns null give a two-item list.
     */
    private List<PurchaseEntity> getItemList() {
        List<PurchaseEntity> itemList = new ArrayList<>();
        for (int i = 0; i < payViewList.size(); i++) {
            PurchaseEntity product = payViewList.get(i).getProduct();
            if (product != null) {
                itemList.add(product);
            }
        }
        return itemList;
    }

    /**
     * Both sheet items set fileType and then check the camera permission. When it is already held,
     * picking starts at once; otherwise the grant comes back through onRequestPermissionsResult or
     * the EasyPermissions annotation.
     */
    private void openChoosePop() {
        new BottomPopupWindow(this)
                .builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 0;
                                if (PermitHelper.checkCameraPermission(PurchaseVerifyActivity.this)) {
                                    doTaskAfterPermission();
                                }
                            }
                        }
                )
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 2;
                                if (PermitHelper.checkCameraPermission(PurchaseVerifyActivity.this)) {
                                    doTaskAfterPermission();
                                }
                            }
                        }
                )
                .show();
    }

    CameraHelper cameraHelper;

    /**
     * Runs when called directly, or again once the camera permission request code is granted.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_CAMERA)
    private void doTaskAfterPermission() {
        // Makes a new helper on each pick; onActivityResult forwards only to this latest one.
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Only a valid path creates an entry. The entry name is the last path segment, so
                // "/a/b/c.jpg" gives "c.jpg", while the URL keeps the full local path.
                if (BaseUtil.isValid(path)) {
                    FileEntity bean = new FileEntity();
                    bean.setFileType(fileType);
                    bean.setBitmap(bitmap);
                    bean.setEnclosure(new File(path).getName());
                    bean.setEnclosureUrl(path);
                    fileListLocal.add(bean);
                    showFile(bean, fileListLocal);
                }

            }
        });
        // fileType 2 opens the file picker; any other value opens the Matisse media picker.
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    /**
     * Adds one row for a local attachment to llFujian2. Its remove action also drops the bean from
     * the given list, so the file is not submitted.
     */
    private void showFile(FileEntity bean, List<FileEntity> list) {
        FileShowView view = new FileShowView(this);
        view.setOneData(bean.getEnclosure(), bean.getEnclosureUrl(), 0);
        view.setListener(new FileShowView.OnClickListener() {
            @Override
            public void removeView(View view) {
                list.remove(bean);
                llFujian2.removeView(view);
            }

            @Override
            public void downloadView(View view, FileEntity file, List<FileEntity> allFiles) {

            }
        });
        view.setViewListener(this);
        llFujian2.addView(view);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked for the camera request code.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            doTaskAfterPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper is null until a pick has started, so earlier results are not forwarded.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onBackResult() {
        super.onBackResult();
        if (!ActivityManager.getInstance().isInStack(MainActivity.class)) {
            IntentUtil.getInstance().goActivityKill(this, MainActivity.class);
        } else {
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(StaffData event) {
        // Asks the user to confirm handing over to the chosen person, whose name is shown in red.
        // Only the positive button calls passOnVerify with the order id and that person's id.
        new MaterialDialog.Builder(this)
                .title("现场核对转交")
                .content(Html.fromHtml("您确定要转交给<font color='#EA2000'>" + event.getName() + "</font>核对吗？"))
                .positiveText("转交")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.passOnVerify(detailId, event.getId());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .show();
    }

    @Override
    public void refresh(String position) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * "All" submits every row's product and the local files even when the list is empty. "Part"
     * returns early when no row yields a product.
     */
    @OnClick({R.id.btn_enclosure, R.id.btn_all, R.id.btn_part})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enclosure:
                openChoosePop();
                break;
            case R.id.btn_all:
                List<PurchaseEntity> allItem = getItemList();
                mPresenter.purchaseVerifyAll(allItem, fileListLocal, detailId);
                break;
            case R.id.btn_part:
                List<PurchaseEntity> seeItem = getItemList();
                if (seeItem.size() == 0) {
                    return;
                }
                mPresenter.purchaseVerifyPart(seeItem, fileListLocal, detailId);
                break;
        }
    }
}
