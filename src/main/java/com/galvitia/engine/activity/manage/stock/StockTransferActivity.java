/*
 * Screen that takes a list of stock items from the intent, shows one editable row per item, and
 * submits them as one of two kinds of stock movement. A picker sets chukuType, which both switches
 * which form rows are visible and chooses the path checkData takes. Type 0 needs a receiving store
 * from the depot list, a check user delivered as a StaffData event, a time and optional
 * attachments; attachments are uploaded first, then allocation is called. Type 1 needs only a time
 * and calls allocationPandian. Attachments flow from a bottom sheet through a permission check
 * into CameraHelper, whose results arrive through onActivityResult.
 */
package com.galvitia.engine.activity.manage.stock;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.MySelectorAdapter;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.data.stock.StoreData;
import com.galvitia.engine.model.data.stock.StoreInOutDetailData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.requst.StockReq;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.StockPresenter;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.StockView;
import com.galvitia.engine.widget.CommonBOTTOMDialog;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.store.StockDetailView;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Implements StockView so StockPresenter can push results back; only listStore does anything here,
 * and the other two callbacks are empty.
 */
public class StockTransferActivity extends BaseTopBarActivity<StockPresenter> implements StockView {

    @BindView(R.id.sp_store)
    TextView spStore;
    @BindView(R.id.tv_clock_in)
    TextView tvClockIn;
    @BindView(R.id.tv_checkUser)
    TextView tvCheckUser;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    CommonBOTTOMDialog diolog;
    /**
     * Receiving-store choices for the store picker; empty until listStore replaces it, so opening
     * that picker earlier shows no items.
     */
    List<DictionaryData> storeList = new ArrayList<>();
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.ll_jieshoucangku)
    LinearLayout llJieshoucangku;
    @BindView(R.id.tv_checkUser_title)
    TextView tvCheckUserTitle;
    @BindView(R.id.tv_clock_in_title)
    TextView tvClockInTitle;
    @BindView(R.id.tv_des_title)
    TextView tvDesTitle;
    @BindView(R.id.et_des)
    EditText etDes;

    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.ll_enclosure)
    LinearLayout llEnclosure;
    @BindView(R.id.btn_enclosure)
    LinearLayout btnEnclosure;
    @BindView(R.id.ll_choose_fujian)
    LinearLayout llChooseFujian;

    /**
     * Set only by onStaffEvent; checkData's type 0 path reads its id after checking that the
     * check-user text is non-empty.
     */
    StaffData staffData;
    /**
     * One view per item in list, in the same order; checkData reads the edited values back from
     * these views rather than from list.
     */
    List<StockDetailView> storeViewList = new ArrayList<>();
    List<StockDetailData> list;
    @BindView(R.id.tv_chukuren)
    TextView tvChukuren;
    @BindView(R.id.ll_checkUser)
    LinearLayout llCheckUser;
    @BindView(R.id.ll_chukuren)
    LinearLayout llChukuren;
    @BindView(R.id.sp_chuku_type)
    TextView spChukuType;
    /**
     * 6 is the starting value and makes checkData reject a submit; only the type dialog changes
     * it, to 0 or 1, when the chosen entry's id is "0" or "1".
     */
    int chukuType = 6;
    DictionaryData receiveStore;
    DictionaryData chukuTypeData;
    List<DictionaryData> chukuTypeList;
    /**
     * Source depot id read from the intent; it is sent as the depot on both submit paths.
     */
    String depotId;
    @Override
    protected StockPresenter createPresenter() {
        return new StockPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before any other setup so a StaffData event cannot be missed; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        setTitle("产品出库");
        btnBottom.setText("确认");
        tvChukuren.setText(MyApplication.getApplication().getLoginInfo().getName());
        // The intent must carry the item list, because the loop below reads its size without a
        // null check.
        list = (List<StockDetailData>) IntentUtil.getInstance().getSerializableExtra(this);
        depotId = IntentUtil.getInstance().getString(this);
        for (int i = 0; i < list.size(); i++) {
            StockDetailData stockDetailData = list.get(i);
            StockDetailView storeDetailView = new StockDetailView(this);
            // Row numbers shown to the user start at 1, so item index 0 is labelled 1.
            storeDetailView.setData(stockDetailData,i + 1);
            storeViewList.add(storeDetailView);
            llContent.addView(storeDetailView);
        }
        // Asks for the depot list. Type options come from DataHelper, and their ids "0" and "1"
        // are what the confirm handler in initDialog matches.
        mPresenter.companyDepots();
        chukuTypeList = DataHelper.listChukuType();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        tvCheckUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the staff chooser with false as its boolean extra; the chosen staff is
                // applied in onStaffEvent.
                IntentUtil.getInstance().putBoolean(false).goActivity(activity, StaffChooseWithDeptActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_stock_transfer;
    }

    @Override
    public void listStock(List<StockDetailData> list) {

    }

    @Override
    public void listStore(List<StoreData> list) {
        // Rebuilds the list instead of appending, so a repeated delivery does not duplicate
        // stores; each StoreData is copied into a DictionaryData with only its id and name for the
        // selector adapter.
        storeList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DictionaryData data = new DictionaryData();
            data.setId(list.get(i).getId());
            data.setName(list.get(i).getName());
            storeList.add(data);

        }
    }

    @Override
    public void listStoreInOut(List<StoreInOutDetailData> list) {

    }

    /**
     * Runs on the main thread so it can update the TextView directly; the shown name is what
     * checkData tests before it uses staffData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(StaffData event) {
        this.staffData = event;
        tvCheckUser.setText(event.getName());
    }

    /**
     * 数据校验
     */
    private void checkData() {
        // Each branch returns after its first failed check and shows a toast for it. A chukuType
        // other than 0, 1 or 6 falls through and does nothing.
        if (chukuType == 6) {
            toastError("请选择出库类型");
            return;
        } else if (chukuType == 0) {
            // Checks both that a store has been picked and that it has an id, since that id
            // becomes the request's other depot.
            if (receiveStore == null || TextUtils.isEmpty(receiveStore.getId())) {
                toastError("请选择接收仓库");
                return;
            }
            if (TextUtils.isEmpty(tvCheckUser.getText().toString())) {
                toastError("请选择核对人");
                return;
            }
            String time = tvClockIn.getText().toString();
            if (TextUtils.isEmpty(time)) {
                toastError("请选择出库时间");
                return;
            }
            StockReq stockReq = new StockReq();
            stockReq.setDeliveryTime(time);
            stockReq.setAnotherDepotId(receiveStore.getId());
            List<StockDetailData> list = new ArrayList<>();
            for (StockDetailView storeView : storeViewList) {
                StockDetailData stockDetailData = storeView.getDetailData();
                // A null from any row aborts the whole submit without a toast here, so nothing is
                // sent partly filled.
                if (stockDetailData == null) {
                    return;
                } else {
                    list.add(stockDetailData);
                }
            }
            stockReq.setDepotId(depotId);
            stockReq.setCheckUser(staffData.getId());
            stockReq.setItemList(list);
            stockReq.setMatter(etDes.getText().toString().trim());
            // Cleared on every submit so a repeated tap does not send the attachment URLs from an
            // earlier upload twice.
            fileListUp.clear();
            // When there are attachments, allocation is called only from the upload callback,
            // after each returned FileData has been turned into a FileEntity with its name and
            // URL. If the upload never calls fileUploadMore, nothing is submitted.
            if (fileList.size() > 0) {
                new FilePresenter(this, new FileView() {
                    @Override
                    public void getFile(List<FileEntity> list) {

                    }

                    @Override
                    public void fileUpload(String tag_id, String url) {

                    }

                    @Override
                    public void deleteSuccess() {

                    }

                    @Override
                    public void fileUploadMore(List<FileData> list) {
                        for (FileData fileData : list) {
                            FileEntity fileEntity = new FileEntity();
                            fileEntity.setName(fileData.getFileName());
                            fileEntity.setUrl(fileData.getFileUrl());
                            fileListUp.add(fileEntity);
                        }
                        upData(stockReq, fileListUp);
                    }

                }).uploadMoreFile(fileList);
            } else {
                // With no attachments the request is sent right away with the empty fileListUp.
                upData(stockReq, fileListUp);
            }
        } else if (chukuType == 1) {
            // The type 1 path sets no other depot, check user or files; any store, staff or
            // attachments picked earlier under type 0 are left out of the request.
            String time = tvClockIn.getText().toString();
            if (TextUtils.isEmpty(time)) {
                toastError("请选择出库时间");
                return;
            }
            StockReq stockReq = new StockReq();
            stockReq.setDeliveryTime(time);
            stockReq.setMatter(etDes.getText().toString().trim());
            List<StockDetailData> list = new ArrayList<>();
            for (StockDetailView storeView : storeViewList) {
                StockDetailData stockDetailData = storeView.getDetailData();
                if (stockDetailData == null) {
                    return;
                } else {
                    list.add(stockDetailData);
                }
            }
            stockReq.setDepotId(depotId);
            stockReq.setItemList(list);
            mPresenter.allocationPandian(stockReq);
        }

    }

    /**
     * Holds the uploaded, server-side form of the attachments. fileList holds the local picks.
     */
    List<FileEntity> fileListUp = new ArrayList<>();


    /**
     * Fills in the files list last so that both the direct path and the upload path send the same
     * request shape.
     */
    private void upData(StockReq stockReq, List<FileEntity> fileListUp) {
        stockReq.setFiles(fileListUp);
        mPresenter.allocation(stockReq);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_clock_in, R.id.btn_bottom, R.id.btn_enclosure, R.id.sp_chuku_type, R.id.sp_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clock_in:
                // The current text is passed as the calendar's start value in yyyy-MM-dd form. The
                // callback builds that same form: for a year Y and a date "MM月dd日" it sets
                // "Y-MM-dd".
                new CalendarPopupWindow(this).builder().setTime(tvClockIn.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                tvClockIn.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                            }
                        }).show();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.sp_chuku_type:
                initDialog("选择出库类型", spChukuType, 1, chukuTypeList, chukuTypeData);
                break;
            case R.id.sp_store:
                // Tag 0 stores the pick in receiveStore. The current receiveStore or chukuTypeData
                // is passed so the adapter can show the earlier choice.
                initDialog("选择接收仓库", spStore, 0, storeList, receiveStore);
                break;
            case R.id.btn_enclosure:
                openChoosePop();
                break;
            default:
                break;
        }
    }


    /**
     * Builds a one-choice bottom dialog. On confirm, the tag chooses which field the pick is
     * written to: 0 for receiveStore, 1 for the type fields.
     */
    private void initDialog(String title, TextView textview, int tag, List<DictionaryData> pickerItemst, DictionaryData type) {
        MySelectorAdapter mySelectorAdapter = new MySelectorAdapter();
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_overwork_details, null);
        RecyclerView recyclerview = contentView.findViewById(R.id.recyclerview);
        TextView confirmView = contentView.findViewById(R.id.tv_confirm);
        TextView cancelView = contentView.findViewById(R.id.tv_cancle);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first. If nothing is selected, confirm changes nothing.
                diolog.dismiss();
                if (mySelectorAdapter.getTitle() != null) {
                    textview.setText(mySelectorAdapter.getTitle().getName());
                    switch (tag) {
                        case 0:
                            receiveStore = mySelectorAdapter.getTitle();
                            break;
                        case 1:
                            chukuTypeData = mySelectorAdapter.getTitle();
                            // Type 0 shows the receiving-store, check-user and attachment rows and
                            // hides the chukuren row; type 1 does the reverse. An entry with any
                            // other id updates only chukuTypeData and the label.
                            if (chukuTypeData.getId().equals("0")) {
                                chukuType = 0;
                                llJieshoucangku.setVisibility(View.VISIBLE);
                                llCheckUser.setVisibility(View.VISIBLE);
                                llChooseFujian.setVisibility(View.VISIBLE);
                                llChukuren.setVisibility(View.GONE);
                            }else  if (chukuTypeData.getId().equals("1")) {
                                chukuType = 1;
                                llJieshoucangku.setVisibility(View.GONE);
                                llCheckUser.setVisibility(View.GONE);
                                llChooseFujian.setVisibility(View.GONE);
                                llChukuren.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }

            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog.dismiss();

            }
        });
        // Assigned before show so the confirm and cancel handlers, which dismiss through this
        // field, close this dialog; each picker opening replaces it.
        diolog = new CommonBOTTOMDialog(activity, contentView, false);
        recyclerview.setAdapter(mySelectorAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Items and the preselected entry are handed over after the adapter is attached to the
        // RecyclerView.
        mySelectorAdapter.initData(getApplicationContext(), pickerItemst, type);
        diolog.show();
    }


    CameraHelper cameraHelper;
    /**
     * 0 means camera or gallery and 2 means file; it is set before the permission check because
     * doTaskAfterPermission may run later, from the permission result, and reads it then.
     */
    int fileType = 0;
    /**
     * Local attachments picked by the user, kept in step with the views in llEnclosure; checkData
     * uploads these.
     */
    List<FileEntity> fileList = new ArrayList<>();

    private void openChoosePop() {
        BottomPopupWindow bottomPopupWindow = new BottomPopupWindow(this).builder().setCancelable(false).setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 0;
                        // The camera and gallery option needs storage and camera permissions,
                        // while the file option below needs storage only. If PermitHelper reports
                        // that they are already held, the picker opens at once.
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }

                    }
                }).addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 2;
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }

                    }
                });
        bottomPopupWindow.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 6 matches @AfterPermissionGranted. Any denied permission sends the user to the app's
        // settings page instead.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean havePermissions = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    havePermissions = false;
                    break;
                }
            }
            if (havePermissions) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // A new helper is made on every pick and replaces the one onActivityResult forwards to, so
        // only the latest picker's result is handled.
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Paths that BaseUtil does not accept are dropped without adding a row.
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);
                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setEnclosure(file.getName());
                    fileEntity.setEnclosureUrl(path);
                    fileList.add(fileEntity);
                    FileShowView fileShowView = new FileShowView(activity);
                    fileShowView.setOneData(fileEntity.getEnclosure(), fileEntity.getEnclosureUrl(), 0);
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            // Removes the same FileEntity instance that this row added, so the
                            // list and the shown rows stay matched.
                            fileList.remove(fileEntity);
                            llEnclosure.removeView(view);

                        }

                        @Override
                        public void downloadView(View view, FileEntity file, List<FileEntity> files) {
                        }
                    });
                    fileShowView.setViewListener(activity);
                    llEnclosure.addView(fileShowView);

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until a picker has been opened once; results for other requests reach the helper,
        // which receives the request code to sort them.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }
}
