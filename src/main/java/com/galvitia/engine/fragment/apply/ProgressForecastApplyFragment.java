/*
 * Builds a form for submitting a progress update on one subtask of a project, sent as a request of
 * type "subjindugengxin" through the fragment's CommonPresenter. The subtask arrives as an
 * EventBus event of type 16 posted after TaskChooseActivity is opened, and approver and
 * copy-recipient choices arrive as events of types 11 to 13 and are handed to the ApplyLeader
 * widget. Approval levels are fetched once in initView, and the returned approval type decides
 * whether checkData collects approvers. On submit, checkData validates the fields in a fixed
 * order, uploads any picked local attachments first, and then calls upData with the merged file
 * list.
 */
package com.galvitia.engine.fragment.apply;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.progress.forecast.TaskChooseActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.progress.ProgressTaskListData;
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
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
import com.galvitia.engine.widget.leader.ApplyLeader;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 描述：进度预测-进度更新
 */
public class ProgressForecastApplyFragment extends BaseFragment<CommonPresenter> implements CommonView {

    /**
     * Bundle key under which newInstance stores the PickerItem and onCreate reads it back.
     */
    private static final String ARGUMENT_LIST = "bean";
    PickerItem bean;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.tv_choose_task)
    TextView tvChooseTask;
    @BindView(R.id.ll_taskTime)
    LinearLayout llTaskTime;
    @BindView(R.id.tv_task_time)
    TextView tvTaskTime;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.et_up_progress)
    ClearEditText etUpProgress;
    @BindView(R.id.tv_up_time)
    TextView tvUpTime;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.rl_enclosure_divider)
    RelativeLayout rlEnclosureDivider;
    @BindView(R.id.tv_enclosure)
    TextView tvEnclosure;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    /**
     * Set by the attachment sheet in openChoosePop: 0 for camera or album, 2 for a document file;
     * doTaskAfterPermission branches on it.
     */
    int fileType = 0;
    /**
     * Recreated on each attachment pick, so onActivityResult always forwards results to the helper
     * of the latest pick.
     */
    CameraHelper cameraHelper;
    String detailId;
    /**
     * Copied into allFileList at the start of each submit, ahead of any newly uploaded files.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Attachments picked on the device and not yet uploaded; entries are added by the camera
     * callback, removed by the row's remove button, and uploaded in checkData.
     */
    List<FileEntity> fileListLocal = new ArrayList<>();
    /**
     * Stays empty when the activity supplied a detail id, which makes task selection fail with an
     * error toast.
     */
    String projectId = "";
    /**
     * Null until a type 16 event delivers a subtask; checkData refuses to submit while it is null.
     */
    ProgressTaskListData taskDetail;
    /**
     * Filled by the approval-level callback; only the value "0" makes checkData gather approvers,
     * so a submit before that callback sends an empty approver list.
     */
    private String approvalType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set through newInstance; a fragment built with the bare constructor
        // has none, and getArguments would return null here.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
    }

    public ProgressForecastApplyFragment() {
    }

    public static ProgressForecastApplyFragment newInstance(PickerItem bean) {
        ProgressForecastApplyFragment element = new ProgressForecastApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        element.setArguments(bundle);
        return element;
    }

    @Override
    protected void initView() {

        btnBottom.setText("确认更新");
        EditTextUtil.setEditTextLengthLimit(etContent, 500);
        // Registration here is paired with unregistering in onDestroy; between those two points
        // onProjectEvent receives task and approver events.
        EventBus.getDefault().register(this);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        detailId = IntentUtil.getInstance().getString(activity);
        // The project id is taken from the application only when no detail id was passed in.
        if (TextUtils.isEmpty(detailId)) {
            projectId = MyApplication.getApplication().getProjectId();
        }

        etUpProgress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // Setting the text inside afterTextChanged fires this watcher again, so each
                // rewrite below is re-checked until the text stops changing.
                String editText = StringUtil.textString(etUpProgress.getText().toString());
                if (editText.startsWith(".")) {
                    // Input starting with a dot gets a leading zero: ".5" becomes "0.5"; longer
                    // input such as ".123" becomes "0.123" and is passed through strToDoubleStr
                    // before being set.
                    if (editText.length() > 3) {
                        String edit = "0" + editText;
                        edit = StringUtil.strToDoubleStr(edit);
                        etUpProgress.setText(edit);
                        etUpProgress.setSelection(etUpProgress.getText().toString().trim().length());
                    } else {
                        etUpProgress.setText("0" + editText);
                        etUpProgress.setSelection(etUpProgress.getText().toString().trim().length());
                    }
                } else {
                    // With one dot, a fraction longer than two digits, as in "12.345", makes the
                    // whole text go through strToDoubleStr.
                    String[] editTextArr = editText.split("\\.");
                    if (editTextArr.length == 2) {
                        String lastNum = editTextArr[1];
                        if (lastNum.length() > 2) {
                            String edit = StringUtil.strToDoubleStr(etUpProgress.getText().toString());
                            etUpProgress.setText(edit);
                            etUpProgress.setSelection(edit.length());
                        }
                    }

                }
                // Caps the value after the other rewrites: typing "150" leaves "100" in the field.
                if (StringUtil.strToDouble(etUpProgress.getText().toString().trim()) > 100) {
                    etUpProgress.setText("100");
                    etUpProgress.setSelection(etUpProgress.getText().toString().trim().length());
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });
        // Marks this form as origin 1; onProjectEvent handles approver and copy-recipient events
        // only when their start place is "1".
        applyLeader.startPlace = 1;
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> listData) {

            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {
                // Saved for checkData, and also used with the allow-cc flag to set up the approver
                // and copy-recipient rows.
                approvalType = StringUtil.textString(data.getApprovalType());
                applyLeader.setCopyer(data.getCc(), StringUtil.textString(data.getAllowCc()));
                applyLeader.setApproval(data.getApprovalLevelList(), StringUtil.textString(data.getApprovalType()), StringUtil.textString(data.getAllowCc()));
            }
        }).getApprovalLevel(projectId, "jindugengxin");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_progress_forecast_addctivity;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: subtask, start time,
     * update date, date order, progress, description, then approvers.
     */
    private void checkData() {

        if (taskDetail == null) {
            toastError("请选择子任务");
            return;
        }
        // Holds the subtask's recorded actual time when it has one, otherwise the date picked in
        // the form.
        String startTime = tvTaskTime.getText().toString().trim();
        // An error is shown only when both the subtask's recorded actual time and the displayed
        // start time are empty.
        if (StringUtil.isEmpty(taskDetail.getActualTime()) && StringUtil.isEmpty(startTime)) {
            toastError("请选择子任务实际开始时间");
            return;
        }

        String upTime = tvUpTime.getText().toString().trim();
        if (StringUtil.isEmpty(upTime)) {
            toastError("请选择更新时间");
            return;
        }

        // A comparison result of 1 between the start date and the update date, both in yyyy-MM-dd,
        // blocks the submit.
        if (DateUtil.timeFormatCompare(startTime, upTime, "yyyy-MM-dd") == 1) {
            toastError("更新时间不能早于子任务实际开始时间");
            return;
        }


        String progress = etUpProgress.getText().toString().trim();
        if (StringUtil.isEmpty(progress)) {
            toastError("请输入更新进度");
            return;
        }

        // Progress may not go down: with current progress "40", an input of "35" is rejected while
        // "40" passes.
        if (StringUtil.strToDouble(progress) < StringUtil.strToDouble(taskDetail.getProgress())) {
            toastError("最新进度不能小于目前进度");
            return;
        }

        String content = etContent.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            toastError("请输入进度描述");
            return;
        }

        // The approval order runs across all levels, so levels with two approvers and then one are
        // numbered 1, 2, 3.
        int i = 1;
        List<ApproveEntity> approveList = new ArrayList<>();
        if (approvalType.equals("0")) {
            for (ApprovalData2.ApprovalLevel approvalLevel : applyLeader.listApprover()) {
                // Any level without a chosen approver blocks the whole submit.
                if (approvalLevel.getApprovalList() == null || approvalLevel.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData reviewer : approvalLevel.getApprovalList()) {
                    // Approvers with an empty id are skipped and do not use up an order number.
                    if (!TextUtils.isEmpty(reviewer.getId())) {
                        ApproveEntity data = new ApproveEntity();
                        data.setApproveId(reviewer.getId());
                        data.setApproveOrder(i++);
                        data.setApprovalLevel(approvalLevel.getApprovalLevel());
                        approveList.add(data);
                    }
                }
            }
        }

        final CommonReq req = new CommonReq();
        req.setType("subjindugengxin");
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(approveList);
        req.setProjectId(projectId);
        CommonContent commonContent = new CommonContent();
        commonContent.setSubProjectId(taskDetail.getId());
        commonContent.setSubProjectName(taskDetail.getName());
        // The start time is sent only when the subtask has no recorded actual time, which is the
        // case where the form let the user pick one.
        if (StringUtil.isEmpty(taskDetail.getActualTime())) {
            commonContent.setActualTime(startTime);
        }
        commonContent.setRecordDate(upTime);
        commonContent.setProgress(progress);
        commonContent.setRemark(content);

        req.setContent(commonContent);

        // Cleared before refilling, so a second submit does not carry files from the first one.
        allFileList.clear();
        allFileList.addAll(fileList);
        // Local files must be uploaded before submitting; the submit then happens inside the
        // upload callback instead of right away.
        if (fileListLocal != null && fileListLocal.size() > 0) {
            //需要先上传文件
            FilePresenter filePS = new FilePresenter(activity, new FileView() {
                @Override
                public void getFile(List<FileEntity> fileList) {

                }

                @Override
                public void fileUpload(String url, String fileName) {

                }

                @Override
                public void fileUploadMore(List<FileData> fileList) {
                    // Turns each uploaded file's name and URL into a FileEntity alongside the ones
                    // already in the list.
                    for (FileData bean : fileList) {
                        FileEntity file = new FileEntity();
                        file.setName(bean.getFileName());
                        file.setUrl(bean.getFileUrl());
                        allFileList.add(file);
                    }
                    upData(req);
                }

                @Override
                public void deleteSuccess() {

                }
            });
            filePS.uploadMoreFile(fileListLocal);
        } else {
            upData(req);
        }

    }

    /**
     * Shared between checkData and the upload callback; it holds the final attachment list that
     * upData sends.
     */
    List<FileEntity> allFileList = new ArrayList<>();

    private void upData(CommonReq req) {
        // Sends whatever allFileList holds at call time, which is why checkData fills it before
        // either path reaches here.
        req.setFiles(allFileList);
        mPresenter.commonApply(req);
    }

    @Override
    public void getDetail(CommonData data) {

    }

    @Override
    public void getCommonList(List<CommonData> data) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    private void openChoosePop() {
        new BottomPopupWindow(activity)
                .builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(activity, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Camera or album needs storage and camera permissions; the file
                                // branch below asks only for storage.
                                fileType = 0;

                                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                                // When the permissions are already held the pick starts at once;
                                // otherwise onRequestPermissionsResult starts it after every
                                // permission is granted.
                                if (PermitHelper.checkPermission(activity, perms)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .addSheetItem("文件", ContextCompat.getColor(activity, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 2;

                                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                                if (PermitHelper.checkPermission(activity, perms)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .show();
    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // Builds a new helper on every pick and attaches the listener before opening the chooser.
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String uri) {

                // Picks without a usable path are ignored.
                if (BaseUtil.isValid(uri)) {
                    File file = new File(uri);

                    FileEntity files = new FileEntity();
                    files.setEnclosure(file.getName());
                    files.setEnclosureUrl(uri);
                    // The file is only listed locally here; it is uploaded during submit.
                    fileListLocal.add(files);
                    FileShowView fileShowView = new FileShowView(activity);
                    fileShowView.setOneData(files.getEnclosure(), files.getEnclosureUrl(), 0);
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void downloadView(View view, FileEntity file, List<FileEntity> fileList) {

                        }

                        @Override
                        public void removeView(View view) {
                            // Removes the same entity that was added, so the upload list and the
                            // shown rows stay in step.
                            fileListLocal.remove(files);
                            llFuJian.removeView(view);
                            // The divider stays visible while either the local or the web
                            // attachment container still has a row.
                            if (llFuJianWeb.getChildCount() + llFuJian.getChildCount() == 0) {
                                rlEnclosureDivider.setVisibility(View.GONE);
                            } else {
                                rlEnclosureDivider.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    fileShowView.setViewListener(activity);
                    llFuJian.addView(fileShowView);
                    rlEnclosureDivider.setVisibility(View.VISIBLE);
                }

            }
        });
        // Type 2 opens the document chooser; any other value opens the image picker.
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on the request code used for attachment permissions and only when results came
        // back; one denied permission is enough to send the user to the app's settings page with
        // an explanation.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null before the first attachment pick, when no helper exists to pass the result to.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {

        // Types 11 to 13 are handled only when their start place is "1", the value set on
        // applyLeader in initView.
        if (event.getType() == 12 && StringUtil.textString(event.getStartPlace()).equals("1")) {
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11 && StringUtil.textString(event.getStartPlace()).equals("1")) {
            // Use place 0 removes a copy recipient; 1 removes an approver from the given level.
            if (event.getUsePlace() == 0) {
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }
        } else if (event.getType() == 13 && StringUtil.textString(event.getStartPlace()).equals("1")) {
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
        } else if (event.getType() == 16) {
            taskDetail = event.getChooseTask();
            if (taskDetail != null) {
                tvChooseTask.setText(taskDetail.getName());
                llTaskTime.setVisibility(View.VISIBLE);
                tvTaskTime.setText(StringUtil.textString(taskDetail.getActualTime()));
                // Without a recorded actual time the start-time field becomes clickable and shows
                // an arrow icon, so the user can pick the date that checkData then sends.
                if (StringUtil.isEmpty(taskDetail.getActualTime())) {
                    tvTaskTime.setClickable(true);
                    Drawable nav_up = getResources().getDrawable(R.mipmap.icon_jiantou_default);
                    // Bounds must be set because setCompoundDrawables uses the drawable's own
                    // bounds; here they are 24 by 24 pixels.
                    nav_up.setBounds(0, 0, 24, 24);
                    tvTaskTime.setCompoundDrawables(null, null, nav_up, null);
                } else {
                    tvTaskTime.setClickable(false);
                    tvTaskTime.setCompoundDrawables(null, null, null, null);
                }

                // Shows the current progress that checkData uses as the lower limit for the new
                // value.
                tvProgress.setText(taskDetail.getProgress() + "%");
            } else {
                llTaskTime.setVisibility(View.GONE);
            }
        }

    }

    @OnClick({R.id.tv_choose_task, R.id.tv_task_time, R.id.tv_up_time,R.id.tv_enclosure, R.id.btn_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_task:
                // The project id is empty when the activity passed a detail id, so task selection
                // cannot go on.
                if (StringUtil.isEmpty(projectId)) {
                    toastError("项目信息错误,请退出重试");
                    return;
                }
                // The current subtask is passed along as the preselection; the chosen one comes
                // back through the type 16 event.
                IntentUtil.getInstance()
                        .putSerializable("chooseData", taskDetail)
                        .putString("projectId", projectId)
                        .goActivity(activity, TaskChooseActivity.class);
                break;
            case R.id.tv_task_time:
                new CalendarPopupWindow(activity).builder()
                        .setTime(tvTaskTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                // Builds a yyyy-MM-dd string from the picked year and the month
                                // and day converted from the picker's format, the format checkData
                                // compares with.
                                tvTaskTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                            }
                        }).show();
                break;
            case R.id.tv_up_time:
                new CalendarPopupWindow(activity).builder()
                        .setTime(tvUpTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                // Same format as the start date so both can be compared in
                                // checkData.
                                tvUpTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                            }
                        }).show();
                break;
            case R.id.tv_enclosure:
                openChoosePop();
                break;
            case R.id.btn_bottom:
                // Submission runs only through checkData, which may delay the request until the
                // attachment upload finishes.
                checkData();
                break;
            default:
                break;
        }
    }
}
