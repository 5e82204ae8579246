/*
 * Collects and submits a vehicle-use application: the reason, a car either picked from a list or
 * typed as a plate, start mileage, places, start and return times, approvers, copy recipients and
 * a start-mileage photo. On start it either loads an existing record through CommonPresenter,
 * whose getDetail callback fills the form, or, for a fresh application, fetches the approval
 * levels for the current project. EventBus brings approver and copy-recipient picks and a chosen
 * car back to this screen. Photos pass a permission check, then CameraHelper, then a FilePresenter
 * upload whose returned URL is stored. checkData validates the fields in a fixed order and sends
 * either an edit or a new apply request.
 */
package com.galvitia.engine.activity.manage.car;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.car.CarChooseActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.car.CarDetailData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.leader.ApplyLeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Fields written by callbacks (EventBus events, upload results, the detail load) are read later by
 * checkData, so the request reflects whatever the most recent callback left in them.
 */
public class CarApplyActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {
    @BindView(R.id.recycler_view_start)
    RecyclerView recyclerViewStart;
    @BindView(R.id.recycler_view_end)
    RecyclerView recyclerViewEnd;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.rdo_pubilc)
    RadioButton rdoPubilc;
    @BindView(R.id.rdo_privte)
    RadioButton rdoPrivte;
    @BindView(R.id.rdg_type)
    RadioGroup rdgType;
    @BindView(R.id.et_car_no)
    ClearEditText etCarNo;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.et_reason)
    ClearEditText etReason;
    @BindView(R.id.et_start_place)
    ClearEditText etStartPlace;
    @BindView(R.id.et_nav_mileage)
    ClearEditText etNavMileage;
    @BindView(R.id.et_end_place)
    ClearEditText etEndPlace;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_start_jian)
    ImageView ivStartJian;
    @BindView(R.id.iv_end_jian)
    ImageView ivEndJian;
    @BindView(R.id.et_start_mileage)
    ClearEditText etStartMileage;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.ll_car_choose)
    LinearLayout llCarChoose;

    /**
     * Created only once the storage and camera permissions are granted. onActivityResult forwards
     * results only when it is non-null.
     */
    CameraHelper cameraHelper;
    /**
     * Chooses which photo slot the next upload fills: 0 is the start-mileage photo, 1 the
     * navigation photo. The image tap sets it before the picker opens.
     */
    int imageType = 0;

    /**
     * URL returned by the upload, or restored from a loaded record. checkData requires it;
     * navigationPhoto is sent as-is, even when null.
     */
    private String startPhoto;
    private String navigationPhoto;
    /**
     * 0 means a car chosen from the list, shown in tvCarNo; 1 means a plate typed into etCarNo. It
     * is sent as the string vehicleType.
     */
    int carType = 0;
    /**
     * Stays empty until an approval-level response arrives. Only the value "0" makes checkData
     * build and require an approver list.
     */
    private String approvalType = "";
    /**
     * Non-null when an existing record was passed in or loaded. Together with isAgain it decides
     * between edit and new apply.
     */
    CommonData detail;
    /**
     * With a record present, true submits a new application built from its contents instead of
     * editing that record.
     */
    boolean isAgain = false;
    boolean isShowHistory = true;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_car_apply;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("车辆使用");
        btnBottom.setText("确认申请");
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Reads the serialized record, the again flag and the history flag from the launching
        // intent. All three steer the branches below.
        detail = (CommonData) IntentUtil.getInstance().getSerializableExtra(CarApplyActivity.this);
        isAgain = IntentUtil.getInstance().getBoolean(CarApplyActivity.this);
        isShowHistory = IntentUtil.getInstance().getBoolean("isShowHistory", CarApplyActivity.this);
        if (isShowHistory) {
            setTopRightButton("用车记录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.getInstance().goActivity(activity, CarUserBackRecordActivity.class);
                }
            });
        } else {
            tvRight.setVisibility(View.GONE);
        }
        // An existing record is loaded first, and its getDetail callback fetches the approvers for
        // the record's own project. A new form takes the project from the application and fetches
        // approvers immediately.
        if (detail != null) {
            mPresenter.commonDetail(detail.getId());
        } else {
            projectId = MyApplication.getApplication().getProjectId();
            new ApprovePresenter(activity, new ApproveView() {
                @Override
                public void getApprovalLevel(ApprovalData2 approvalData) {
                    approvalType = StringUtil.textString(approvalData.getApprovalType());
                    applyLeader.setCopyer(approvalData.getCc(), StringUtil.textString(approvalData.getAllowCc()));
                    applyLeader.setApproval(approvalData.getApprovalLevelList(), StringUtil.textString(approvalData.getApprovalType()), StringUtil.textString(approvalData.getAllowCc()));
                }

                @Override
                public void getApprovalList(List<ApprovalData2> approvalData) {

                }
            }).getApprovalLevel(projectId, "cheliang");

        }
        // Caps input lengths: 500 characters for the reason, 10 for the plate, 7 for start mileage
        // and 20 for each place.
        EditTextUtil.setEditTextLengthLimit(etReason, 500);
        EditTextUtil.setEditTextLengthLimit(etCarNo, 10);
        EditTextUtil.setEditTextLengthLimit(etStartMileage, 7);
        EditTextUtil.setEditTextLengthLimit(etStartPlace, 20);
        EditTextUtil.setEditTextLengthLimit(etEndPlace, 20);
        // Switching type clears the car number in both fields. Switching to a typed plate also
        // drops carDetailData and the car info text, so a car picked earlier is not submitted with
        // a private application.
        rdgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rdo_pubilc) {
                    carType = 0;
                    etCarNo.setText("");
                    tvCarNo.setText("");
                    etCarNo.setVisibility(View.GONE);
                    tvCarNo.setVisibility(View.VISIBLE);
                    llCarChoose.setVisibility(View.VISIBLE);
                } else {
                    carDetailData = null;
                    tvCarInfo.setText("");
                    etCarNo.setText("");
                    etCarNo.setVisibility(View.VISIBLE);
                    tvCarNo.setText("");
                    tvCarNo.setVisibility(View.GONE);
                    carType = 1;
                    llCarChoose.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Set here from the application for a new form, or from the loaded record in getDetail. It is
     * sent with the request and used for the approval-level lookup.
     */
    private String projectId;

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    /**
     * Type 12 sets the chosen copy recipients and 13 the chosen approvers for one level. Type 11
     * removes a person, from the copy list when usePlace is 0 or from an approval level when it is
     * 1. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew eventBusEntity) {
        if (eventBusEntity.getType() == 12) {
            applyLeader.setCopyerChoose(eventBusEntity.getItems());
        } else if (eventBusEntity.getType() == 11) {
            if (eventBusEntity.getUsePlace() == 0) {
                applyLeader.removeCopyer(eventBusEntity.getStaffData());
            } else if (eventBusEntity.getUsePlace() == 1) {
                applyLeader.removeApproval(eventBusEntity.getStaffData(), eventBusEntity.getApprovalLevel());
            }
        } else if (eventBusEntity.getType() == 13) {
            applyLeader.setApprovalChoose(eventBusEntity.getItems(), eventBusEntity.getApprovalLevel());
        }
    }

    /**
     * Set only by onCarEvent and cleared when the private type is selected. When present, it takes
     * precedence over the loaded record's vehicle.
     */
    CarDetailData carDetailData;

    /**
     * Fills both plate fields but shows only the read-only text view, so a car picked from the
     * list cannot be edited by hand.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarEvent(CarDetailData carDetailData) {
        this.carDetailData = carDetailData;
        tvCarInfo.setText(carDetailData.getBrand() + "-" + carDetailData.getModel());
        etCarNo.setText(carDetailData.getCarNumber());
        tvCarNo.setText(carDetailData.getCarNumber());
        tvCarNo.setVisibility(View.VISIBLE);
        etCarNo.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that initView registered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each check shows a toast and returns on its first failure, in this order: reason, car, start
     * mileage, origin, destination, start time, end time, time order, approvers, start photo. Only
     * after all of them pass is a request sent.
     */
    private void checkData() {
        String reason = etReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            etReason.setShakeAnimation();
            toastError("请输入用车理由");
            return;
        }
        String carNo;
        if (carType == 0) {
            // A list car counts as chosen if one was picked here or if the loaded record already
            // carries a vehicle id.
            if (this.carDetailData != null || (detail != null && !StringUtil.isEmpty(detail.getContent().getVehicleId()))) {

            } else {
                toastError("请选择车辆");
                return;
            }
            // For a list car the plate comes from the read-only text view, which onCarEvent or
            // getDetail filled.
            carNo = tvCarNo.getText().toString();
        } else {
            carNo = etCarNo.getText().toString();
            if (TextUtils.isEmpty(carNo)) {
                etCarNo.setShakeAnimation();
                toastError("请输入车牌号");
                return;
            }
        }
        String startMileage = etStartMileage.getText().toString();
        if (TextUtils.isEmpty(startMileage)) {
            etStartMileage.setShakeAnimation();
            toastError("请输入开始里程");
            return;
        }
        String startPlace = etStartPlace.getText().toString();
        if (TextUtils.isEmpty(startPlace)) {
            etStartPlace.setShakeAnimation();
            toastError("请输入出发地");
            return;
        }
        String endPlace = etEndPlace.getText().toString();
        if (TextUtils.isEmpty(endPlace)) {
            etEndPlace.setShakeAnimation();
            toastError("请输入目的地");
            return;
        }
        // Navigation mileage is optional and is sent even when empty.
        String navMileage = etNavMileage.getText().toString();
        String startTime = tvStartTime.getText().toString();
        if (TextUtils.isEmpty(startTime)) {
            toastError("请选择开始时间");
            return;
        }
        String endTime = tvEndTime.getText().toString();
        if (TextUtils.isEmpty(endTime)) {
            toastError("请选择预计归还时间");
            return;
        }
        // Both times use the "yyyy-MM-dd HH:mm" pattern that the calendar pickers write. Only a
        // result of 1 blocks submission, with the end-before-start message.
        int i = DateUtil.timeFormatCompare(startTime, endTime, "yyyy-MM-dd HH:mm");
        if (i == 1) {
            toastError("结束时间不能早于开始时间");
            return;
        }

        // The order counter runs across all levels. For example, level 1 with two staff and level
        // 2 with one gives orders 1, 2, 3. Staff with an empty id are skipped and use no number.
        // Any level with no approvers stops submission.
        List<ApproveEntity> approveList = new ArrayList<>();
        if (approvalType.equals("0")) {
            int i1 = 1;
            for (ApprovalData2.ApprovalLevel approvalLevels : applyLeader.listApprover()) {
                if (approvalLevels.getApprovalList() == null || approvalLevels.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData staffData : approvalLevels.getApprovalList()) {
                    if (!TextUtils.isEmpty(staffData.getId())) {
                        ApproveEntity approveData = new ApproveEntity();
                        approveData.setApproveId(staffData.getId());
                        approveData.setApproveOrder(i1);
                        approveData.setApprovalLevel(approvalLevels.getApprovalLevel());
                        i1++;
                        approveList.add(approveData);
                    }
                }
            }
        }
        // The photo check comes after the approver loop, so a missing approver is reported before
        // a missing photo.
        if (TextUtils.isEmpty(startPhoto)) {
            toastError("请上传开始里程照片");
            return;
        }
        CommonReq commonReq = new CommonReq();
        commonReq.setType("cheliang");
        commonReq.setCcList(applyLeader.listCopyer());
        commonReq.setApproveList(approveList);
        CommonContent commonContent = new CommonContent();
        commonContent.setVehicleType(carType + "");
        commonContent.setReason(reason);
        commonContent.setStartMileage(startMileage);
        commonContent.setOrigin(startPlace);
        commonContent.setDestination(endPlace);
        commonContent.setCarNumber(carNo);
        commonContent.setNavigationMileage(navMileage);
        commonContent.setStart(startTime);
        commonContent.setPredictTime(endTime);
        // Vehicle fields are sent only for list cars. A car picked on this screen wins over the
        // record's stored vehicle, and the name sent is the car's brand alone.
        if (carType == 0) {
            if (carDetailData != null) {
                commonContent.setVehicleId(carDetailData.getId());
                commonContent.setVehicleName(carDetailData.getBrand());
            } else if (detail != null) {
                commonContent.setVehicleId(detail.getContent().getVehicleId());
                commonContent.setVehicleName(detail.getContent().getVehicleName());
            }
        }
        commonContent.setNavigationPhoto(navigationPhoto);
        commonContent.setStartPhoto(startPhoto);
        commonReq.setProjectId(projectId);
        commonReq.setContent(commonContent);
        // An existing record is edited under its own id unless isAgain is set. In every other case
        // a new application is submitted.
        if (detail != null && !isAgain) {
            commonReq.setId(detail.getId());
            mPresenter.commonEdit(commonReq);
        } else {
            mPresenter.commonApply(commonReq);
        }

    }

    /**
     * 有拍照和入存储卡权限，去执行相关操作
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // A new helper is made on every tap, so the result listener always belongs to the latest
        // picker. Only a valid path starts an upload.
        cameraHelper = new CameraHelper(CarApplyActivity.this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(final Bitmap bitmap, final String path) {
                if (BaseUtil.isValid(path)) {
                    updataFile(path, bitmap);
                }
            }
        });
        cameraHelper.openMatisseOnlyImage(1);
    }

    /**
     * The target slot is read from imageType when the upload starts: 0 is the start-mileage
     * photo, anything else the navigation photo.
     */
    private void updataFile(String path, final Bitmap bitmap) {
        // Copying the slot into a final local means tapping the other image before this upload
        // returns does not redirect its result.
        final int type = imageType;
        FilePresenter filePresenter = new FilePresenter(CarApplyActivity.this, new FileView() {
            @Override
            public void getFile(List<FileEntity> fileData) {
            }

            @Override
            public void fileUpload(String fileName, String fileUrl) {
                FileEntity fileEntity = new FileEntity();
                fileEntity.setEnclosure(fileName);
                fileEntity.setEnclosureUrl(fileUrl);
                // The preview and the stored URL change only when the upload reports success. A
                // failed upload leaves the earlier photo in place.
                if (type == 0) {
                    ivStartJian.setImageBitmap(bitmap);
                    startPhoto = fileUrl;
                } else {
                    ivEndJian.setImageBitmap(bitmap);
                    navigationPhoto = fileUrl;
                }
            }

            @Override
            public void fileUploadMore(List<FileData> fileEntityList) {

            }

            @Override
            public void deleteSuccess() {

            }
        });
        filePresenter.uploadOneFile(path);
    }

    /**
     * Reacts only to the request code that PermitHelper uses with at least one result. Every
     * permission must be granted; otherwise the app details screen opens with a message saying
     * which permissions are needed.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean isAllAllowed = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isAllAllowed = false;
                    break;
                }
            }
            if (isAllAllowed) {
                doTaskAfterPermission();
            } else {
                String perMsg = "添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！";
                AppHelper.openAppDetails(perMsg, activity);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards picker results to the helper, which passes them to the listener set in
        // doTaskAfterPermission.
        super.onActivityResult(requestCode, resultCode, data);
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    /**
     * One handler serves the car picker, both time pickers, both photo slots and the submit
     * button.
     */
    @OnClick({R.id.tv_car_info, R.id.tv_start_time, R.id.tv_end_time, R.id.iv_start_jian, R.id.iv_end_jian, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car_info:
                // Opens the car list. The selection returns through onCarEvent.
                IntentUtil.getInstance().putBoolean(false).goActivity(this, CarChooseActivity.class);
                break;
            case R.id.tv_start_time:
                // The picker starts from the current text. Its date part is converted from
                // "MM月dd日" to "MM-dd" so the field matches the "yyyy-MM-dd HH:mm" pattern that
                // checkData compares.
                new CalendarPopupWindow(activity).builder().setTime(tvStartTime.getText().toString(), "yyyy-MM-dd HH:mm").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        tvStartTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd") + " " + time);
                    }
                }).show();
                break;
            case R.id.tv_end_time:
                new CalendarPopupWindow(activity).builder().setTime(tvEndTime.getText().toString(), "yyyy-MM-dd HH:mm").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        tvEndTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd") + " " + time);
                    }
                }).show();
                break;
            case R.id.iv_start_jian:
                // The slot is set before the permission check, so the upload after a later grant
                // in onRequestPermissionsResult still targets it.
                imageType = 0;
                // When permissions are already held the picker opens at once. Otherwise the grant
                // path in onRequestPermissionsResult opens it.
                if (PermitHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    doTaskAfterPermission();
                }
                break;
            case R.id.iv_end_jian:
                imageType = 1;
                if (PermitHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    doTaskAfterPermission();
                }
                break;
            case R.id.btn_bottom:
                checkData();
                break;
            default:
                break;
        }
    }

    @Override
    public void getDetail(CommonData detail) {
        // Replaces the intent's record with the full loaded one and takes its project id, which
        // the approval lookup and the request both use.
        this.detail = detail;
        projectId = detail.getProjectId();
        etReason.setText(StringUtil.textString(detail.getContent().getReason()));
        // Only a vehicle type that parses to 1 restores the typed-plate layout. Any other value
        // restores the list-car layout.
        if (StringUtil.str2Int(detail.getContent().getVehicleType()) == 1) {
            // Checking the radio runs the type listener, which clears both plate fields. The plate
            // is therefore set only after this call.
            rdoPrivte.setChecked(true);
            etCarNo.setVisibility(View.VISIBLE);
            tvCarNo.setVisibility(View.GONE);
            etCarNo.setText(StringUtil.textString(detail.getContent().getCarNumber()));

        } else {
            etCarNo.setVisibility(View.GONE);
            tvCarNo.setVisibility(View.VISIBLE);

            rdoPubilc.setChecked(true);
            tvCarInfo.setText(StringUtil.textString(detail.getContent().getVehicleName()));
            // The plate is shown only when the record has a vehicle id, matching the car rule in
            // checkData.
            if (!StringUtil.isEmpty(detail.getContent().getVehicleId())) {
                tvCarNo.setText(StringUtil.textString(detail.getContent().getCarNumber()));

            }
        }
        etStartMileage.setText(StringUtil.textString(detail.getContent().getStartMileage()));
        // Restoring the photo URLs lets an edit pass the start-photo check without retaking the
        // picture.
        startPhoto = detail.getContent().getStartPhoto();
        navigationPhoto = detail.getContent().getNavigationPhoto();
        etStartPlace.setText(StringUtil.textString(detail.getContent().getOrigin()));
        etNavMileage.setText(StringUtil.textString(detail.getContent().getNavigationMileage()));
        etEndPlace.setText(StringUtil.textString(detail.getContent().getDestination()));
        tvStartTime.setText(StringUtil.textString(detail.getContent().getStart()));
        tvEndTime.setText(StringUtil.textString(detail.getContent().getPredictTime()));
        // The approvers are fetched only now, for the record's project, because projectId is
        // unknown until the detail arrives.
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 approvalData) {
                approvalType = StringUtil.textString(approvalData.getApprovalType());
                applyLeader.setCopyer(approvalData.getCc(), StringUtil.textString(approvalData.getAllowCc()));
                applyLeader.setApproval(approvalData.getApprovalLevelList(), StringUtil.textString(approvalData.getApprovalType()), StringUtil.textString(approvalData.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> approvalData) {

            }
        }).getApprovalLevel(projectId, "cheliang");

    }

    @Override
    public void getCommonList(List<CommonData> data) {

    }
}
