/*
 * Lets the user file a progress update for one subtask of a project, either as a new application
 * or as an edit of an existing record named by the intent. The user picks a subtask, its actual
 * start date if it has none, an update date, a new percentage and a description, attaches photos
 * or files, and chooses approvers and copied staff through the ApplyLeader widget, whose choices
 * arrive as EventBus events. On confirm, checkData validates the form, builds a CommonReq, uploads
 * any local attachments first and then hands the request to upData, which applies or edits through
 * the presenter. In edit mode getDetail refills the form, lists the stored attachments and loads
 * the approval setup.
 */
package com.galvitia.engine.activity.manage.progress.forecast;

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

import androidx.core.content.ContextCompat;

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
 * <pre>
 *     desc   : 进度更新添加
 * </pre>
 */

public class ProgressForecastAddctivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {
    /**
     * Free-text description of the update, capped at 500 characters in initView and required by
     * checkData.
     */
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.tv_enclosure)
    TextView tvEnclosure;
    /**
     * Holds one FileShowView per attachment picked on the device in this session; each view
     * mirrors an entry of fileListLocal.
     */
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    /**
     * Holds one FileShowView per attachment already stored on the server, filled by getDetail;
     * each view mirrors an entry of fileList.
     */
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    /**
     * Row showing the chosen subtask's actual start date; hidden until a subtask is chosen, and
     * its text is the start date that checkData compares with the update date.
     */
    @BindView(R.id.ll_taskTime)
    LinearLayout llTaskTime;
    @BindView(R.id.tv_task_time)
    TextView tvTaskTime;
    /**
     * New progress percentage; the watcher in initView keeps it to at most two decimals and no
     * more than 100.
     */
    @BindView(R.id.et_up_progress)
    ClearEditText etUpProgress;
    /**
     * Divider shown whenever either attachment container has at least one child and hidden when
     * both are empty.
     */
    @BindView(R.id.rl_enclosure_divider)
    RelativeLayout rlEnclosureDivider;
    @BindView(R.id.tv_choose_task)
    TextView tvChooseTask;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_up_time)
    TextView tvUpTime;
    /**
     * Id of an existing record to load; empty means a brand-new update.
     */
    String detailId;
    /**
     * When true, even with a detailId the request is submitted as a new application rather than as
     * an edit of that record.
     */
    boolean isAgain;


    /**
     * 拍照
     */
    CameraHelper cameraHelper;
    /**
     * Selects what doTaskAfterPermission opens: 2 opens the file picker, any other value the
     * photo/album picker.
     */
    int fileType = 0;

    /**
     * Attachments already on the server that the user has kept; removing a view in getDetail's
     * list drops its entry here.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Device files picked in this form, uploaded only when the form is confirmed.
     */
    List<FileEntity> fileListLocal = new ArrayList<>();
    /**
     * Subtask set by event type 16; null until then, and checkData refuses to submit without it.
     */
    ProgressTaskListData taskDetail;
    /**
     * Project the update belongs to: the application's current project for a new update, or the
     * loaded record's project in edit mode.
     */
    String projectId = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_progress_forecast_addctivity;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("进度更新");
        btnBottom.setText("确认更新");
        EditTextUtil.setEditTextLengthLimit(etContent, 500);
        // Registered here and unregistered in onDestroy, so the approver, copy and subtask events
        // in onProjectEvent are received only while the activity lives.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Both extras are read through IntentUtil; a non-empty id switches to edit mode, and
        // getDetail then supplies projectId instead of the application.
        detailId = IntentUtil.getInstance().getString(this);
        isAgain = IntentUtil.getInstance().getBoolean(this);
        if (!TextUtils.isEmpty(detailId)) {
            mPresenter.commonDetail(detailId);
        } else {
            projectId = MyApplication.getApplication().getProjectId();
        }

        etUpProgress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing ".5" yields "0.5" (length 2, so only a zero is prefixed); ".123" is
                // longer than three characters, so "0.123" is passed through strToDoubleStr. Each
                // setText fires this watcher again, so the rewritten text is checked once more.
                String temp = StringUtil.textString(etUpProgress.getText().toString());
                if (temp.startsWith(".")) {
                    if (temp.length() > 3) {
                        temp = StringUtil.strToDoubleStr("0" + temp);
                    } else {
                        temp = "0" + temp;
                    }
                    etUpProgress.setText(temp);
                    etUpProgress.setSelection(etUpProgress.getText().toString().trim().length());
                } else {
                    // Splitting "12.345" on the dot gives a fraction of three digits, more than
                    // two, so the whole text is rewritten through strToDoubleStr; "12.34" is left
                    // alone.
                    String[] s1 = temp.split("\\.");
                    if (s1.length == 2 && s1[1].length() > 2) {
                        String tx = StringUtil.strToDoubleStr(etUpProgress.getText().toString());
                        etUpProgress.setText(tx);
                        etUpProgress.setSelection(tx.length());
                    }
                }
                // Caps the value: typing "150" replaces it with "100" and moves the cursor to the
                // end.
                if (StringUtil.strToDouble(etUpProgress.getText().toString().trim()) > 100) {
                    etUpProgress.setText("100");
                    etUpProgress.setSelection(etUpProgress.getText().toString().trim().length());
                }
            }
        });
    }

    /**
     * Validates the form in a fixed order, stopping with a toast at the first failure, then builds
     * the request. Checks run: subtask chosen, a start date present either from the task or
     * picked, update date set, update date not before the start, progress entered and not below
     * the task's current progress, description entered, and each approval level having an
     * approver.
     */
    private void checkData() {
        String startTime;
        String endTime;
        if (taskDetail == null) {
            toastError("请选择子任务");
            return;
        } else {
            // When the task already has an actual time, tvTaskTime was filled with it in
            // onProjectEvent, so startTime holds that value either way.
            startTime = tvTaskTime.getText().toString().trim();
            if (StringUtil.isEmpty(taskDetail.getActualTime()) && StringUtil.isEmpty(startTime)) {
                toastError("请选择子任务实际开始时间");
                return;
            }
        }
        endTime = tvUpTime.getText().toString().trim();
        if (StringUtil.isEmpty(endTime)) {
            toastError("请选择更新时间");
            return;
        }

        // Both dates are compared as yyyy-MM-dd, the format the calendar pickers write; a result
        // of 1 is taken to mean the update date falls before the start date.
        int i = DateUtil.timeFormatCompare(startTime, endTime, "yyyy-MM-dd");
        if (i == 1) {
            toastError("更新时间不能早于子任务实际开始时间");
            return;
        }

        String progress = etUpProgress.getText().toString().trim();
        if (StringUtil.isEmpty(progress)) {
            toastError("请输入更新进度");
            return;
        }
        // Progress may stay equal but never go down: with a current progress of 40, entering 40
        // passes and 39.5 is rejected.
        if (StringUtil.strToDouble(progress) < StringUtil.strToDouble(taskDetail.getProgress())) {
            toastError("最新进度不能小于目前进度");
            return;
        }

        String content = etContent.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            toastError("请输入进度描述");
            return;
        }

        // Approvers are collected only when approvalType is "0"; approvalType starts empty and is
        // set only by the approval callback in getDetail. Order numbers run across all levels: a
        // first level with two staff and a second with one give orders 1, 2 and 3. Staff without
        // an id are skipped and use no order number.
        List<ApproveEntity> approveList = new ArrayList<>();
        int order = 1;
        if (approvalType.equals("0")) {
            for (ApprovalData2.ApprovalLevel approvalLevel : applyLeader.listApprover()) {
                // A single level with no approvers stops the whole submission.
                if (approvalLevel.getApprovalList() == null || approvalLevel.getApprovalList().size() == 0) {
                    toastError("所有流程均需要选择审批人");
                    return;
                } else {
                    for (StaffData staffData : approvalLevel.getApprovalList()) {
                        if (!TextUtils.isEmpty(staffData.getId())) {
                            ApproveEntity emp = new ApproveEntity();
                            emp.setApproveId(staffData.getId());
                            emp.setApproveOrder(order);
                            emp.setApprovalLevel(approvalLevel.getApprovalLevel());
                            order++;
                            approveList.add(emp);
                        }
                    }
                }
            }
        }


        CommonReq req = new CommonReq();
        // subjindugengxin is also the type under which getDetail fetches this record's files.
        req.setType("subjindugengxin");
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(approveList);
        req.setProjectId(projectId);

        CommonContent content2 = new CommonContent<>();
        content2.setSubProjectId(taskDetail.getId());
        content2.setSubProjectName(taskDetail.getName());
        // The actual start date is sent only when the task had none, meaning the user picked it in
        // this form.
        if (StringUtil.isEmpty(taskDetail.getActualTime())) {
            content2.setActualTime(startTime);
        }
        content2.setRecordDate(endTime);
        content2.setProgress(progress);
        content2.setRemark(content);
        req.setContent(content2);

        // Rebuilt on each confirm: cleared, then seeded with the kept server files, so repeated
        // taps do not pile up entries.
        allFileList.clear();
        allFileList.addAll(fileList);
        //上传文件
        if (fileListLocal != null && fileListLocal.size() > 0) {
            FilePresenter filePresenter = new FilePresenter(activity, new FileView() {
                @Override
                public void getFile(List<FileEntity> list) {
                }

                @Override
                public void fileUpload(String fileName, String filePath) {

                }

                @Override
                public void fileUploadMore(List<FileData> fileEntityList) {
                    for (FileData fileData : fileEntityList) {
                        FileEntity fileEntity = new FileEntity();
                        fileEntity.setName(fileData.getFileName());
                        fileEntity.setUrl(fileData.getFileUrl());
                        allFileList.add(fileEntity);
                    }

                    upData(req);
                }

                @Override
                public void deleteSuccess() {

                }
            });
            filePresenter.uploadMoreFile(fileListLocal);
        } else {
            upData(req);
        }
    }


    /**
     * Files sent with the request: kept server files plus newly uploaded ones, assembled in
     * checkData.
     */
    List<FileEntity> allFileList = new ArrayList<>();

    /**
     * Attaches allFileList and chooses the call: a new application when there is no detailId or
     * isAgain is set, otherwise an edit carrying detailId.
     */
    private void upData(CommonReq req) {
        req.setFiles(allFileList);
        if (TextUtils.isEmpty(detailId) || isAgain) {
            mPresenter.commonApply(req);
        } else {
            req.setId(detailId);
            mPresenter.commonEdit(req);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bottom sheet with two choices; each sets fileType before checking permissions, and the photo
     * choice also needs the CAMERA permission. When the check passes at once the picker opens
     * directly.
     */
    private void openChoosePop() {
        new BottomPopupWindow(this)
                .builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 0;
                        //动态权限申请,设置回调
                        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                        if (PermitHelper.checkPermission(activity, permissions)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 2;
                        //动态权限申请,设置回调
                        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"};
                        if (PermitHelper.checkPermission(activity, permissions)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .show();
    }

    /**
     * Creates a fresh CameraHelper per pick and registers the callback before opening the picker,
     * since onActivityResult forwards results to whichever helper is current. Each valid path
     * becomes a FileEntity in fileListLocal and a FileShowView in llFuJian; removing the view
     * removes that same entity.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String cameraPath) {
                if (BaseUtil.isValid(cameraPath)) {
                    File file = new File(cameraPath);

                    FileEntity entity = new FileEntity();
                    entity.setEnclosure(file.getName());
                    entity.setEnclosureUrl(cameraPath);
                    fileListLocal.add(entity);

                    FileShowView fileShowView = new FileShowView(activity);
                    fileShowView.setOneData(entity.getEnclosure(), entity.getEnclosureUrl(), 0);
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            fileListLocal.remove(entity);
                            llFuJian.removeView(view);

                            // The divider follows both containers, so it hides only when no server
                            // or local attachment remains.
                            if (llFuJianWeb.getChildCount() + llFuJian.getChildCount() == 0) {
                                rlEnclosureDivider.setVisibility(View.GONE);
                            } else {
                                rlEnclosureDivider.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void downloadView(View view, FileEntity file, List<FileEntity> fileListAll) {

                        }

                    });
                    fileShowView.setViewListener(activity);
                    llFuJian.addView(fileShowView);
                    rlEnclosureDivider.setVisibility(View.VISIBLE);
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
        switch (requestCode) {
            case PermitHelper.PERMISSION_REQUEST_CODE_INIT:
                // Grant starts false for an empty result array; otherwise every entry must be
                // PERMISSION_GRANTED. A denial sends the user to the app's settings page with an
                // explanation.
                boolean grant = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        grant = false;
                        break;
                    }
                }
                if (grant) {
                    doTaskAfterPermission();
                } else {
                    AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
                    return;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Null until the first pick, so results arriving before any pick are ignored.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    /**
     * Dispatches on the event type: 12 replaces the copied staff, 11 removes one person from the
     * copy list (usePlace 0) or from an approval level (usePlace 1), 13 sets the approvers of one
     * level, and 16 sets the chosen subtask. Delivered on the main thread, so views are updated
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        if (event.getType() == 12) {
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11) {
            if (event.getUsePlace() == 0) {
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }
        } else if (event.getType() == 13) {
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
        } else if (event.getType() == 16) {
            taskDetail = event.getChooseTask();
            if (taskDetail != null) {
                tvChooseTask.setText(taskDetail.getName());
                llTaskTime.setVisibility(View.VISIBLE);
                tvTaskTime.setText(StringUtil.textString(taskDetail.getActualTime()));

                //设置不同的图片和点击事件
                if (StringUtil.isEmpty(taskDetail.getActualTime())) {
                    tvTaskTime.setClickable(true);
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_jiantou_default); //右端添加一个箭头
                    drawable.setBounds(0, 0, 24, 24);
                    tvTaskTime.setCompoundDrawables(null, null, drawable, null);
                } else {
                    tvTaskTime.setClickable(false);
                    tvTaskTime.setCompoundDrawables(null, null, null, null);
                }

                // Shows the current progress, e.g. "40%", which is also the floor checkData
                // enforces.
                tvProgress.setText(taskDetail.getProgress()+"%");
            } else {
                // A null choice hides the start-date row; taskDetail is then null and checkData
                // will ask for a subtask.
                llTaskTime.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_enclosure, R.id.btn_bottom, R.id.tv_task_time, R.id.tv_choose_task, R.id.tv_up_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_choose_task:
                // projectId is empty when the application had none or, in edit mode, before
                // getDetail has run, so the chooser is not opened without one.
                if (StringUtil.isEmpty(projectId)) {
                    toastError("项目信息错误,请退出重试");
                    return;
                }
                // Passes the current choice and the project to TaskChooseActivity.
                IntentUtil.getInstance()
                        .putSerializable("chooseData", taskDetail)
                        .putString("projectId", projectId)
                        .goActivity(this, TaskChooseActivity.class);
                break;
            case R.id.tv_enclosure:
                openChoosePop();
                break;
            case R.id.tv_task_time:
                CalendarPopupWindow calendarPopupWindow = new CalendarPopupWindow(activity).builder().setTime(tvTaskTime.getText().toString(),
                        "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        // The picker returns the date as month and day with 月/日 characters; it is
                        // rewritten to MM-dd and prefixed with the year, giving the yyyy-MM-dd
                        // form checkData expects.
                        tvTaskTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                    }
                });
                calendarPopupWindow.show();
                break;
            case R.id.tv_up_time:
                CalendarPopupWindow calendarPopupWindow2 = new CalendarPopupWindow(activity).builder().setTime(tvUpTime.getText().toString(),
                        "yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date, String time) {
                        tvUpTime.setText(year + "-" + DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                    }
                });
                calendarPopupWindow2.show();
                break;
            default:
                break;
        }
    }

    private String approvalType = "";

    /**
     * Fills the form from a loaded record, then starts two asynchronous loads: the stored
     * attachments, shown in llFuJianWeb and kept in fileList, and the project's approval setup for
     * the jindugengxin process, which sets approvalType and fills the ApplyLeader widget. The
     * subtask is not restored here, so it must still be chosen before confirming.
     */
    @Override
    public void getDetail(CommonData data) {
        projectId = data.getProjectId();
        etUpProgress.setText(StringUtil.textString(data.getContent().getProgress()));
        etContent.setText(StringUtil.textString(data.getContent().getRemark()));
        tvUpTime.setText(StringUtil.textString(data.getContent().getRecordDate()));
        llFuJianWeb.removeAllViews();
        FilePresenter presenter = new FilePresenter(activity, new FileView() {
            @Override
            public void getFile(List<FileEntity> list) {
                llFuJianWeb.removeAllViews();
                // Replaces fileList with the server's list, treating null as empty, and rebuilds
                // one view per file; each removal drops that entity from fileList so it is not
                // resubmitted.
                fileList = list != null ? list : new ArrayList<>();
                if (fileList != null && fileList.size() > 0) {
                    for (int i = 0; i < fileList.size(); i++) {
                        FileEntity fileEntity = fileList.get(i);
                        FileShowView fileShowView = new FileShowView(activity);
                        fileShowView.setData(fileList, i, 2);
                        fileShowView.setListener(new FileShowView.OnClickListener() {
                            @Override
                            public void removeView(View views) {
                                llFuJianWeb.removeView(views);
                                fileList.remove(fileEntity);
                                if (llFuJianWeb.getChildCount() + llFuJian.getChildCount() == 0) {
                                    rlEnclosureDivider.setVisibility(View.GONE);
                                } else {
                                    rlEnclosureDivider.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void downloadView(View views, FileEntity file, List<FileEntity> fileListAll) {

                            }

                        });
                        fileShowView.setViewListener(activity);
                        llFuJianWeb.addView(fileShowView);
                        rlEnclosureDivider.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void fileUpload(String fileName, String filePath) {

            }

            @Override
            public void deleteSuccess() {

            }

            @Override
            public void fileUploadMore(List<FileData> fileEntityList) {

            }
        });
        presenter.getDetailFiles(data.getId(), "subjindugengxin");

        ApprovePresenter approvePresenter = new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 approvalData) {
                approvalType = StringUtil.textString(approvalData.getApprovalType());
                applyLeader.setCopyer(approvalData.getCc(), StringUtil.textString(approvalData.getAllowCc()));
                applyLeader.setApproval(approvalData.getApprovalLevelList(), StringUtil.textString(approvalData.getApprovalType()), StringUtil.textString(approvalData.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> data) {

            }
        });
        // Uses the projectId just read from the record, not the application's current project.
        approvePresenter.getApprovalLevel(projectId, "jindugengxin");
    }

    @Override
    public void getCommonList(List<CommonData> list) {

    }


}
