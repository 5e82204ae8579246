/*
 * Shows one purchase record's goods for acceptance and lets the user confirm arrival of each item,
 * view the record's contract files, and pick and upload new attachments. newInstance stores the
 * picked item in the arguments, onCreate takes its value as the record id, and each onResume asks
 * the presenter for the detail. The presenter calls back purchaseDetail, which rebuilds the item
 * rows and the contract file list. An item confirmation goes through checkData to the presenter's
 * depotitemsCheck, and refresh reloads the record. Attachments go through a popup, a permission
 * check, CameraHelper and onActivityResult into fileEntityList, which the upload button sends with
 * the record id.
 */
package com.galvitia.engine.fragment.purchase;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.presenter.PurchasePresenter;
import com.galvitia.engine.view.PurchaseView;
import com.galvitia.engine.widget.CommonDialog;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.purchase.PurchaseVerify2lView;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 购货设备验收页面
 */
public class PurchaseShebeiFragment extends BaseFragment<PurchasePresenter> implements PurchaseView {

    /**
     * Bundle key that newInstance writes the PickerItem under and onCreate reads it back from.
     */
    private static final String ARGUMENT_LIST = "bean";
    @BindView(R.id.iv_bangzhu)
    ImageView ivBangzhu;//帮助图标

    @BindView(R.id.ll_content)
    LinearLayout llContent;//产品信息

    @BindView(R.id.view_split)
    View viewSplit;

    @BindView(R.id.ll_fujian_web)
    LinearLayout llFujianWeb;
    @BindView(R.id.ll_fujian)
    LinearLayout llFujian;
    @BindView(R.id.ll_hedui_fujian)
    LinearLayout llHeduiFujian;
    @BindView(R.id.btn_enclosure)
    ImageView btnEnclosure;
    @BindView(R.id.tv_up_file)
    TextView tvUpFile;
    /**
     * The item passed to newInstance; its value becomes detailId, which is used both to load the
     * detail and as the upload target.
     */
    PickerItem bean;
    String detailId;
    /**
     * One field holds both the confirm dialog and the help dialog, so each dismiss closes
     * whichever of them was created last.
     */
    private CommonDialog diolog;
    CameraHelper cameraHelper;

    /**
     * Set by the popup before the permission check and read later in doTaskAfterPermission, which
     * may run only after the permission result arrives.
     */
    int fileType = 0;//0=图片，2=文件
    /**
     * Local attachments not yet uploaded: the camera listener adds to it, a row's remove callback
     * takes from it, refresh with tag "3" clears it, and the upload button sends it.
     */
    List<FileEntity> fileEntityList = new ArrayList<>();//添加附件内容

    /**
     * Mirrors the item views in llContent; it is cleared and refilled together with them in
     * purchaseDetail.
     */
    List<PurchaseVerify2lView> payViewList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传递值
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
        detailId = bean.getValue();
    }

    public static PurchaseShebeiFragment newInstance(PickerItem item) {
        PurchaseShebeiFragment fragment = new PurchaseShebeiFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, item);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView() {
        //软键盘弹出时平移布局
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }


    @Override
    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter(activity, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_purchase_shebei;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the record on every resume, including a return from the picker screens, so the
        // rows reflect the latest server state.
        mPresenter.purchaseDetail(detailId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void listPurchase(List<PurchaseDetailData> page) {
    }


    @Override
    public void purchaseDetail(PurchaseDetailData detail) {
        //详细信息
        llContent.removeAllViews();
        payViewList.clear();
        if (detail.getItemList() != null && detail.getItemList().size() > 0) {
            // The split view shows only when the record has no items.
            viewSplit.setVisibility(View.GONE);
            for (int i = 0; i < detail.getItemList().size(); i++) {
                PurchaseVerify2lView verify2lView = new PurchaseVerify2lView(activity);
                PurchaseEntity purchaseEntity = detail.getItemList().get(i);
                // Copies the header's project id onto each item before it is bound to its row.
                purchaseEntity.setProjectId(detail.getProjectId());
                verify2lView.setData(i, purchaseEntity, detail.getCheckUser());
                verify2lView.setListener(new PurchaseVerify2lView.OnClickListener() {
                    @Override
                    public void partCheckView(View view, PurchaseEntity bean) {
                        // A partial check submits state "0" straight away, with no confirmation.
                        checkData(bean, "0", detail);
                    }

                    @Override
                    public void allCheckView(View view, PurchaseEntity bean) {
                        // Missing quantities count as "0". Checked plus unchecked is compared with
                        // operNumber at 3 decimals, e.g. check 2, unCheck 3, oper 10 gives 5.000 <
                        // 10.000, which opens the confirm dialog; 10 or more submits state "1"
                        // directly.
                        String check = "0";
                        String operNumber = "0";
                        String unCheckNum = "0";
                        if (!StringUtil.isEmpty(bean.getCheckNum())) {
                            check = bean.getCheckNum();
                        }
                        if (!StringUtil.isEmpty(bean.getOperNumber())) {
                            operNumber = bean.getOperNumber();
                        }
                        if (!StringUtil.isEmpty(bean.getUnCheckNum())) {
                            unCheckNum = bean.getUnCheckNum();
                        }
                        BigDecimal bigDecimal = new BigDecimal(check);
                        BigDecimal bigDecimal1 = new BigDecimal(unCheckNum);
                        BigDecimal bigDecimal2 = new BigDecimal(operNumber);
                        double data = bigDecimal.add(bigDecimal1).setScale(3).doubleValue();
                        double data1 = bigDecimal2.setScale(3).doubleValue();
                        if (data < data1) {
                            initDialog(bean, detail);
                        } else {
                            checkData(bean, "1", detail);
                        }
                    }
                });
                llContent.addView(verify2lView);
                payViewList.add(verify2lView);
            }

        } else {
            viewSplit.setVisibility(View.VISIBLE);
        }

        // The contract attachment block is visible only when the logged-in user's id equals the
        // record's check user.
        if (MyApplication.getApplication().getLoginInfo().getId().equals(detail.getCheckUser())) {
            llHeduiFujian.setVisibility(View.VISIBLE);
        } else {
            llHeduiFujian.setVisibility(View.GONE);
        }
        showHeduiFile(detail);
    }

    /**
     * Rebuilds the contract file rows from the record; each row gets the whole list plus its own
     * index, with mode 1 where showFile uses 0.
     */
    private void showHeduiFile(PurchaseDetailData bean) {
        //显示附件
        llFujianWeb.removeAllViews();
        if (bean.getProcurementContracts() != null && bean.getProcurementContracts().size() != 0) {
            for (int i = 0; i < bean.getProcurementContracts().size(); i++) {
                FileEntity file = bean.getProcurementContracts().get(i);
                FileShowView view = new FileShowView(activity);
                view.setData(bean.getProcurementContracts(), i, 1);
                view.setViewListener(activity);
                llFujianWeb.addView(view);
            }
        }
    }

    /**
     * Asks for confirmation when arrivals fall short of the purchase quantity; Sure submits the
     * full check (state "1") and then closes, Cancel only closes.
     */
    private void initDialog(PurchaseEntity entity, PurchaseDetailData dateData) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_caigou, null);
        TextView title = contentView.findViewById(R.id.tv_call_title);
        TextView number = contentView.findViewById(R.id.tv_call_number);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        final TextView sure = contentView.findViewById(R.id.tv_sure);
        // Message: this arrival plus earlier arrivals is less than the purchase quantity; confirm
        // arrival of all goods anyway?
        number.setText("本次到货数量和已到货数量累加少于采购数量，是否进行全部到货确认？");
        number.setTextColor(activity.getResources().getColor(R.color.black19));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData(entity, "1", dateData);
                diolog.dismiss();
            }
        });

        diolog = new CommonDialog(activity, contentView, true);
        diolog.show();
    }

    //帮助弹框
    private void initBangZhu() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_bangzhu, null);
        TextView title = contentView.findViewById(R.id.tv_call_title);//内容
        TextView number = contentView.findViewById(R.id.tv_call_number);//内容
        TextView sure = contentView.findViewById(R.id.tv_known);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog.dismiss();
            }
        });
        diolog = new CommonDialog(activity, contentView, true);
        diolog.show();
    }

    /**
     * Builds a new entity with only the fields the check call needs: company comes from the login,
     * head and project ids from the record, and the rest from the item. The submitted checkNum is
     * the item's unCheckNum; state is "0" for a partial check and "1" for a full one.
     */
    private void checkData(PurchaseEntity bean, String state, PurchaseDetailData dateData) {
        PurchaseEntity purchaseEntity = new PurchaseEntity();
        purchaseEntity.setBrand(bean.getBrand());
        purchaseEntity.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
        purchaseEntity.setDepotId(bean.getDepotId());
        purchaseEntity.setHeadId(dateData.getId());
        purchaseEntity.setId(bean.getId());
        purchaseEntity.setModel(bean.getModel());
        purchaseEntity.setName(bean.getName());
        purchaseEntity.setPrice(bean.getPrice());
        purchaseEntity.setProductId(bean.getProductId());
        purchaseEntity.setProjectId(dateData.getProjectId());
        purchaseEntity.setRemark(bean.getRemark());
        purchaseEntity.setUnit(bean.getUnit());
        purchaseEntity.setCheckNum(bean.getUnCheckNum());
        purchaseEntity.setState(state);
        mPresenter.depotitemsCheck(purchaseEntity);
    }

    @Override
    public void refresh(String tag) {
        mPresenter.purchaseDetail(detailId);
        if (tag.equals("3")) {
            fileEntityList.clear();
            llFujian.removeAllViews();
        }
    }

    @Override
    public void goodsDetail(GoodsDetailData detailData) {

    }

    @Override
    public void listProduct(List<ProductData> page) {

    }


    @OnClick({R.id.iv_bangzhu, R.id.btn_enclosure, R.id.tv_up_file})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bangzhu:
                initBangZhu();
                break;
            case R.id.btn_enclosure:
                openChoosePop();
                break;
            case R.id.tv_up_file:
                // Uploading needs at least one pending attachment; otherwise it shows an error
                // toast and sends nothing.
                if (fileEntityList == null || fileEntityList.size() == 0) {
                    activity.toastError("请先选择附件");
                    return;
                }
                mPresenter.upFiles(fileEntityList, detailId);
                break;
        }
    }

    /**
     * Each sheet item first sets fileType, with camera permission added only for photos. The task
     * runs here only if checkPermission returns true; otherwise it can still run from
     * onRequestPermissionsResult or through the AfterPermissionGranted annotation.
     */
    private void openChoosePop() {
        new BottomPopupWindow(activity).builder().setCancelable(false).setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(activity, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 0;
                                String[] cameraPerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                                if (PermitHelper.checkPermission(activity, cameraPerms)) {
                                    doTaskAfterPermission();
                                }
                            }
                        }).addSheetItem("文件", ContextCompat.getColor(activity, R.color.colorBlack),
                new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 2;
                        String[] cameraPerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (PermitHelper.checkPermission(activity, cameraPerms)) {
                            doTaskAfterPermission();
                        }
                    }
                }).show();
    }

    /**
     * Creates a fresh CameraHelper on each pick, so its listener always adds to the current list.
     * fileType 0 opens the image picker and any other value opens the file picker.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bmp, String photoFilePath) {
                // Invalid paths are ignored. The display name is the last path segment and the URL
                // is the full local path; the whole list is then redrawn.
                if (BaseUtil.isValid(photoFilePath)) {
                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setEnclosure(new File(photoFilePath).getName());
                    fileEntity.setEnclosureUrl(photoFilePath);
                    fileEntityList.add(fileEntity);
                    showFile();
                }
            }
        });
        if (fileType == 0) {
            cameraHelper.openMatisse();
        } else {
            cameraHelper.openFile();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] premissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, premissions, grantResults);
        // An empty result array, as when the request is cancelled, is ignored. Any single denial
        // sends the user to the app details screen with a message instead of opening the picker.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails(
                        "添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper stays null until the first pick, so results that arrive before then are not
        // forwarded.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    /**
     * Redraws every pending attachment with mode 0. Removing a row deletes the entity it captured
     * and only that view, without redrawing the others.
     */
    private void showFile() {
        llFujian.removeAllViews();
        for (int i = 0; i < fileEntityList.size(); i++) {
            FileEntity bean = fileEntityList.get(i);
            FileShowView view = new FileShowView(activity);
            view.setData(fileEntityList, i, 0);
            view.setListener(new FileShowView.OnClickListener() {
                @Override
                public void removeView(View view) {
                    fileEntityList.remove(bean);
                    llFujian.removeView(view);
                }

                @Override
                public void downloadView(View view, FileEntity fileEntity, List<FileEntity> entities) {

                }
            });
            view.setViewListener(activity);
            llFujian.addView(view);
        }
    }

}
