/*
 * Collects a one-day report (number, date, weather, temperature, content, problems, remark), a set
 * of receivers and optional attachments, then submits it through MeritsPresenter.meritsReport.
 * Receivers live in userDataList with the add placeholder staffAddData kept as the last entry. The
 * staff chooser sends its selection back over EventBus into onStaffListEvent, so registration in
 * initView and unregistration in onDestroy bracket that exchange. Attachments picked through
 * CameraHelper go into fileList and appear as FileShowView rows in llEnclosure. On submit, any
 * attachments are uploaded first; the returned name/URL pairs fill fileListUp, and only then does
 * upData send the request.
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
import com.galvitia.common.util.EditTextUtil;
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
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;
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
 * The MeritsView callbacks implemented here have empty bodies; the only presenter call this screen
 * makes is meritsReport, from upData.
 */
public class MeritsReportDayActivity extends BaseTopBarActivity<MeritsPresenter> implements MeritsView {

    @BindView(R.id.tv_report_prejectname)
    TextView tvReportPrejectname;
    @BindView(R.id.et_report_num)
    EditText etReportNum;
    @BindView(R.id.tv_report_createdTime)
    TextView tvReportCreatedTime;
    @BindView(R.id.et_report_weather)
    EditText etReportWeather;
    @BindView(R.id.et_report_temperature)
    EditText etReportTemperature;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_problem)
    EditText etProblem;
    @BindView(R.id.et_worklog_remrak)
    EditText etWorklogRemrak;
    @BindView(R.id.tv_enclosure)
    TextView tvEnclosure;
    @BindView(R.id.ll_enclosure)
    LinearLayout llEnclosure;
    @BindView(R.id.rl_enclosure_divider)
    RelativeLayout rlEnclosureDivider;
    @BindView(R.id.recycler_view_user)
    RecyclerView recyclerViewUser;
    @BindView(R.id.btn_bottom)
    Button btnBottom;

    /**
     * 绩效
     */
    MeritsEntity entity;

    QuickAdapter mUserAdapter;

    /**
     * Current receivers followed by staffAddData. Entries with an empty id are skipped both when
     * preselecting in the chooser and when building the receiver list, so the placeholder never
     * reaches the request.
     */
    List<StaffData> userDataList = new ArrayList<>();
    /**
     * Passed as the layout count to RecyclerViewHelper.setRecyclerViewStyle for the receiver grid.
     */
    int USER_ROW = 4;

    /**
     * Each entry holds the picked file's name and local path in its enclosure fields; the whole
     * list is uploaded on submit.
     */
    List<FileEntity> fileList = new ArrayList<>(); //附件
    /**
     * Filled from the upload response with name and URL, then attached to the request by upData.
     */
    List<FileEntity> fileListUp = new ArrayList<>();
    /**
     * Created anew on every attachment pick, and null until the first one; onActivityResult
     * forwards results only to the latest instance.
     */
    CameraHelper cameraHelper;

    // 附件类型：0-拍照/相册，2-文件
    int fileType = 0;
    /**
     * Placeholder built in initView with the add flag and an icon name. The adapter renders it as
     * the add button instead of a person.
     */
    private StaffData staffAddData;
    FileEntity fileEntity = new FileEntity();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_merits_report_day;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("施工日志");
        btnBottom.setText("确认提交");

        // Must be registered before the chooser can post its list back; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //输入框限制长度
        EditTextUtil.setEditTextLengthLimit(etReportWeather, 20);
        EditTextUtil.setEditTextLengthLimit(etReportTemperature, 20);
        EditTextUtil.setEditTextLengthLimit(etReportNum, 50);

        // When nothing usable was passed in the intent, initView returns here. The date, project
        // name and receiver grid are then never set up, so the grid has no adapter.
        entity = (MeritsEntity) IntentUtil.getInstance().getSerializableExtra(this);
        if (entity == null) return;

        // Defaults to today. The calendar popup later parses this text with the pattern
        // yyyy-MM-dd.
        tvReportCreatedTime.setText(DateUtil.getSystemDate());

        // The current project is cached under the saved account name plus "project"; for account
        // "abc" the key is "abcproject". If nothing is cached, the label is left empty.
        Object object = SPUtil.getBaseBean((String) SPUtil.getParam("user_acount", "") + "project", ProjectItemData.class);
        if (object != null) {
            ProjectItemData project = (ProjectItemData) object;
            tvReportPrejectname.setText(StringUtil.textString(project.getName()));
        } else {
            tvReportPrejectname.setText("");
        }

        staffAddData = new StaffData();
        staffAddData.setIconUrl("icon_tianjia_rect_blue");
        staffAddData.setAdd(true);

        initRecyclerViewUser();
    }

    @Override
    protected MeritsPresenter createPresenter() {
        return new MeritsPresenter(this, this);
    }

    /**
     * Each cell shows the name and its short initials. The placeholder shows a mipmap icon
     * resolved from its iconUrl and hides the delete icon; real staff get the head background and
     * a visible delete icon.
     */
    private void initRecyclerViewUser() {
        mUserAdapter = new QuickAdapter<StaffData, QuickHolder>(R.layout.recycler_item_group_staff) {
            @Override
            protected void bindViewHolder(QuickHolder helper, StaffData item, int postion) {

                helper.setText(R.id.tv_name, StringUtil.textString(item.getName()));

                TextView iv_icon = helper.getView(R.id.iv_icon);
                helper.setVisibility(!item.isAdd(), R.id.ll_zhixiang_jiahao);
                ImageView iv_delete = helper.getView(R.id.iv_delete);
                if (item.isAdd()) {
                    iv_delete.setVisibility(View.INVISIBLE);
                    int resId;
                    // Turns the placeholder's icon name into a resource id.
                    resId = FileUtil.getMipmapImage(item.getIconUrl());
                    iv_icon.setBackground(getResources().getDrawable(resId));
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                    iv_icon.setBackground(getResources().getDrawable(R.drawable.bg_staff_head));
                }

                iv_icon.setText(DataHelper.getShortName(item.getName()));

                iv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the placeholder opens the chooser. It passes the current real
                        // receivers (non-empty id) as the preselection, so the placeholder itself
                        // is excluded.
                        if (item.isAdd()) {
                            List<StaffData> staffDataList = new ArrayList<>();
                            if (userDataList != null && userDataList.size() > 0) {
                                for (int i = 0; i < userDataList.size(); i++) {
                                    if (TextUtils.isEmpty(userDataList.get(i).getId())) {
                                        //不用添加了
                                    } else {
                                        staffDataList.add(userDataList.get(i));
                                    }
                                }
                            }
                            IntentUtil.getInstance().putSerializable((Serializable) staffDataList).putBoolean(true).goActivity(MeritsReportDayActivity.this.activity, StaffChooseWithDeptActivity.class);
                        }
                    }
                });
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry at the position this cell was bound with, then hands
                        // the shorter list back to the adapter.
                        userDataList.remove(postion);
                        mUserAdapter.replaceData(userDataList);
                    }
                });
            }

            @Override
            protected void onItemClick(StaffData item, int postion) {
            }
        };

        // The placeholder is added after the adapter is attached, so the grid first shows just the
        // add cell.
        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(this, recyclerViewUser, USER_ROW).setRecyclerViewAdapter(mUserAdapter);
        userDataList.add(staffAddData);
        mUserAdapter.replaceData(userDataList);
    }


    // ===========================EventBus====================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffListEvent(List<StaffData> staffDataList) {
        // Java 泛型擦除问题
        for (Object object : staffDataList) {
            // Any List posted on EventBus reaches this method, so the whole handler is abandoned
            // if a single element is not StaffData. An empty list passes the check and clears
            // every receiver.
            if (!(object instanceof StaffData)) {
                return;
            }
        }
        // The chooser's result replaces the selection rather than merging with it, and the
        // placeholder is appended again as the last cell.
        userDataList.clear();
        userDataList.addAll(staffDataList);
        userDataList.add(staffAddData);
        mUserAdapter.replaceData(userDataList);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //反注册EventBus
    }

    /**
     * Statistics callbacks stay empty because this screen never requests statistics.
     */
    @Override
    public void staffStaiics(StatisticsStaffDetailData staiStaffRankBean) {
    }

    @Override
    public void staffMouthStaiics(List<ClockInData> staiStaffRankBeanList) {
    }

    @OnClick({R.id.tv_report_createdTime, R.id.tv_enclosure, R.id.btn_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_report_createdTime: {
                // The popup is seeded with the currently shown date, read with the pattern
                // yyyy-MM-dd.
                CalendarPopupWindow calendarPopupWindow = new CalendarPopupWindow(activity);
                calendarPopupWindow.builder()
                        .setTime(tvReportCreatedTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String nianyueri, String time) {
                                // The callback supplies the year separately from a month-day text
                                // in the form MM月dd日. That text is reformatted to MM-dd and joined
                                // to the year with a hyphen, which keeps the label in the
                                // yyyy-MM-dd form the popup reads.
                                tvReportCreatedTime.setText(year + "-" + DateUtil.formatDate(nianyueri, "MM月dd日", "MM-dd"));
                            }
                        }).show();
                break;
            }
            case R.id.tv_enclosure: {
                openChoosePop();
                break;
            }
            case R.id.btn_bottom: {
                // Checked in order: number, weather, temperature, content. The first empty one
                // shows a toast and aborts the submit; problem and remark may be left empty.
                String num = etReportNum.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    toastError("请输入日志编号");
                    return;
                }
                if (TextUtils.isEmpty(etReportWeather.getText().toString())) {
                    toastError("请输入天气");
                    return;
                }
                if (TextUtils.isEmpty(etReportTemperature.getText().toString())) {
                    toastError("请输入温度");
                    return;
                }
                String content = etContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    toastError("请输入工作内容");
                    return;
                }
                String problem = etProblem.getText().toString();

                final MeritsReportReq meritsReportReq = new MeritsReportReq();
                // Start and end both take the one selected date.
                meritsReportReq.setStart(tvReportCreatedTime.getText().toString());
                meritsReportReq.setEnd(tvReportCreatedTime.getText().toString());
                meritsReportReq.setCurrent(content);
                meritsReportReq.setProblem(problem);
                meritsReportReq.setRemark(etWorklogRemrak.getText().toString());
                meritsReportReq.setWeather(etReportWeather.getText().toString());
                meritsReportReq.setTemperature(etReportTemperature.getText().toString());
                // Company and creator come from the logged-in user's info.
                meritsReportReq.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                meritsReportReq.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                meritsReportReq.setCreatedByName(MyApplication.getApplication().getLoginInfo().getName());
                meritsReportReq.setType("2");
                meritsReportReq.setNum(num);
                meritsReportReq.setProjectId(MyApplication.getApplication().getProjectId());

                // Each entry with a non-empty id becomes a receiver. The record gets the login
                // company and creator id, plus that staff member's own name and user id.
                List<WeeklyReceiverEntity> receiverList = new ArrayList<>();
                if (userDataList != null && userDataList.size() > 0) {
                    for (int i = 0; i < userDataList.size(); i++) {
                        if (!TextUtils.isEmpty(userDataList.get(i).getId())) {
                            WeeklyReceiverEntity weeklyReceiverEntity = new WeeklyReceiverEntity();
                            weeklyReceiverEntity.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                            weeklyReceiverEntity.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                            weeklyReceiverEntity.setCreatedByName(userDataList.get(i).getName());
                            weeklyReceiverEntity.setUserId(userDataList.get(i).getId());
                            receiverList.add(weeklyReceiverEntity);
                        }
                    }
                }

                // If only the placeholder is present, receiverList ends up empty and the submit
                // stops here.
                if (receiverList.size() <= 0) {
                    toastError("请选择接收人");
                    return;
                }
                meritsReportReq.setReceiverList(receiverList);

                // With attachments, the request is sent only from the upload callback, after the
                // results are converted. Without attachments, upData runs at once with fileListUp
                // as it currently stands.
                if (fileList != null && fileList.size() > 0) {
                    FilePresenter filePresenter = new FilePresenter(this, new FileView() {
                        @Override
                        public void getFile(List<FileEntity> fileus) {
                        }

                        @Override
                        public void fileUpload(String path, String fold) {
                        }

                        @Override
                        public void fileUploadMore(List<FileData> fileus) {
                            // Cleared first so a repeated submit does not pile up entries from an
                            // earlier upload.
                            fileListUp.clear();
                            for (FileData fileData : fileus) {
                                FileEntity fileEntity = new FileEntity();
                                fileEntity.setName(fileData.getFileName());
                                fileEntity.setUrl(fileData.getFileUrl());
                                fileListUp.add(fileEntity);
                            }
                            upData(meritsReportReq);
                        }


                        @Override
                        public void deleteSuccess() {
                        }
                    });
                    filePresenter.uploadMoreFile(fileList);
                } else {
                    upData(meritsReportReq);
                }

                break;
            }
        }
    }

    /**
     * Attaches the uploaded file list just before the presenter call, so it must only run once
     * uploading has finished or when there is nothing to upload.
     */
    private void upData(MeritsReportReq req) {
        req.setFileList(fileListUp);
        mPresenter.meritsReport(req);
    }

    /**
     * Each option sets fileType before the permission check. doTaskAfterPermission may run later
     * from the permission result, and it reads fileType to choose the picker.
     */
    private void openChoosePop() {
        new BottomPopupWindow(this).builder().setCancelable(false).setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int witch) {
                        fileType = 0;
                        // Photo or album picking needs storage and camera access; the file option
                        // below asks only for storage.
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        // Continues immediately only when checkPermission returns true; otherwise
                        // the grant path goes through onRequestPermissionsResult.
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }

                    }
                })
                .addSheetItem("文件", ContextCompat.getColor(this, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int witch) {
                        fileType = 2;
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                }).show();
    }

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // A fresh helper and listener are made on every call, replacing any earlier instance.
        cameraHelper = new CameraHelper(this);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {

            @Override
            public void onCameraPath(Bitmap bitmap, String path) {
                // Each valid path adds one entry to fileList and one FileShowView row, and shows
                // the divider.
                if (BaseUtil.isValid(path)) {
                    File file = new File(path);

                    // Kept in a final local so the remove listener drops exactly this object from
                    // fileList.
                    final FileEntity entity = new FileEntity();
                    entity.setEnclosure(file.getName());
                    entity.setEnclosureUrl(path);
                    fileList.add(entity);

                    FileShowView fileShowView = new FileShowView(activity);
                    fileShowView.setOneData(entity.getEnclosure(), entity.getEnclosureUrl(), 0);
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View v) {
                            fileList.remove(entity);
                            llEnclosure.removeView(v);
                            // The divider is shown only while at least one attachment row remains.
                            if (llEnclosure.getChildCount() == 0) {
                                rlEnclosureDivider.setVisibility(View.GONE);
                            } else {
                                rlEnclosureDivider.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void downloadView(View v, FileEntity file, List<FileEntity> files) {

                        }
                    });
                    fileShowView.setViewListener(activity);
                    llEnclosure.addView(fileShowView);
                    rlEnclosureDivider.setVisibility(View.VISIBLE);
                }
            }
        });
        // A fileType of 2 opens the file picker; any other value opens the photo/album picker.
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with an empty grant array are ignored. Any single denial leads to the
        // app-details prompt; only a full grant starts the picker.
        if (requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0) {
            boolean isGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                }
            }
            if (isGranted) {
                doTaskAfterPermission();
            } else {
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until an attachment flow has been started, in which case there is no picker result
        // to route.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void listProgressData(List<ProgressData> list) {
    }

    @Override
    public void weeklysData(WeeklyData weeklysData) {
    }

    @Override
    public void weeklysReadList(WeeklyData weeklysData) {
    }
}
