/*
 * Shows one purchase record that is fetched by id, and lets the user who owns it attach files and
 * send item entries in two ways, partly or in full. initView reads the id from the launching
 * intent, asks PurchasePresenter for the detail and marks related messages read. The presenter
 * then calls back purchaseDetail, which builds one PurchaseOrderNolView per item and records the
 * item count. It shows the submit area and the attachment button only when the logged-in user id
 * matches the record's user id. A picked file goes from the bottom sheet through the
 * camera-permission check into CameraHelper, then into fileList and llFuJian. Both submit buttons
 * gather the items whose view returns a product and send them together with fileList and the id.
 */
package com.galvitia.engine.activity.manage.purchase;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.MainActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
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
import com.galvitia.engine.widget.purchase.PurchaseOrderNolView;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 上传采购货单号
 */

public class PurchaseOrderNoActivity extends BaseTopBarActivity<PurchasePresenter> implements PurchaseView{

    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wish_time)
    TextView tvWishTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.iv_he_tong)
    ImageView ivHeTong;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Every picked attachment is kept here, and both submit buttons send the whole list. Removing
     * a picked file's view also takes its entry out of this list.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Set by the bottom sheet before doTaskAfterPermission runs. It picks the file picker or the
     * photo picker and is stamped on each new FileEntity, so it must hold the right value before
     * the picker opens.
     */
    int fileType = 0;   //当前选择的文件类型  0 相册 2文件
    String detailId;

    /**
     * purchaseDetail appends each item view it adds to llContent. getItemList scans every entry
     * here, not the views in llContent.
     */
    List<PurchaseOrderNolView> payViewList = new ArrayList<>();
    /**
     * Item count of the last loaded detail. btn_all needs getItemList to reach it: with 3 items
     * and 2 filled, 2 < 3, so nothing is sent.
     */
    int productCount = 0;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_purchase_order_no;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("上传货单号");
        // With an empty id no detail is requested and no message is marked read, so the item and
        // contract views stay empty.
        detailId = IntentUtil.getInstance().getString(this);
        if(!TextUtils.isEmpty(detailId)) {
            mPresenter.purchaseDetail(detailId);
            new MsgPresenter().readMsgByContentId("huodanhao",detailId);
        }
        // This runs on every open, whether or not an id came in.
        NotificaitonUtil.getInstance().clearAllNotification(this);
    }
    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(this,this);
    }

    @Override
    public void purchaseDetail(PurchaseDetailData detail) {
        tvReason.setText(StringUtil.textString(detail.getMatter()));
        tvName.setText(StringUtil.textString(detail.getPurchaser()));
        tvWishTime.setText(StringUtil.textString(detail.getDeliveryTime()));
        tvType.setText(StringUtil.textString(detail.getType()));
        tvCreateTime.setText(StringUtil.textString(detail.getCreatedTime()));

        //清空数据
        llContent.removeAllViews();
        // A null item list adds no views and leaves productCount at its earlier value, which is 0
        // on first load.
        if(detail.getItemList()!=null) {
            productCount = detail.getItemList().size();
            for (int i = 0; i < detail.getItemList().size(); i++) {
                PurchaseOrderNolView view = new PurchaseOrderNolView(this);
                // Each view gets its index, its item and the record owner's id.
                view.setData(i, detail.getItemList().get(i), detail.getUserId());
                llContent.addView(view);
                payViewList.add(view);
            }
        }

        // Only the record's owner sees the submit buttons and the contract button, so only the
        // owner can pick files or submit.
        if (MyApplication.getApplication().getLoginInfo().getId().equals(detail.getUserId())) {
            llBottom.setVisibility(View.VISIBLE);
            ivHeTong.setVisibility(View.VISIBLE);
        }else{
            llBottom.setVisibility(View.GONE);
            ivHeTong.setVisibility(View.GONE);
        }

        // Contracts are added to llFuJian, which also holds files picked on this screen.
        showHeTong(detail);
    }

    //展示合同附件
    private void showHeTong(PurchaseDetailData detail){
        // Contracts appear only when the list is non-empty and the viewer is the owner. Because of
        // that, the check inside always sets showType to 2.
        if(detail.getProcurementContracts()!=null && detail.getProcurementContracts().size()!=0&&MyApplication.getApplication().getLoginInfo().getId().equals(detail.getUserId())){
            //显示合同文件
            for(int i=0;i<detail.getProcurementContracts().size();i++){
                FileEntity bean = detail.getProcurementContracts().get(i);
                FileShowView contractView = new FileShowView(this);
                int showType = 1;
                if(MyApplication.getApplication().getLoginInfo().getId().equals(detail.getUserId())){
                    showType = 2;
                }
                // The view gets the whole contract list plus index i, so each view shows element
                // i.
                contractView.setData(detail.getProcurementContracts(),i,showType);
                contractView.setListener(new FileShowView.OnClickListener() {
                    @Override
                    public void removeView(View view) {
                        //移除视图
                        FilePresenter presenter = new FilePresenter(PurchaseOrderNoActivity.this, new FileView() {

                            @Override
                            public void fileUpload(String id, String url) {

                            }
                            @Override
                            public void getFile(List<FileEntity> fileList) {

                            }
                            @Override
                            public void deleteSuccess() {
                                llFuJian.removeView(view);
                            }

                            @Override
                            public void fileUploadMore(List<FileData> fileEntityList) {

                            }
                        });
                        // bean is the contract captured for this loop pass, so each view deletes
                        // its own id.
                        presenter.removeFile(bean.getId());
                    }
                    @Override
                    public void downloadView(View view, FileEntity bean, List<FileEntity> orderState) {

                    }
                });
                contractView.setViewListener(this);
                llFuJian.addView(contractView);
            }

        }
    }

    //获取有货单号的数据
    private List<PurchaseEntity> getItemList(){
        List<PurchaseEntity> list = new ArrayList<>();
        for(PurchaseOrderNolView view : payViewList){
            if(view.getProduct()!=null){
                list.add(view.getProduct());
            }
        }
        return list;
    }


    /**
     * Both choices set fileType first and then check camera permission. If it is already granted,
     * the picker opens at once; otherwise onRequestPermissionsResult opens it after a grant.
     */
    private void openChoosePop(){
        final BottomPopupWindow popupWindow = new BottomPopupWindow(this);
        popupWindow.builder().setCancelable(false).setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int option) {
                                fileType = 0;
                                if (PermitHelper.checkCameraPermission(PurchaseOrderNoActivity.this)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int option) {
                                fileType = 2;
                                if (PermitHelper.checkCameraPermission(PurchaseOrderNoActivity.this)) {
                                    doTaskAfterPermission();
                                }
                            }
                        }).show();
    }
    /**
     * Kept so onActivityResult can pass picker results back. It stays null until the first pick.
     */
    CameraHelper cameraHelper;
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_CAMERA)
    private void doTaskAfterPermission(){
        // Each call makes a new helper and listener, replacing the one before, so results go only
        // to the latest picker.
        cameraHelper = new CameraHelper(PurchaseOrderNoActivity.this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Paths that BaseUtil.isValid rejects are dropped without adding anything.
                if(BaseUtil.isValid(path)) {
                    FileEntity bean = new FileEntity();
                    bean.setFileType(fileType);
                    bean.setBitmap(bitmap);
                    File file = new File(path);
                    // The display name is the last path segment, so "/dir/a.jpg" gives "a.jpg".
                    // The full local path is kept as the URL.
                    bean.setEnclosure(file.getName());
                    bean.setEnclosureUrl(path);
                    fileList.add(bean);
                    showFile(bean);
                }
            }
        });

        if(fileType==2){    //打开文件
            cameraHelper.openFile();
        }else{
            cameraHelper.openMatisse();
        }

    }

    //展示文件
    private void showFile(FileEntity bean) {
        // The view shows the file's name and local path. Its remove button only affects this
        // screen, because the file has not been sent yet.
        FileShowView view = new FileShowView(this);
        view.setOneData(bean.getEnclosure(),bean.getEnclosureUrl(),0);
        view.setListener(new FileShowView.OnClickListener() {
            @Override
            public void removeView(View view) {
                // The view and the entry added to fileList by doTaskAfterPermission both go away.
                llFuJian.removeView(view);
                fileList.remove(bean);
            }
            @Override
            public void downloadView(View view, FileEntity bean, List<FileEntity> orderState) {

            }
        });
        view.setViewListener(this);
        llFuJian.addView(view);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A denial or another request code opens no
        // picker.
        if(requestCode==PermitHelper.PERMISSION_REQUEST_CODE_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            doTaskAfterPermission();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any pick, while cameraHelper is still null, are ignored.
        if(cameraHelper!=null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }
    @Override
    protected void onBackResult() {
        super.onBackResult();
        //判断主页面是否在返回的堆栈中
        if(!ActivityManager.getInstance().isInStack(MainActivity.class)){
            IntentUtil.getInstance().goActivityKill(this, MainActivity.class);
        }else{
            finish();
        }
    }

    @OnClick({R.id.iv_he_tong,R.id.btn_part,R.id.btn_all})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_he_tong:   //合同
                openChoosePop();
                break;
            case R.id.btn_part:
                List<PurchaseEntity> list = getItemList();
                // A partial submit needs at least one filled item; otherwise it returns with no
                // message.
                if(list.size()==0) return;
                mPresenter.purchaseOrderNoPart(list,fileList,detailId);
                break;
            case R.id.btn_all:
                List<PurchaseEntity> list2 = getItemList();
                //需要全部填写完
                if(list2.size()<productCount) return;
                // Sends every filled item with all picked files and the record id.
                mPresenter.purchaseOrderNoAll(list2,fileList,detailId);
                break;
        }
    }

    @Override
    public void refresh(String tag) {

    }

    @Override
    public void listPurchase(List<PurchaseDetailData> list) {

    }

    @Override
    public void goodsDetail(GoodsDetailData detail) {

    }
    @Override
    public void listProduct(List<ProductData> list) {

    }


}
