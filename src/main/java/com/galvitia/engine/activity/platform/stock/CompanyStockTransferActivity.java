/*
 * Builds a stock-out form for stock items passed in through the intent, together with the source
 * depot id. The user picks an out-type in a bottom dialog. Type "0" needs a receiving depot, a
 * checker and a date. For type "0", picked attachments are uploaded first and then sent with
 * allocationCom. Type "1" needs only a date and goes to allocationComPandian. The checker is
 * chosen in StaffChooseWithDeptActivity and comes back as a StaffData EventBus event. Attachments
 * come from the camera/album or a file picker once the storage and camera permissions are granted.
 */
package com.galvitia.engine.activity.platform.stock;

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

import androidx.annotation.NonNull;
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
import com.galvitia.engine.presenter.company.StockComPresenter;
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
 * 产品出库
 */
public class CompanyStockTransferActivity extends BaseTopBarActivity<StockComPresenter> implements StockView {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.sp_chuku_type)
    TextView spChukuType;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.sp_store)
    TextView spStore;
    @BindView(R.id.tv_clock_in)
    TextView tvClockIn;
    @BindView(R.id.btn_enclosure)
    LinearLayout btnEnclosure;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.ll_enclosure)
    LinearLayout llEnclosure;
    @BindView(R.id.ll_choose_fujian)
    LinearLayout llChooseFujian;
    @BindView(R.id.ll_jieshoucangku)
    LinearLayout llJieshoucangku;

    @BindView(R.id.tv_checkUser)
    TextView tvCheckUser;
    @BindView(R.id.ll_checkUser)
    LinearLayout llCheckUser;
    @BindView(R.id.tv_chukuren)
    TextView tvChukuren;
    @BindView(R.id.ll_chukuren)
    LinearLayout llChukuren;
    /**
     * Replaced by a new dialog on every initDialog call; the confirm and cancel listeners dismiss
     * whichever one is current.
     */
    CommonBOTTOMDialog diolog;
    @BindView(R.id.tv_clock_in_title)
    TextView tvClockInTitle;
    @BindView(R.id.tv_des_title)
    TextView tvDesTitle;
    @BindView(R.id.tv_checkUser_title)
    TextView tvCheckUserTitle;

    /**
     * Stock lines from the intent; checkData builds its own local list from the views instead of
     * using this one.
     */
    List<StockDetailData> list;
    String depotId;
    /**
     * Empty until listStore answers companyDepots, so the receiving-depot dialog shows no entries
     * before then.
     */
    List<DictionaryData> storeList = new ArrayList<>();
    List<StockDetailView> storeViewList = new ArrayList<>();

    /**
     * Set only by onStaffEvent; checkData reads its id for type 0 after checking that tvCheckUser
     * shows text.
     */
    StaffData staffData;
    DictionaryData receiveStore;
    DictionaryData chukuTypeData;
    List<DictionaryData> chukuTypeList;
    /**
     * 6 marks "no out-type chosen yet". The dialog sets it to 0 or 1 when the picked item's id is
     * "0" or "1". Any other id leaves it unchanged.
     */
    int chukuType = 6;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here so onStaffEvent receives the chosen checker; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setTitle("产品出库");
        btnBottom.setText("确认");

        // The logged-in user's name is shown as the outbound person; it is not added to the
        // request.
        tvChukuren.setText(MyApplication.getApplication().getLoginInfo().getName());

        list = (List<StockDetailData>) IntentUtil.getInstance().getSerializableExtra(this);
        depotId = IntentUtil.getInstance().getString(this);

        // Each view is numbered from 1 (i+1) and kept in storeViewList, which checkData reads when
        // submitting.
        for (int i = 0; i < list.size(); i++) {
            StockDetailData mStoreData = list.get(i);
            StockDetailView view = new StockDetailView(this);
            view.setData(mStoreData,i+1);
            storeViewList.add(view);
            llContent.addView(view);
        }

        // The answer arrives in listStore, which fills storeList for the receiving-depot dialog.
        mPresenter.companyDepots();

        chukuTypeList = DataHelper.listChukuType();
    }

    @Override
    protected StockComPresenter createPresenter() {
        return new StockComPresenter(this,this);
    }

    @Override
    public void listStock(List<StockDetailData> detailDataList) {

    }

    @Override
    public void listStore(List<StoreData> storeDataList) {
        // Replaces the list instead of clearing it, copying only id and name into DictionaryData
        // so MySelectorAdapter can show the depots.
        storeList = new ArrayList<>();
        for (int i = 0; i < storeDataList.size(); i++) {
            DictionaryData storeData = new DictionaryData();
            storeData.setId(storeDataList.get(i).getId());
            storeData.setName(storeDataList.get(i).getName());
            storeList.add(storeData);
        }
    }

    @Override
    public void listStoreInOut(List<StoreInOutDetailData> detailDataList) {

    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        tvCheckUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen staff member comes back through onStaffEvent, not through an activity
                // result.
                IntentUtil.getInstance()
                        .putBoolean(false)
                        .goActivity(activity, StaffChooseWithDeptActivity.class);
            }
        });
    }

    /**
     * Runs on the main thread, so tvCheckUser can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(StaffData staffData) {
        this.staffData=staffData;
        tvCheckUser.setText(staffData.getName());
    }


    private void checkData(){

        // Stops submission until the out-type dialog has set chukuType to 0 or 1.
        if(chukuType==6){
            toastError("请选择出库类型");
            return;
        }


        if(chukuType==0){
            if(receiveStore==null|| TextUtils.isEmpty(receiveStore.getId())){
                toastError("请选择接收仓库");
                return;
            }
            // Checks the displayed name rather than staffData; the name is only set together with
            // staffData in onStaffEvent.
            if(TextUtils.isEmpty(tvCheckUser.getText().toString())){
                toastError("请选择核对人");
                return;
            }


            String time = tvClockIn.getText().toString();
            if(TextUtils.isEmpty(time)){
                toastError("请选择出库时间");
                return;
            }

            StockReq req = new StockReq();
            req.setDeliveryTime(time);
            req.setAnotherDepotId(receiveStore.getId());
            req.setProjectId("");//项目id为空

            // A local list that shadows the field. If any view returns null, the method returns
            // without a toast and nothing is sent.
            List<StockDetailData> list = new ArrayList<>();
            for (StockDetailView v:storeViewList) {
                StockDetailData data = v.getDetailData();
                if (data==null){
                    return;
                }else{
                    list.add(data);
                }
            }

            req.setDepotId(depotId);
            req.setCheckUser(staffData.getId());
            req.setItemList(list);
            req.setMatter(etDes.getText().toString().trim());
            // Cleared so a repeated submit does not resend entries uploaded by an earlier attempt.
            fileListUp.clear();
            // With attachments, the upload runs first and its callback converts each FileData to a
            // FileEntity before calling upData. Without attachments, upData runs at once with the
            // empty list.
            if (fileList.size() > 0){
                FilePresenter filePresenter = new FilePresenter(this, new FileView() {
                    @Override
                    public void fileUpload(String file, String fileName) {

                    }
                    @Override
                    public void fileUploadMore(List<FileData> fileList) {
                        for (FileData fileData:fileList) {
                            FileEntity enclosure = new FileEntity();
                            enclosure.setName(fileData.getFileName());
                            enclosure.setUrl(fileData.getFileUrl());
                            fileListUp.add(enclosure);
                        }
                        upData(req,fileListUp);
                    }

                    @Override
                    public void getFile(List<FileEntity> enclosure) {

                    }

                    @Override
                    public void deleteSuccess() {

                    }
                });
                filePresenter.uploadMoreFile(fileList);
            }else{
                upData(req,fileListUp);
            }
        }else if(chukuType==1){
            String time = tvClockIn.getText().toString();
            if(TextUtils.isEmpty(time)){
                toastError("请选择出库时间");
                return;
            }
            StockReq req = new StockReq();
            req.setProjectId("");//项目id为空
            req.setDeliveryTime(time);
            req.setMatter(etDes.getText().toString().trim());

            List<StockDetailData> list = new ArrayList<>();
            for (StockDetailView v:storeViewList) {
                StockDetailData data = v.getDetailData();
                if (data==null){
                    return;
                }else{
                    list.add(data);
                }
            }

            req.setDepotId(depotId);
            req.setItemList(list);

            mPresenter.allocationComPandian(req);
        }
    }

    /**
     * Attaches the uploaded file entries and submits the transfer request through allocationCom.
     */
    private void upData(StockReq req,List<FileEntity> fileListUp){
        req.setFiles(fileListUp);
        mPresenter.allocationCom(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a single-choice bottom dialog over dataList with selector preselected. tag 0 stores
     * the pick as the receiving depot, tag 1 as the out-type, and tv shows the picked name.
     */
    private void initDialog(final String title, final TextView tv, final int tag, final List<DictionaryData> dataList, DictionaryData selector) {
        final MySelectorAdapter selectorAdapter = new MySelectorAdapter();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_overwork_details, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; if the adapter has no selection, nothing else changes.
                diolog.dismiss();
                if (selectorAdapter.getTitle() != null) {
                    tv.setText(selectorAdapter.getTitle().getName());

                    switch (tag){
                        case 0:
                            receiveStore = selectorAdapter.getTitle();
                            break;
                        case 1:
                            chukuTypeData = selectorAdapter.getTitle();
                            // Id "0" shows the receiving depot, checker and attachment rows and
                            // hides the outbound-person row; id "1" does the reverse.
                            if(chukuTypeData.getId().equals("0")){

                                chukuType=0;
                                llJieshoucangku.setVisibility(View.VISIBLE);
                                llCheckUser.setVisibility(View.VISIBLE);
                                llChooseFujian.setVisibility(View.VISIBLE);
                                llChukuren.setVisibility(View.GONE);


                            }else if(chukuTypeData.getId().equals("1")){
                                chukuType=1;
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

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog.dismiss();
            }
        });
        // The dialog is built after the listeners that dismiss it; the adapter is attached and
        // loaded with its data before show().
        diolog = new CommonBOTTOMDialog(activity, view, false);
        recyclerView.setAdapter(selectorAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        selectorAdapter.initData(getApplicationContext(), dataList, selector);//最后一个参数为默认被选中的条目
        diolog.show(); // 显示对话框
    }

    /**
     * Kept in a field so onActivityResult can forward picker results to it; it is replaced each
     * time doTaskAfterPermission runs.
     */
    CameraHelper cameraHelper;
    /**
     * 0 picks from camera/album, 2 from the file picker; doTaskAfterPermission reads it after the
     * permission step.
     */
    int fileType = 0;

    @OnClick({R.id.sp_chuku_type,R.id.btn_bottom, R.id.sp_store, R.id.tv_clock_in, R.id.btn_enclosure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sp_chuku_type:
                initDialog("选择出库类型", spChukuType, 1, chukuTypeList, chukuTypeData);
                break;
            case R.id.sp_store:
                initDialog("选择接收仓库", spStore, 0, storeList, receiveStore);
                break;
            case R.id.tv_clock_in:
                // The calendar opens at the current text read as yyyy-MM-dd. The callback joins
                // the year and the date converted from "MM月dd日" to "MM-dd", giving yyyy-MM-dd
                // again.
                new CalendarPopupWindow(this).builder().setTime(tvClockIn.getText().toString(),"yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                       tvClockIn.setText(year + "-" +
                               DateUtil.formatDate(date,"MM月dd日","MM-dd"));
                    }
                }).show();
                break;
            case R.id.btn_enclosure:
                openChoosePop();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
        }
    }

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
                                String[] args = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA};
                                // When already granted the picker opens at once; otherwise
                                // doTaskAfterPermission runs only from the permission-result path.
                                boolean result = PermitHelper.checkPermission(activity, args);
                                if (result) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 2;
                                // The file option asks only for storage permissions, not the
                                // camera.
                                String[] args = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE};
                                boolean result = PermitHelper.checkPermission(activity, args);
                                if (result) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .show();
    }

    /**
     * fileList holds local picks waiting for upload; fileListUp holds the uploaded name/url
     * entries sent with the request.
     */
    List<FileEntity> fileList = new ArrayList<>();
    List<FileEntity> fileListUp = new ArrayList<>();

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {//选择附件
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Paths that fail BaseUtil.isValid are ignored. A valid path becomes an entry with
                // the file's name and the full path, and gets a FileShowView whose remove action
                // drops both the entry and the view.
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);
                    FileEntity enclosure = new FileEntity();
                    enclosure.setEnclosure(file.getName());
                    enclosure.setEnclosureUrl(path);
                    fileList.add(enclosure);
                    FileShowView view = new FileShowView(activity);
                    view.setOneData(enclosure.getEnclosure(), enclosure.getEnclosureUrl(), 0);
                    view.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View v) {
                            fileList.remove(enclosure);
                            llEnclosure.removeView(v);
                        }

                        @Override
                        public void downloadView(View v, FileEntity id, List<FileEntity> list) {

                        }
                    });
                    view.setViewListener(activity);
                    llEnclosure.addView(view);
                }
            }
        });
        // fileType 2 opens the file picker; any other value opens the Matisse picker.
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result must be PERMISSION_GRANTED; one denial shows the app-settings prompt
        // instead. An empty result array is ignored.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean result = true;
            for (int resu : grantResults) {
                if (resu != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
            if (result) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // cameraHelper is null until a picker has been opened, so earlier results are not
        // forwarded.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_stock_transfer;
    }
}
