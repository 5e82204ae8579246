/*
 * Form screen that either adds a project sub-task or edits an existing one, then submits it
 * through ProgressPresenter. initView picks the mode from the "detailId" intent extra. When it is
 * empty, the form starts in add mode with today's date in both date fields; otherwise it asks the
 * presenter for the task, and progressTaskDetail fills the form when the reply arrives. The date
 * pickers write each choice back into the text views, which hold the form's state, and checkData
 * reads them, validates them, converts the dates to yyyy-MM-dd and sends one ProgressTaskListData.
 * Of the ProgressView callbacks, only progressTaskDetail does any work here.
 */
package com.galvitia.engine.activity.manage.progress.forecast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.progress.ProgressListData;
import com.galvitia.engine.model.data.progress.ProgressMonthData;
import com.galvitia.engine.model.data.progress.ProgressTaskListData;
import com.galvitia.engine.model.data.progress.ProgressUpData;
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;
import com.galvitia.engine.presenter.ProgressPresenter;
import com.galvitia.engine.view.ProgressView;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

import java.util.List;
import java.util.Map;

public class AddProjectTaskActivity extends BaseTopBarActivity<ProgressPresenter> implements ProgressView {

    @BindView(R.id.et_task_name)
    EditText etTaskName;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.ll_startTime)
    LinearLayout llStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.ll_endTime)
    LinearLayout llEndTime;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    /**
     * Title shown in the top bar, read from the "title" intent extra.
     */
    String title = "";
    /**
     * Id of the task being edited; empty selects add mode in initView.
     */
    String detailId = "";
    /**
     * Project the task belongs to: the application's current project in add mode, or the loaded
     * task's project once progressTaskDetail has run.
     */
    private String projectId = "";

    /**
     * The intent extras are read first because the mode decision depends on detailId. The edit
     * branch only sends a request, so apart from the button text the form stays empty until the
     * presenter calls progressTaskDetail.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        title = IntentUtil.getInstance().getString("title", activity);
        detailId = IntentUtil.getInstance().getString("detailId", activity);
        setTitle(title);
        // Boolean extra; when true, checkData leaves the id out of the submitted bean even though
        // detailId is set.
        isAgain = IntentUtil.getInstance().getBoolean(this);
        if (StringUtil.isEmpty(detailId)) {
            projectId = MyApplication.getApplication().getProjectId();
            tvStartTime.setText(DateUtil.getSystemDate("yyyy年MM月dd日"));
            tvEndTime.setText(DateUtil.getSystemDate("yyyy年MM月dd日"));
            btnBottom.setText("确认添加");
        } else {
            btnBottom.setText("确认修改");
            mPresenter.progressTaskDetail(detailId);
        }
    }

    @Override
    protected ProgressPresenter createPresenter() {
        return new ProgressPresenter(this, this);
    }

    /**
     * Last task loaded in edit mode; it is only read inside progressTaskDetail.
     */
    ProgressTaskListData detail;

    boolean isAgain;

    /**
     * Edit-mode callback that copies the loaded task into the form. Start and expected-end dates
     * arrive as yyyy-MM-dd and are shown as yyyy年MM月dd日, and a missing date falls back to today.
     * The actual time is shown as received, in its own yyyy-MM-dd form.
     */
    @Override
    public void progressTaskDetail(ProgressTaskListData t) {
        detail = t;
        projectId = detail.getProjectId();
        etTaskName.setText(detail.getName());
        tvChooseTime.setText(StringUtil.textString(detail.getActualTime()));
        if (StringUtil.isEmpty(detail.getStartTime())) {
            tvStartTime.setText(DateUtil.getSystemDate("yyyy年MM月dd日"));
        } else {
            tvStartTime.setText(DateUtil.formatDate(detail.getStartTime(), "yyyy-MM-dd", "yyyy年MM月dd日"));
        }
        if (StringUtil.isEmpty(detail.getExpectedEnd())) {
            tvEndTime.setText(DateUtil.getSystemDate("yyyy年MM月dd日"));
        } else {
            tvEndTime.setText(DateUtil.formatDate(detail.getExpectedEnd(), "yyyy-MM-dd", "yyyy年MM月dd日"));
        }
        etDes.setText(detail.getReason());
    }

    /**
     * All four clickable views share this handler. The start and end views display yyyy年MM月dd日, so
     * their text is converted to yyyy-MM-dd before the picker opens. The actual-time view already
     * holds yyyy-MM-dd and is passed in directly.
     */
    @OnClick({R.id.tv_choose_time, R.id.ll_startTime, R.id.ll_endTime, R.id.btn_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_time:
                new CalendarPopupWindow(activity).builder()
                        .setTime(tvChooseTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String data, String week) {
                                // The picker hands back the day as MM月dd日; it is turned into MM-dd
                                // and joined to the year with a hyphen, which keeps this field in
                                // yyyy-MM-dd.
                                tvChooseTime.setText(year + "-" + DateUtil.formatDate(data, "MM月dd日", "MM-dd"));
                            }
                        }).show();
                break;
            case R.id.ll_startTime:
                String startTime = DateUtil.formatDate(tvStartTime.getText().toString(), "yyyy年MM月dd日", "yyyy-MM-dd");
                new CalendarPopupWindow(activity).builder()
                        .setTime(startTime, "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String data, String week) {
                                // Reformatting with the same pattern on both sides only normalises
                                // the day part, and prefixing the year plus 年 rebuilds the
                                // yyyy年MM月dd日 form that checkData parses.
                                tvStartTime.setText(year + "年" + DateUtil.formatDate(data, "MM月dd日", "MM月dd日"));
                            }
                        }).show();
                break;
            case R.id.ll_endTime:
                String endTime = DateUtil.formatDate(tvEndTime.getText().toString(), "yyyy年MM月dd日", "yyyy-MM-dd");
                new CalendarPopupWindow(activity).builder()
                        .setTime(endTime, "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String data, String week) {
                                tvEndTime.setText(year + "年" + DateUtil.formatDate(data, "MM月dd日", "MM月dd日"));
                            }
                        }).show();
                break;
            case R.id.btn_bottom:
                checkData();
                break;
        }
    }


    /**
     * Validates in this order: name, start, end, date order, description. It stops at the first
     * failure with a toast, so nothing is sent unless every check passes. The actual-time field is
     * not checked and may be sent empty.
     */
    private void checkData() {
        String taskName = etTaskName.getText().toString().trim();
        if (StringUtil.isEmpty(taskName)) {
            toastError("请填写“子任务”名称");
            return;
        }
        // The request carries dates as yyyy-MM-dd, so the displayed yyyy年MM月dd日 text is converted
        // first.
        String startTime = DateUtil.formatDate(tvStartTime.getText().toString(), "yyyy年MM月dd日", "yyyy-MM-dd");
        if (StringUtil.isEmpty(startTime)) {
            toastError("请选择预计开始时间");
            return;
        }
        String endTime = DateUtil.formatDate(tvEndTime.getText().toString(), "yyyy年MM月dd日", "yyyy-MM-dd");
        if (StringUtil.isEmpty(endTime)) {
            toastError("请选择预计结束时间");
            return;
        }
        // Only a result of 1 is rejected; any other result lets the submission continue.
        int compare = DateUtil.timeFormatCompare(startTime, endTime, "yyyy-MM-dd");
        if (compare == 1) {
            //结束时间早于开始时间
            toastError("结束时间不能早于开始时间");
            return;
        }
        String des = etDes.getText().toString().trim();
        if (StringUtil.isEmpty(des)) {
            toastError("请填写子任务描述");
            return;
        }
        ProgressTaskListData bean = new ProgressTaskListData();
        // The id is set only when a detailId exists and isAgain is false; otherwise the bean goes
        // out with no id.
        if (!TextUtils.isEmpty(detailId) && !isAgain) {
            bean.setId(detailId);
        }
        bean.setProjectId(projectId);
        // The creator is always the logged-in user, in both add and edit mode.
        bean.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        bean.setName(taskName);
        bean.setReason(des);
        bean.setStartTime(startTime);
        bean.setExpectedEnd(endTime);
        bean.setActualTime(tvChooseTime.getText().toString().trim());
        mPresenter.progressTaskApply(bean);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_add_project_task;
    }

    /**
     * The remaining ProgressView callbacks are not used by this screen and do nothing.
     */
    @Override
    public void listProgress(Map<String, List<ProgressListData>> t) {

    }

    @Override
    public void listProgressMonth(List<ProgressMonthData> t) {

    }

    @Override
    public void listTask(List<ProgressTaskListData> t) {

    }

    @Override
    public void progressDetail(ProgressUpData t) {

    }

    @Override
    public void listTaskGant(List<ProgressTaskListData> t) {

    }

    @Override
    public void listApproval(List<ApprovalDetailData> t) {

    }

    @Override
    public void listProduct(List<ConstructionProgressDetailEntity> t) {

    }

    @Override
    public void listProgressBarChart(List<ProgressListData> t) {

    }
}
