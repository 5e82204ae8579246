/*
 * Lets the user write and submit a weekly report: the period comes from a MeritsEntity passed in
 * the intent, the project name from saved preferences, and attendance counters arrive through the
 * MeritsView callback staffStaiics. Receivers are held in userDataList, which ends with a
 * placeholder "add" tile; tapping it opens the staff chooser, and the chosen list comes back
 * through EventBus to onStaffListEvent. Attachments are picked through CameraHelper once
 * permissions are granted and collected in fileList. On submit, three required text fields are
 * checked, a MeritsReportReq is built and any attachments are uploaded through FilePresenter. The
 * upload results are copied into fileListUp, and only then does upData pass the request to the
 * presenter.
 */
package com.galvitia.engine.activity.manage.merits;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.galvitia.common.util.FileUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.SPUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.staff.StaffChooseWithDeptActivity;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.report.WeeklyData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.MeritsEntity;
import com.galvitia.engine.model.entity.WeeklyReceiverEntity;
import com.galvitia.engine.model.requst.MeritsReportReq;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.MeritsPresenter;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.merits.MeritsView;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.calendar.MeritsPopupWindow;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 写周报
 */
public class MeritsReportActivity extends BaseTopBarActivity<MeritsPresenter> implements MeritsView {

    @BindView(R.id.tv_report_prejectname)
    TextView tvReportPrejectname;
    @BindView(R.id.tv_cycle)
    TextView tvCycle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_worklog_workSummary)
    EditText etWorklogWorkSummary;
    @BindView(R.id.et_next_content)
    EditText etNextContent;
    @BindView(R.id.iv_worklog_append)
    ImageView ivWorklogAppend;
    @BindView(R.id.tv_worklog_append)
    TextView tvWorklogAppend;
    @BindView(R.id.ll_eorklog_append)
    LinearLayout llEorklogAppend;
    @BindView(R.id.tv_project_finish_month)
    TextView tvProjectFinishMonth;
    @BindView(R.id.tv_project_finish)
    TextView tvProjectFinish;
    @BindView(R.id.tv_work_count)
    TextView tvWorkCount;
    @BindView(R.id.tv_add_work)
    TextView tvAddWork;
    @BindView(R.id.tv_leave)
    TextView tvLeave;
    @BindView(R.id.tv_leave_early)
    TextView tvLeaveEarly;
    @BindView(R.id.tv_late_count)
    TextView tvLateCount;
    @BindView(R.id.tv_un_clock)
    TextView tvUnClock;
    @BindView(R.id.tv_out_work)
    TextView tvOutWork;
    @BindView(R.id.tv_worklog_month)
    TextView tvWorklogMonth;
    @BindView(R.id.rl_enclosure_divider)
    RelativeLayout rlEnclosureDivider;
    @BindView(R.id.ll_enclosure)
    LinearLayout llEnclosure;
    @BindView(R.id.ll_worklog_appened_view)
    LinearLayout llWorklogAppenedView;
    @BindView(R.id.et_worklog_remrak)
    EditText etWorklogRemrak;
    @BindView(R.id.recycler_view_user)
    RecyclerView recyclerViewUser;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    /**
     * Recreated on every attachment pick; onActivityResult forwards picker results to the latest
     * instance.
     */
    CameraHelper cameraHelper;
    /**
     * Report period read from the intent; its start and end times are edited by the time popup and
     * read at submit.
     */
    MeritsEntity entity;

    QuickAdapter mUserAdapter;
    /**
     * Chosen receivers followed by staffAddData as the last entry; entries with an empty id are
     * skipped whenever receivers are sent out.
     */
    List<StaffData> userDataList = new ArrayList<>();
    /**
     * Passed to RecyclerViewHelper when the receiver list is laid out.
     */
    int USER_ROW = 4;
    private StaffData staffAddData;
    /**
     * Locally picked attachments, holding file names and local paths, waiting to be uploaded at
     * submit.
     */
    List<FileEntity> fileList = new ArrayList<>();
    /**
     * Server-side name and URL of each uploaded attachment, rebuilt after each upload and attached
     * to the request in upData.
     */
    List<FileEntity> fileListUp = new ArrayList<>();
    /**
     * Set by the attachment menu: 0 for photo or album, 2 for file; doTaskAfterPermission reads it
     * to choose the picker.
     */
    int fileType = 0;
    FileEntity fileEntity = new FileEntity();

    @Override
    protected MeritsPresenter createPresenter() {
        return new MeritsPresenter(this, this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_merits_report;
    }


    /**
     * Fills the attendance counters; overtime and leave come as doubles and go through
     * StringUtil.doubleToStr, the other counts are set directly.
     */
    @Override
    public void staffStaiics(StatisticsStaffDetailData statisticsStaffDetailData) {
        tvLeaveEarly.setText(statisticsStaffDetailData.getEarlyCount());//早退数
        tvLateCount.setText(statisticsStaffDetailData.getLaterCount()); //迟到数
        tvUnClock.setText(statisticsStaffDetailData.getQueka());  //未打卡
        tvOutWork.setText(statisticsStaffDetailData.getWaiqin());   //外勤数
        tvWorkCount.setText(statisticsStaffDetailData.getShiqin());   //实勤
        tvAddWork.setText(StringUtil.doubleToStr(statisticsStaffDetailData.getJiaban())); //加班
        tvLeave.setText(StringUtil.doubleToStr(statisticsStaffDetailData.getQingjia())); //请假
    }

    @Override
    public void weeklysData(WeeklyData weeklysData) {

    }

    @Override
    public void weeklysReadList(WeeklyData weeklysData) {

    }

    @Override
    public void listProgressData(List<ProgressData> data) {

    }

    @Override
    public void staffMouthStaiics(List<ClockInData> data) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("写周报");
        btnBottom.setText("确认提交");
        // Registered before the null-entity return, so the unregister in onDestroy is matched on
        // every path.
        EventBus.getDefault().register(this);
        // Pan mode moves the window so the focused multi-line input stays visible instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        entity = (MeritsEntity) IntentUtil.getInstance().getSerializableExtra(this);
        // Without an entity the receiver list is never set up, and both the time and submit clicks
        // stop on the null check.
        if (entity == null){
            return;
        }
        // The saved project is keyed by the stored account name followed by "project"; if nothing
        // is saved the name is left blank.
        ProjectItemData projectItemData = SPUtil.getBaseBean((String) SPUtil.getParam("user_acount", "") + "project", ProjectItemData.class);
        if (projectItemData != null){
            tvReportPrejectname.setText(StringUtil.textString(projectItemData.getName()));
        } else {
            tvReportPrejectname.setText("");
        }
        tvCycle.setText("周报时间段");
        // Shown as start, "至", end; for start "A" and end "B" the label reads "A至B".
        tvTime.setText(entity.getStartTime()+"至"+entity.getEndTime());

        // Placeholder tile: isAdd is true and it has no id, so the id checks in the chooser launch
        // and at submit leave it out.
        staffAddData = new StaffData();
        staffAddData.setIconUrl("icon_tianjia_rect_blue");
        staffAddData.setAdd(true);

        initRecyclerViewUser();

    }


    /**
     * 初始化员工
     */
    private void initRecyclerViewUser() {
        mUserAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_group_staff) {
            @Override
            protected void bindViewHolder(QuickHolder helper, final StaffData item, final int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                final TextView iv_icon = helper.getView(R.id.iv_icon);
                // Visibility of this view depends on whether the item is the add tile.
                helper.setVisibility(!item.isAdd(), R.id.ll_zhixiang_jiahao);
                final ImageView iv_delete = helper.getView(R.id.iv_delete);

                if (item.isAdd()) {
                    iv_delete.setVisibility(View.INVISIBLE);
                    // The add tile's icon is looked up by resource name from its iconUrl string.
                    int drawableId = FileUtil.getMipmapImage(item.getIconUrl());
                    iv_icon.setBackground(MeritsReportActivity.this.getResources().getDrawable(drawableId));
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                    iv_icon.setBackground(MeritsReportActivity.this.getResources().getDrawable(R.drawable.bg_staff_head));
                }
                iv_icon.setText(DataHelper.getShortName(item.getName()));

                iv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the add tile reacts; the chooser is opened with the real receivers
                        // already picked, and its result returns through onStaffListEvent.
                        if (item.isAdd()) // 项目成员 添加按钮
                        {
                            List<StaffData> staffDataList = new ArrayList<>();
                            if (userDataList != null && userDataList.size() > 0){
                                for (int i = 0 ; i < userDataList.size() ; i++){
                                    if (!TextUtils.isEmpty(userDataList.get(i).getId())){
                                        staffDataList.add(userDataList.get(i));
                                    }
                                }
                            }
                            IntentUtil.getInstance()
                                    .putSerializable((Serializable) staffDataList)
                                    .putBoolean(true)
                                    .goActivity(activity, StaffChooseWithDeptActivity.class);

                        }

                    }
                });

                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time; replaceData rebinds the
                        // list so later rows get their new positions.
                        userDataList.remove(postion);
                        mUserAdapter.replaceData(userDataList);
                    }
                });
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {

            }
        };
        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(this, recyclerViewUser, USER_ROW)
                .setRecyclerViewAdapter(mUserAdapter);
        // The list starts with only the placeholder, so the add tile is the first thing shown.
        userDataList.add(staffAddData);
        mUserAdapter.replaceData(userDataList);
    }


    /**
     * 接收人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffListEvent(List<StaffData> object) {

        // Because of generic erasure, any List posted on EventBus reaches this method, so each
        // element is checked and a single non-StaffData element drops the event. An empty list
        // passes and leaves only the placeholder.
        for (Object obj : object) {

            if (!(obj instanceof StaffData)) {   //不是传递过来的bean
                return;
            }
        }

        // The chooser result replaces the receivers completely, and the placeholder is appended
        // again so it stays last.
        userDataList.clear();
        userDataList.addAll(object);
        userDataList.add(staffAddData);
        mUserAdapter.replaceData(userDataList);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_eorklog_append, R.id.tv_enclosure, R.id.btn_bottom, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                if (entity == null) {
                    break;
                }
                // The popup opens on the current range; a picked range is written back into
                // entity, so submit uses it.
                MeritsPopupWindow popupWindow = new MeritsPopupWindow(this);
                MeritsPopupWindow meritsPopupWindow = popupWindow.builder();
                meritsPopupWindow.setTime(entity.getStartTime(),entity.getEndTime());
                meritsPopupWindow.setListener(new MeritsPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String start, String end) {
                        entity.setEndTime(end);
                        entity.setStartTime(start);
                        tvTime.setText(entity.getStartTime()+"至"+entity.getEndTime());

                    }
                });
                meritsPopupWindow.show();
                break;
            case R.id.btn_bottom:  //提交
                if (entity == null) {
                    return;
                }
                // Checked in this order: work content, work summary, next plan; the first empty
                // one shows its toast and stops the submit. The remark is optional.
                String current = etContent.getText().toString();
                if (TextUtils.isEmpty(current)) {
                    toastError("请输入工作内容");
                    return;
                }

                String workSummary = etWorklogWorkSummary.getText().toString();
                if (TextUtils.isEmpty(workSummary)) {
                    toastError("请输入工作总结");
                    return;
                }

                String next = etNextContent.getText().toString();
                if (TextUtils.isEmpty(next)) {
                    toastError("请输入下期工作计划");
                    return;
                }

                MeritsReportReq req = new MeritsReportReq();
                req.setStart(entity.getStartTime());
                req.setEnd(entity.getEndTime());
                req.setCurrent(current);
                req.setWorkSummary(workSummary);
                req.setNext(next);
                req.setRemark(etWorklogRemrak.getText().toString());
                req.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                req.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                req.setCreatedByName(MyApplication.getApplication().getLoginInfo().getName());
                // A fixed type value of "0" is sent with every report from this screen.
                req.setType("0");
                req.setProjectId(MyApplication.getApplication().getProjectId());

                // Receivers are built from userDataList, skipping entries without an id such as
                // the placeholder. createdBy is the logged-in user, while createdByName holds the
                // receiver's name.
                List<WeeklyReceiverEntity> userList = new ArrayList<>();
                if (userDataList != null && userDataList.size() > 0) {
                    for (int i = 0; i < userDataList.size(); i++) {
                        if (!TextUtils.isEmpty(userDataList.get(i).getId())) {
                            WeeklyReceiverEntity userEntity = new WeeklyReceiverEntity();
                            userEntity.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                            userEntity.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                            userEntity.setCreatedByName(userDataList.get(i).getName());
                            userEntity.setUserId(userDataList.get(i).getId());

                            userList.add(userEntity);
                        }
                    }
                }
                // With only the placeholder in the list, userList is empty and submission stops
                // here.
                if (userList.size() <= 0) {
                    toastError("请选择接收人");
                    return;
                }
                req.setReceiverList(userList);
                // With attachments, the upload runs first and the report is sent from the upload
                // callback. Without attachments, the report is sent at once with fileListUp as it
                // is.
                if (fileList != null && fileList.size() > 0) {

                    FilePresenter filePresenter = new FilePresenter(this, new FileView() {

                        @Override
                        public void fileUpload(String name, String url) {

                        }

                        @Override
                        public void fileUploadMore(List<FileData> fileDataList) {
                            // Cleared first so a repeated submit does not carry entries from an
                            // earlier upload.
                            fileListUp.clear();
                            for (FileData fileData : fileDataList) {
                                FileEntity fileEntity = new FileEntity();
                                fileEntity.setName(fileData.getFileName());
                                fileEntity.setUrl(fileData.getFileUrl());

                                fileListUp.add(fileEntity);
                            }
                            // req is the request built above, captured by the callback, so the
                            // report goes out only after the upload returns.
                            upData(req);
                        }

                        @Override
                        public void getFile(List<FileEntity> data) {

                        }

                        @Override
                        public void deleteSuccess() {

                        }
                    });
                    filePresenter.uploadMoreFile(fileList);
                } else {
                    upData(req);

                }
                break;
            case R.id.ll_eorklog_append:
                // Toggles the optional section; the arrow turns 90 degrees when open, and the
                // label switches between 收起 and 展开.
                if (llWorklogAppenedView.getVisibility() == View.GONE) {
                    llWorklogAppenedView.setVisibility(View.VISIBLE);
                    ivWorklogAppend.setRotation(90);
                    tvWorklogAppend.setText("收起");
                } else {
                    llWorklogAppenedView.setVisibility(View.GONE);
                    ivWorklogAppend.setRotation(0);
                    tvWorklogAppend.setText("展开");
                }
                break;
            case R.id.tv_enclosure:  //添加附件
                openChoosePop();
                break;
        }
    }

    private void upData(MeritsReportReq req) {

        // Uploaded attachment data is attached last, so the request goes out with the files from
        // the most recent upload.
        req.setFileList(fileListUp);
        mPresenter.meritsReport(req);
    }


    /**
     * 拍照/相册/文件 列表选择框
     */
    private void openChoosePop() {
        // Each menu entry sets fileType before checking permissions: the photo option also needs
        // the camera, the file option only needs storage. If permission is already granted the
        // picker opens at once; otherwise onRequestPermissionsResult runs it later.
        new BottomPopupWindow(this)
                .builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 0;
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack),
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

    /**
     * EasyPermissions runs methods annotated this way once every permission for this request code
     * is granted, as does the explicit call in onRequestPermissionsResult.
     */
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {


        // A new helper and listener replace any earlier ones, so only the latest picker result is
        // handled.
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String imagePath) {
                // An invalid path from the picker is ignored, and nothing is added.
                if (!BaseUtil.isValid(imagePath)) {
                    return;
                }
                File path = new File(imagePath);
                // This local entity, not the field of the same name, is the one removeView later
                // removes from fileList, so each row is tied to its own entry.
                FileEntity fileEntity = new FileEntity();
                fileEntity.setEnclosure(path.getName());
                fileEntity.setEnclosureUrl(imagePath);
                fileList.add(fileEntity);
                FileShowView fileShowView = new FileShowView(activity);
                fileShowView.setOneData(fileEntity.getEnclosure(), fileEntity.getEnclosureUrl(), 0);
                fileShowView.setListener(new FileShowView.OnClickListener() {
                    @Override
                    public void removeView(View view) {
                        // The row and its entry are removed together; the divider is hidden once
                        // no attachment rows are left.
                        fileList.remove(fileEntity);
                        llEnclosure.removeView(view);  //删除选择框
                        if (llEnclosure.getChildCount() == 0) {
                            rlEnclosureDivider.setVisibility(View.GONE);  //分割线
                        } else {
                            rlEnclosureDivider.setVisibility(View.VISIBLE);  //分割线
                        }
                    }

                    @Override
                    public void downloadView(View view, FileEntity fileEntity, List<FileEntity> list) {

                    }

                });
                fileShowView.setViewListener(activity);
                llEnclosure.addView(fileShowView);  //添加选择效果
                // At least one attachment row now exists, so the divider is shown.
                rlEnclosureDivider.setVisibility(View.VISIBLE);  //分割线
            }
        });
        //0 图片，2 文件
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 6 is the same code as the one on @AfterPermissionGranted. If every permission is
        // granted, the attachment task runs; otherwise the user is sent to the app settings. An
        // empty grantResults array, which Android returns when the request is interrupted, is
        // treated as a cancellation and does nothing.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean granted = true;
            // Stops at the first denial; for results of granted, denied, granted, the loop breaks
            // at the second entry and granted stays false.
            for (int gr : grantResults) {
                //判断是否所有的权限都已经授予了
                if (gr != PackageManager.PERMISSION_GRANTED) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper is null until the first attachment pick, so results arriving before that
        // are ignored.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }
}
