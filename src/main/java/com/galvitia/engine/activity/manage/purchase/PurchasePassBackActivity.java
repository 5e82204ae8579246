/*
 * Shows a purchase record and lets its creator attach a single file, then send that file's local
 * path back together with the record id. initView reads the id from the intent and requests the
 * detail. purchaseDetail fills the header texts, lists the items, totals price times quantity into
 * tvMoney, and shows the pick and save controls only when the logged-in user id equals the
 * record's creator. Each pick replaces fileList with the new file and redraws the list through
 * initRecyclerView. Save sends the first entry's path.
 */
package com.galvitia.engine.activity.manage.purchase;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.ImageScanActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.presenter.PurchasePresenter;
import com.galvitia.engine.view.PurchaseView;
import com.galvitia.engine.widget.SpaceItemDecoration;
import com.galvitia.engine.widget.purchase.PurchaseDetailView;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 回传采购数据
 */

public class PurchasePassBackActivity extends BaseTopBarActivity<PurchasePresenter> implements PurchaseView{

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
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.tv_back_pass)
    TextView tvBackPass;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * After a pick this holds exactly one entry, because onCameraPath builds a new list. Delete
     * can empty it, and save then refuses with an error toast.
     */
    List<FileEntity> fileList = new ArrayList<>();
    String detailId;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_purchase_pass_back;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("采购回传");
        btnBottom.setText("保存");
        detailId = IntentUtil.getInstance().getString(this);
        // The presenter calls back purchaseDetail with the loaded record.
        mPresenter.purchaseDetail(detailId);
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
        if(detail.getItemList()!=null) {
            // Running total across items. For example, price "2.5" and quantity "4" add 10, and a
            // second item with "3" and "2" brings it to 16. tvMoney is set only when an item list
            // exists.
            double money = 0;

            for (int i = 0; i < detail.getItemList().size(); i++) {

                PurchaseDetailView view = new PurchaseDetailView(this);
                PurchaseEntity en = detail.getItemList().get(i);
                // Each item view gets its index, its item and the flag true.
                view.setData(i, en, true);
                llContent.addView(view);
                money = money+ StringUtil.strToDouble(en.getPrice())*StringUtil.strToDouble(en.getOperNumber());
            }

            tvMoney.setText(StringUtil.doubleToStrYuan(money));
        }


        // Only the record's creator sees the pick link and the save button.
        if(MyApplication.getApplication().getLoginInfo().getId().equals(detail.getCreatedBy())) {
            tvBackPass.setVisibility(View.VISIBLE);
            llBottomButton.setVisibility(View.VISIBLE);
        }else{
            tvBackPass.setVisibility(View.GONE);
            llBottomButton.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds the file list with a fresh adapter filled from the current fileList. It is called
     * after each pick and each delete, so the screen always matches the list.
     */
    public void initRecyclerView(){
        QuickAdapter<FileEntity,QuickHolder> adapter = new QuickAdapter<FileEntity,QuickHolder>(R.layout.recycler_item_file) {

            @Override
            protected void bindViewHolder(QuickHolder helper, final FileEntity item, final int postion) {
                // The row shows the file name and, for photo picks that carry a bitmap, the image
                // itself. Rows without a bitmap keep the layout's default icon.
                helper.setText(R.id.tv_name,item.getEnclosure());
                ImageView iv = helper.getView(R.id.iv_icon);
                if(item.getBitmap()!=null) {
                    iv.setImageBitmap(item.getBitmap());
                }
                helper.setVisibility(false,R.id.tv_look);
                helper.getView(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only image paths open ImageScanActivity, which gets "0" and a one-item
                        // list holding that path.
                        if(AppHelper.isImage(item.getEnclosureUrl())){
                            List<String> list = new ArrayList<>();
                            list.add(item.getEnclosureUrl());
                            //查看图片
                            IntentUtil.getInstance().putString("0").putSerializable((Serializable) list).goActivity(PurchasePassBackActivity.this,ImageScanActivity.class);
                        }
                    }
                });
                helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes by the position bound to this row and then rebuilds everything,
                        // so the row positions stay in step with fileList.
                        fileList.remove(postion);
                        initRecyclerView();
                    }
                });
            }

            @Override
            protected void onItemClick(FileEntity en, int position) {

            }
        };


        // The decoration is added only while none exists, so repeated rebuilds don't stack extra
        // spacing.
        if(recyclerView.getItemDecorationCount()==0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(1,WindowUtil.dip2px(this,1f)));
        }
        RecyclerViewHelper.builder().openLoadAnimation().setRefreshing(true).setRecyclerViewStyle(this,recyclerView).setRecyclerViewAdapter(adapter);
        adapter.replaceData(fileList);
    }

    private void openChoosePop(){
        final BottomPopupWindow popupWindow = new BottomPopupWindow(this);
        popupWindow.builder().setCancelable(false).setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int option) {
                                // fileType must be set before doTaskAfterPermission, which reads
                                // it to choose the picker.
                                fileType = 0;
                                if (PermitHelper.checkCameraPermission(PurchasePassBackActivity.this)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int option) {
                                fileType = 2;
                                if (PermitHelper.checkCameraPermission(PurchasePassBackActivity.this)) {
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
        cameraHelper = new CameraHelper(PurchasePassBackActivity.this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                if(BaseUtil.isValid(path)) {
                    // A new list on each valid pick drops any earlier file, so save always sends
                    // the most recent pick.
                    fileList = new ArrayList<>();
                    FileEntity bean = new FileEntity();
                    bean.setFileType(fileType);
                    bean.setBitmap(bitmap);
                    File file = new File(path);
                    bean.setEnclosure(file.getName());
                    bean.setEnclosureUrl(path);
                    fileList.add(bean);
                    initRecyclerView();
                }
            }
        });
        // 2 opens the file picker, and any other value opens the photo picker.
        if(fileType==2){    //打开文件
            cameraHelper.openFile();
        }else{
            cameraHelper.openMatisse();
        }

    }

    /**
     * Only 0 and 2 are ever assigned, by the two bottom-sheet choices.
     */
    int fileType = 0;   //当前选择的文件类型  0 相册 2文件
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A denial opens no picker.
        if(requestCode==PermitHelper.PERMISSION_REQUEST_CODE_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            doTaskAfterPermission();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any pick are ignored.
        if(cameraHelper!=null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }



    @OnClick({R.id.tv_back_pass,R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_back_pass: //打开照相机 相册
                openChoosePop();
                break;
            case R.id.btn_bottom://保存
                // Nothing is sent without a file. The user gets an error toast instead.
                if(fileList.size()==0){
                    toastError("请选择回传文件");
                    return;
                }
                // Only the first entry's local path goes to the presenter, together with the
                // record id.
                mPresenter.purchaseBackPass(fileList.get(0).getEnclosureUrl(),detailId);
                break;
        }
    }


    /**
     * The PurchaseView callbacks below are not used by this screen and are left empty.
     */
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
