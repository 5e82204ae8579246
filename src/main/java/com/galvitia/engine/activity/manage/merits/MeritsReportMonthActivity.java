/*
 * Builds and submits a monthly performance report. initView reads a MeritsEntity from the
 * launching intent and derives the first and last day of its year-month; the month picker derives
 * them again when the month changes. Receivers are chosen in a staff grid whose last cell is an
 * add tile; that tile opens a staff chooser, and the chosen list comes back as an EventBus event.
 * Attachments are picked through CameraHelper after a permission check and held in fileList. On
 * submit, the text fields and receivers are validated, any attachments are uploaded first, and
 * then upData hands the request to MeritsPresenter, whose staffStaiics callback fills in the
 * attendance counters.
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
import com.galvitia.common.util.DateUtil;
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
import com.galvitia.engine.widget.calendar.YearMonthPopupWindow;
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
 * Acts as the MeritsView for its own MeritsPresenter. Of the view callbacks, only staffStaiics
 * changes the screen.
 */
public class MeritsReportMonthActivity extends BaseTopBarActivity<MeritsPresenter> implements MeritsView {

    @BindView(R.id.tv_report_prejectname)
    TextView tvReportPrejectname;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_cycle)
    TextView tvCycle;
    @BindView(R.id.recycler_view_user)
    RecyclerView recyclerViewUser;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_enclosure)
    TextView tvEnclosure;
    @BindView(R.id.ll_enclosure)
    LinearLayout llEnclosure;
    @BindView(R.id.rl_enclosure_divider)
    RelativeLayout rlEnclosureDivider;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.tv_worklog_append)
    TextView tvWorklogAppend;
    @BindView(R.id.iv_worklog_append)
    ImageView ivWorklogAppend;
    @BindView(R.id.ll_worklog_appened_view)
    LinearLayout llWorklogAppenedView;
    @BindView(R.id.et_worklog_workSummary)
    EditText etWorklogWorkSummary;
    @BindView(R.id.et_next_content)
    EditText etNextContent;
    @BindView(R.id.et_worklog_remrak)
    EditText etWorklogRemrak;
    @BindView(R.id.ll_eorklog_append)
    LinearLayout llEorklogAppend;

    /**
     * Backing list of the receiver grid. The code keeps staffAddData as its last element, appended
     * both at setup and after each chooser result. Entries without an id, which is how the add
     * tile is recognised, are skipped when the chooser preset and the receiver list are built.
     */
    List<StaffData> userDataList = new ArrayList<>();
    QuickAdapter mUserAdapter;
    /**
     * Column count that RecyclerViewHelper uses to lay out the receiver grid.
     */
    int USER_ROW = 4;

    /**
     * Placeholder entry flagged as add. Its iconUrl is a mipmap resource name resolved by
     * FileUtil.getMipmapImage, and it never gets an id.
     */
    private StaffData staffAddData;


    @BindView(R.id.tv_leave_early)
    TextView tvLeaveEarly;
    @BindView(R.id.tv_late_count)
    TextView tvLateCount;
    @BindView(R.id.tv_un_clock)
    TextView tvUnClock;
    @BindView(R.id.tv_out_work)
    TextView tvOutWork;
    @BindView(R.id.tv_work_count)
    TextView tvWorkCount;
    @BindView(R.id.tv_add_work)
    TextView tvAddWork;
    @BindView(R.id.tv_leave)
    TextView tvLeave;

    @BindView(R.id.tv_project_finish)
    TextView tvProjectFinish;
    @BindView(R.id.tv_project_finish_month)
    TextView tvProjectFinishMonth;

    @BindView(R.id.tv_worklog_month)
    TextView tvWorklogMonth;

    /**
     * fileList holds locally picked attachments as an enclosure name and a local path. fileListUp
     * holds the uploaded results as a name and a url, and that list is what goes into the request.
     * fileListUp stays empty when nothing is attached.
     */
    List<FileEntity> fileList = new ArrayList<>();
    List<FileEntity> fileListUp = new ArrayList<>();
    /**
     * Comes from the launching intent. It carries a yearMonth in yyyy-MM form plus the start and
     * end dates derived from it, and submit reads those dates.
     */
    MeritsEntity entity;

    @Override
    protected MeritsPresenter createPresenter() {
        return new MeritsPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration happens before the null check below, so the unregister in onDestroy always
        // has a matching register.
        EventBus.getDefault().register(this);
        setTitle("写月报");
        btnBottom.setText("确认提交");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        entity = (MeritsEntity) IntentUtil.getInstance().getSerializableExtra(this);
        // Without an entity, the rest of the setup, including the receiver grid and the dates, is
        // skipped.
        if (entity == null) {
            return;
        }
        // The current project is cached in SharedPreferences under the stored account name
        // followed by "project". A missing entry shows an empty project name.
        ProjectItemData data = SPUtil.getBaseBean((String) SPUtil.getParam("user_acount", "")+"project", ProjectItemData.class);
        if (data!=null){
            tvReportPrejectname.setText(StringUtil.textString(data.getName()));
        }else {
            tvReportPrejectname.setText("");
        }
        tvCycle.setText("月报时间");
        tvTime.setText(entity.getYearMonth());
        staffAddData = new StaffData();
        staffAddData.setIconUrl("icon_tianjia_rect_blue");
        staffAddData.setAdd(true);
        initRecyclerViewUser();
        // The month part is parsed as an int, so a leading zero is harmless. For a 30-day month
        // the end becomes yearMonth + "-30" and the start becomes yearMonth + "-01". Both are
        // built from tvTime, which was just set to the entity's yearMonth, so the picker callback
        // can apply the same formula.
        int days = DateUtil.getDaysByYearMonth(Integer.parseInt(entity.getYearMonth().split("-")[0]), Integer.parseInt(entity.getYearMonth().split("-")[1]));
        entity.setEndTime(tvTime.getText().toString()+"-"+days);
        entity.setStartTime(tvTime.getText().toString()+"-01");
    }

    @Override
    public void staffStaiics(StatisticsStaffDetailData data) {
        tvLeaveEarly.setText(data.getEarlyCount());
        tvLateCount.setText(data.getLaterCount());
        tvUnClock.setText(data.getQueka());
        tvOutWork.setText(data.getWaiqin());
        tvWorkCount.setText(data.getShiqin());
        tvAddWork.setText(StringUtil.doubleToStr(data.getJiaban()));
        tvLeave.setText(StringUtil.doubleToStr(data.getQingjia()));
    }

    /**
     * The remaining MeritsView callbacks have no effect on this screen.
     */
    @Override
    public void weeklysData(WeeklyData weeklysData) {

    }

    @Override
    public void listProgressData(List<ProgressData> list) {

    }

    @Override
    public void staffMouthStaiics(List<ClockInData> dataList) {

    }

    @Override
    public void weeklysReadList(WeeklyData weeklysData) {

    }

    private void initRecyclerViewUser() {
        // Each cell is bound either as the add tile or as a chosen staff member, depending on
        // isAdd.
        mUserAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_group_staff) {

            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {
                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));
                TextView textView = helper.getView(R.id.iv_icon);
                helper.setVisibility(!item.isAdd(), R.id.ll_zhixiang_jiahao);
                ImageView ivDelet = helper.getView(R.id.iv_delete);
                // The add tile hides its delete icon and draws the mipmap named by its iconUrl.
                // Members show the delete icon over a generic head background, and both kinds
                // display DataHelper.getShortName of the name.
                if (item.isAdd()) {
                    ivDelet.setVisibility(View.INVISIBLE);
                    int photoId = FileUtil.getMipmapImage(item.getIconUrl());
                    textView.setBackground(getResources().getDrawable(photoId));
                } else {
                    ivDelet.setVisibility(View.VISIBLE);
                    textView.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                }

                textView.setText(DataHelper.getShortName(item.getName()));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the add tile reacts to a tap. It passes the current receivers that
                        // have an id, which leaves the tile out, plus a true flag to
                        // StaffChooseWithDeptActivity. The chooser's result comes back through
                        // onStaffListEvent.
                        if (item.isAdd()) {
                            List<StaffData> list = new ArrayList<>();
                            if (userDataList != null && userDataList.size() > 0) {
                                for (int i = 0; i < userDataList.size(); i++) {
                                    if (!TextUtils.isEmpty(userDataList.get(i).getId())) {
                                        list.add(userDataList.get(i));
                                    }
                                }
                            }

                            IntentUtil intentUtil = IntentUtil.getInstance()
                                    .putSerializable((Serializable) list)
                                    .putBoolean(true);
                            intentUtil.goActivity(activity, StaffChooseWithDeptActivity.class);
                        }
                    }
                });
                ivDelet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry at the position this cell was bound with, then rebinds
                        // the whole list so the remaining positions are refreshed.
                        userDataList.remove(postion);
                        mUserAdapter.replaceData(userDataList);
                    }
                });
            }


            @Override
            protected void onItemClick(StaffData item, int postion) {

            }
        };

        // Lays the receivers out in a grid of USER_ROW columns.
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(this, recyclerViewUser, USER_ROW)
                .setRecyclerViewAdapter(mUserAdapter);


        // At first the add tile is the only item, so the grid always offers a way to add
        // receivers.
        userDataList.add(staffAddData);
        mUserAdapter.replaceData(userDataList);
    }


    // Ignores list events whose elements are not staff entries
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffListEvent(List<StaffData> objects) {
        // Because EventBus matches this subscriber on the List type alone, each element is checked
        // before use. The receivers are then replaced with the chosen list, and the add tile is
        // appended again so it stays last. An empty event leaves only the tile.
        List<StaffData> list = new ArrayList<>();
        for (Object object : objects) {
            if (!(object instanceof StaffData)) {
                return;
            }
            StaffData data = (StaffData) object;
            list.add(data);
        }
        userDataList.clear();
        userDataList.addAll(list);
        userDataList.add(staffAddData);
        mUserAdapter.replaceData(userDataList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so that no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_bottom, R.id.tv_enclosure, R.id.ll_eorklog_append, R.id.tv_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                DateUtil.getSystemDate("yyyy-MM");
                // The picker opens at the month currently shown. A pick rewrites tvTime and
                // recomputes the entity's start and end dates in the same way initView does, so
                // submit always sends the range of the month on screen.
                YearMonthPopupWindow yearMonthPopupWindow=new YearMonthPopupWindow(this).builder().setTime(tvTime.getText().toString()).setListener(new YearMonthPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String time) {
                        tvTime.setText(time);
                        int days = DateUtil.getDaysByYearMonth(Integer.parseInt(tvTime.getText().toString().split("-")[0]), Integer.parseInt(tvTime.getText().toString().split("-")[1]));
                        entity.setEndTime(tvTime.getText().toString()+"-"+days);
                        entity.setStartTime(tvTime.getText().toString()+"-01");

                    }
                });
                yearMonthPopupWindow.show();
                break;
            case R.id.ll_eorklog_append:
                // Toggles the extra section. The arrow rotates by 90 degrees while the section is
                // expanded, and the label switches between its two texts.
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
            case R.id.btn_bottom:
                // Content, summary and next-period plan are checked in that order, and the first
                // empty one stops submission with a toast. The remark field is optional.
                String current = etContent.getText().toString();
                if (TextUtils.isEmpty(current)) {
                    toastError("请输入工作内容");
                    return;
                }
                String summary = etWorklogWorkSummary.getText().toString();
                if (TextUtils.isEmpty(summary)) {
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
                req.setWorkSummary(summary);
                req.setNext(next);
                req.setRemark(etWorklogRemrak.getText().toString());
                // Company, creator id and creator name come from the login info. The type is
                // always sent as "1" from this screen, and the project id comes from the
                // application.
                req.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                req.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                req.setCreatedByName(MyApplication.getApplication().getLoginInfo().getName());
                req.setType("1");
                req.setProjectId(MyApplication.getApplication().getProjectId());
                // Receivers are built only from grid entries with an id, so the add tile is never
                // sent. Each receiver carries the logged-in user's company and creator id, and the
                // entry's name and id.
                List<WeeklyReceiverEntity> receivers = new ArrayList<>();
                if (userDataList != null && userDataList.size() > 0) {
                    for (int i = 0; i < userDataList.size(); i++) {
                        if (!TextUtils.isEmpty(userDataList.get(i).getId())) {
                            WeeklyReceiverEntity entity = new WeeklyReceiverEntity();
                            entity.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                            entity.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                            entity.setCreatedByName(userDataList.get(i).getName());
                            entity.setUserId(userDataList.get(i).getId());
                            receivers.add(entity);
                        }
                    }
                }
                // Submission stops here when no receivers are chosen, before any upload starts.
                if (receivers.size() <= 0) {
                    toastError("请选择接收人");
                    return;
                }
                req.setReceiverList(receivers);
                // When there are attachments, the request is sent only from the fileUploadMore
                // callback, after every returned FileData has been turned into a FileEntity with a
                // name and url. With no attachments, it is sent straight away with an empty
                // fileListUp.
                if (fileList != null && fileList.size() > 0) {
                    FilePresenter filePresenter = new FilePresenter(this, new FileView() {
                        @Override
                        public void getFile(List<FileEntity> fileEntityList) {

                        }

                        @Override
                        public void fileUpload(String str, String avatar) {

                        }

                        @Override
                        public void fileUploadMore(List<FileData> fileEntityList) {
                            // Cleared first so that a second submit does not carry over results
                            // from an earlier upload.
                            fileListUp.clear();
                            for (FileData data : fileEntityList) {
                                FileEntity entity = new FileEntity();
                                entity.setName(data.getFileName());
                                entity.setUrl(data.getFileUrl());
                                fileListUp.add(entity);
                            }
                            upData(req);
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
            case R.id.tv_enclosure:
                openChoosePop();
                break;
            default:
                break;

        }
    }

    /**
     * Attaches whatever fileListUp holds at this moment and passes the request to
     * MeritsPresenter.meritsReport.
     */
    private void upData(MeritsReportReq req) {
        req.setFileList(fileListUp);
        mPresenter.meritsReport(req);
    }

    /**
     * Records the last choice from the sheet: 0 for camera or album, 2 for file. It is a field
     * because doTaskAfterPermission may run later from onRequestPermissionsResult and still needs
     * the choice.
     */
    int fileType = 0;
    private void openChoosePop() {
        // A bottom sheet with two entries. Each entry sets fileType and checks its own permission
        // set, and the camera entry also asks for CAMERA.
        BottomPopupWindow popupWindow = new BottomPopupWindow(this);
        popupWindow.builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 0;
                                String[] perm = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,};
                                // When the check fails, picking resumes only from
                                // onRequestPermissionsResult, and only once every requested
                                // permission is granted.
                                if (PermitHelper.checkPermission(activity, perm)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                fileType = 2;
                                String[] perm = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE};
                                if (PermitHelper.checkPermission(activity, perm)) {
                                    doTaskAfterPermission();
                                }
                            }
                        })
                .show();
    }

    /**
     * Kept as a field so onActivityResult can forward results to it. It is null until the first
     * pick and is replaced on every pick.
     */
    CameraHelper cameraHelper;
    FileEntity fileEntity = new FileEntity();

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // A fresh helper and listener are created for each pick. The listener adds one attachment
        // row for each valid path it receives.
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {

            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Paths rejected by BaseUtil.isValid are ignored, so nothing is added for them.
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);
                    // Local attachments keep the file name and the full path in the enclosure
                    // fields. This list is what uploadMoreFile receives on submit.
                    FileEntity entity = new FileEntity();
                    entity.setEnclosure(file.getName());
                    entity.setEnclosureUrl(path);
                    fileList.add(entity);
                    FileShowView fileShowView = new FileShowView(activity);
                    fileShowView.setOneData(entity.getEnclosure(),entity.getEnclosureUrl(),0);
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void downloadView(View v, FileEntity entity, List<FileEntity> list) {

                        }

                        @Override
                        public void removeView(View v) {
                            // Drops this same entity from fileList and removes its row. The
                            // divider is hidden once no rows remain.
                            fileList.remove(entity);
                            llEnclosure.removeView(v);
                            if (llEnclosure.getChildCount() == 0) {
                                rlEnclosureDivider.setVisibility(View.GONE);
                            } else {
                                rlEnclosureDivider.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    fileShowView.setViewListener(activity);
                    llEnclosure.addView(fileShowView);
                    // The divider becomes visible as soon as one attachment row exists.
                    rlEnclosureDivider.setVisibility(View.VISIBLE);

                }
            }
        });
        // A fileType of 2 opens the file picker, and any other value opens the camera or album
        // picker.
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission sends the user to app settings with an explanation. An empty
        // grantResults array, from a cancelled request, is ignored.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            // Every permission in the result must be granted before picking can resume.
            boolean isHad = true;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    isHad = false;
                    break;
                }
            }
            if (isHad) {
                doTaskAfterPermission();
            } else {
                // This message is shown by AppHelper.openAppDetails, which leads the user to the
                // app's permission settings.
                String string = "添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！";
                AppHelper.openAppDetails(string, activity);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any pick, while cameraHelper is still null, are ignored.
        // Otherwise CameraHelper handles them and reports back to onCameraPath.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutView() {
        // Layout resource used by BaseTopBarActivity for this screen.
        return R.layout.activity_merits_report;
    }
}
