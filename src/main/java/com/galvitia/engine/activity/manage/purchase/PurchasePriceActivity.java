/*
 * Shows one purchase request, loaded by the id passed in the intent, and lets the user who owns it
 * attach pictures or files and save prices for its items. initView reads the id and asks the
 * presenter for the detail. The presenter calls back purchaseDetail, which fills the header texts
 * and builds one PurchasePricelView row per item into llContent, keeping the same rows in
 * payViewList. Attachments go through openChoosePop, the permission check, doTaskAfterPermission
 * and CameraHelper into fileList, which the RecyclerView shows. Saving sends the collected row
 * products, fileList and the id back to the presenter.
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
import com.galvitia.engine.widget.purchase.PurchasePricelView;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class PurchasePriceActivity extends BaseTopBarActivity<PurchasePresenter> implements PurchaseView {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wish_time)
    TextView tvWishTime;
    @BindView(R.id.iv_he_tong)
    ImageView ivHeTong;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    /**
     * Stays null until the first doTaskAfterPermission and is replaced on each later call, so
     * onActivityResult always forwards to the newest helper.
     */
    CameraHelper cameraHelper;

    /**
     * Attachments chosen on this screen; the adapter shows this list, delete clicks edit it and
     * save sends it.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Holds the same rows that purchaseDetail adds to llContent, so getItemList can read their
     * products back without walking the layout.
     */
    List<PurchasePricelView> payViewList = new ArrayList<>();

    /**
     * Read once in initView and reused as the target id on save.
     */
    String detailId;

    /**
     * Set to 0 for the photo/album sheet item or 2 for the file item before the permission check,
     * because doTaskAfterPermission and its camera callback read it later.
     */
    int fileType = 0;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_purchase_price;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("采购申请");
        btnBottom.setText("保存");
        // The detail id comes from the launching intent through IntentUtil, and the detail request
        // starts at once; the screen fills in when the presenter calls purchaseDetail.
        detailId = IntentUtil.getInstance().getString(this);
        mPresenter.purchaseDetail(detailId);
    }

    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(this, this);
    }

    /**
     * Builds a fresh adapter on every call and loads the whole fileList into it, so any change to
     * fileList is followed by a call here.
     */
    public void initRecyclerView() {
        final QuickAdapter<FileEntity, QuickHolder> mAdapter = new QuickAdapter<FileEntity, QuickHolder>(R.layout.recycler_item_file) {
            @Override
            protected void bindViewHolder(QuickHolder helper, FileEntity item, int postion) {
                helper.setText(R.id.tv_name, item.getEnclosure());
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                if (item.getBitmap() != null) {
                    ivIcon.setImageBitmap(item.getBitmap());
                }
                // The preview view is hidden here, so its listener below is attached to a view
                // that is not visible.
                helper.setVisibility(false, R.id.tv_look);
                helper.getView(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview opens ImageScanActivity only when the URL is an image
                        // according to AppHelper.isImage; other files do nothing.
                        if (AppHelper.isImage(item.getEnclosureUrl())) {
                            List<String> images = new ArrayList<>();
                            images.add(item.getEnclosureUrl());
                            IntentUtil.getInstance().putString("0").putSerializable((Serializable) images).goActivity(PurchasePriceActivity.this, ImageScanActivity.class);
                        }
                    }
                });
                helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time and then rebuilds the
                        // adapter so the other rows get new positions; with three files, deleting
                        // index 1 leaves two rows bound as 0 and 1.
                        fileList.remove(postion);
                        initRecyclerView();
                    }
                });
            }

            @Override
            protected void onItemClick(FileEntity item, int postion) {

            }
        };

        // Guarded because this method runs again after every add or delete, and each call would
        // otherwise stack one more spacing decoration.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(
                    new SpaceItemDecoration(1, WindowUtil.dip2px(this, 1)));
        }
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRefreshing(true)
                .setRecyclerViewStyle(this, recyclerView)
                .setRecyclerViewAdapter(mAdapter);
        mAdapter.replaceData(fileList);
    }

    private void openChoosePop() {
        // Builds a two-item bottom sheet whose items differ only in the fileType they set before
        // the same permission path.
        new BottomPopupWindow(this).builder().setCancelable(false).setCanceled(true).addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack),
                new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 0;
                        // When the check passes the picker opens at once; otherwise the task runs
                        // from onRequestPermissionsResult once the camera request code is granted.
                        if (PermitHelper.checkCameraPermission(PurchasePriceActivity.this)) {
                            doTaskAfterPermission();
                        }
                    }
                }).addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack),
                new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 2;
                        if (PermitHelper.checkCameraPermission(PurchasePriceActivity.this)) {
                            doTaskAfterPermission();
                        }
                    }
                }).show();
    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_CAMERA)
    private void doTaskAfterPermission() {
        // Each run creates a new helper and listener, so the next result is handled with the
        // fileType that was current when the picker opened.
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Results without a valid path are dropped, so a cancelled pick adds nothing.
                if (BaseUtil.isValid(path)) {
                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setFileType(fileType);
                    fileEntity.setBitmap(bitmap);
                    // The display name is the last segment of the local path, and the full path is
                    // stored as the URL used for preview and upload.
                    fileEntity.setEnclosure(new File(path).getName());
                    fileEntity.setEnclosureUrl(path);
                    fileList.add(fileEntity);
                    initRecyclerView();
                    updateFile();
                }
            }
        });

        // Type 2 opens the file picker; any other value, here 0, opens the photo/album picker.
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }

    }

    private void updateFile() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, so the task runs when the first requested
        // permission was granted.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            doTaskAfterPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers results that arrive before any picker was opened through the
        // helper.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void refresh(String tag) {

    }

    @Override
    public void goodsDetail(GoodsDetailData entity) {

    }

    @Override
    public void listProduct(List<ProductData> list) {

    }

    @Override
    public void purchaseDetail(PurchaseDetailData entity) {
        // StringUtil.textString wraps each detail field before it is shown.
        tvReason.setText(StringUtil.textString(entity.getMatter()));
        tvName.setText(StringUtil.textString(entity.getPurchaser()));
        tvWishTime.setText(StringUtil.textString(entity.getDeliveryTime()));
        tvType.setText(StringUtil.textString(entity.getType()));
        tvCreateTime.setText(StringUtil.textString(entity.getCreatedTime()));
        // Both the layout and payViewList are cleared together so that a repeated detail callback
        // replaces the rows instead of adding them twice.
        llContent.removeAllViews();
        payViewList.clear();
        if (entity.getItemList() != null) {
            for (int i = 0; i < entity.getItemList().size(); i++) {
                PurchasePricelView requisitionView = new PurchasePricelView(this);
                // Each row gets its index, its item and the request owner's user id.
                requisitionView.setData(i, entity.getItemList().get(i), entity.getUserId());
                llContent.addView(requisitionView);
                payViewList.add(requisitionView);
            }
        }
        // The save button and the attachment icon are shown only when the logged-in user's id
        // equals the request's userId; this calls equals on the login id, so that id has to be
        // non-null here.
        if (MyApplication.getApplication().getLoginInfo().getId().equals(entity.getUserId())) {
            llBottomButton.setVisibility(View.VISIBLE);
            ivHeTong.setVisibility(View.VISIBLE);
        } else {
            llBottomButton.setVisibility(View.GONE);
            ivHeTong.setVisibility(View.GONE);
        }
    }

    @Override
    public void listPurchase(List<PurchaseDetailData> list) {

    }

    @OnClick({R.id.btn_bottom, R.id.iv_he_tong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_he_tong:
                openChoosePop();
                break;
            case R.id.btn_bottom:
                // An empty product list returns without calling the presenter, so nothing is saved
                // when every row returned null.
                List<PurchaseEntity> list = getItemList();
                if (list.size() == 0) {
                    return;
                }
                // The whole fileList is sent with the products, including files added since the
                // detail was loaded.
                mPresenter.purchasePrice(list, fileList, detailId);
                break;
        }
    }

    /**
     * Skips rows whose getProduct returns null; with three rows where one returns null, two
     * entities are sent.
     */
    private List<PurchaseEntity> getItemList() {
        List<PurchaseEntity> productList = new ArrayList<>();
        for (PurchasePricelView requisitionView : payViewList) {
            if (requisitionView.getProduct() != null) {
                productList.add(requisitionView.getProduct());
            }
        }
        return productList;
    }

}
