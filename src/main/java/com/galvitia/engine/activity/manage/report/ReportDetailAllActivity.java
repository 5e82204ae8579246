/*
 * Loads one report and fills a single screen from several separate responses. initView reads the
 * report id, sets the collapsed and hidden starting states, and builds the read/unread list and
 * the comment bar. It then sends the detail, read-list and comment requests, and each answer lands
 * in its own callback. weeklysData picks the daily-log layout or the period layout from the type
 * string; for a period it asks for the author's figures for the start month, which staffStaiics
 * and listProgressData draw into the collapsible overview. The two receiver lists are fields
 * shared by the tab listener and weeklysReadList through showUsers, and commentPresenter must be
 * built before its first request.
 */
package com.galvitia.engine.activity.manage.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.data.report.WeeklyData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.CommentEntity;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.ApprovalPresenter;
import com.galvitia.engine.presenter.MeritsPresenter;
import com.galvitia.engine.view.ApprovalView;
import com.galvitia.engine.view.merits.MeritsView;
import com.galvitia.engine.widget.ApprovalBottomViewNew;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.comment.CommentView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇报详情（周报、月报、施工日志）：one report by id (the plain string extra, from the report
 * lists, the approval list or a "report" push). It shows the author, the report content by type,
 * for weekly and monthly reports the author's attendance and progress of the report's month,
 * the attachments, who has read it and the comments; the bottom bar sends comments.
 */
public class ReportDetailAllActivity extends BaseTopBarActivity<MeritsPresenter> implements MeritsView {

    /**
     * One key passed to both commentDetail and commentAdd, so loading and adding comments refer to
     * the same kind of record.
     */
    private static final String RECORD_TYPE = "report";

    /**
     * A TextView despite its name: it shows the author's short name, as built by
     * DataHelper.getShortName, instead of an image.
     */
    @BindView(R.id.iv_icon)
    TextView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_worklog_month)
    TextView tvWorklogMonth;
    @BindView(R.id.tv_worklog_append)
    TextView tvWorklogAppend;
    @BindView(R.id.iv_worklog_append)
    ImageView ivWorklogAppend;
    @BindView(R.id.ll_eorklog_append)
    LinearLayout llEorklogAppend;
    @BindView(R.id.tv_work_count)
    TextView tvWorkCount;
    @BindView(R.id.tv_late_count)
    TextView tvLateCount;
    @BindView(R.id.tv_leave_early)
    TextView tvLeaveEarly;
    @BindView(R.id.tv_un_clock)
    TextView tvUnClock;
    @BindView(R.id.tv_out_work)
    TextView tvOutWork;
    @BindView(R.id.tv_add_work)
    TextView tvAddWork;
    @BindView(R.id.tv_leave)
    TextView tvLeave;
    @BindView(R.id.ll_worklog_appened_view)
    LinearLayout llWorklogAppenedView;
    @BindView(R.id.tv_project_finish)
    TextView tvProjectFinish;
    @BindView(R.id.tv_project_finish_month)
    TextView tvProjectFinishMonth;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_weekmonyh)
    LinearLayout llWeekmonyh;
    @BindView(R.id.tv_report_projectname)
    TextView tvProjectName;
    @BindView(R.id.tv_report_num)
    TextView tvReportNum;
    @BindView(R.id.tv_report_weather)
    TextView tvReportWeather;
    @BindView(R.id.tv_report_temperature)
    TextView tvReportTemperature;
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    @BindView(R.id.et_content)
    TextView etContent;
    @BindView(R.id.et_problem)
    TextView etProblem;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.et_worklog_workSummary)
    TextView etWorklogWorkSummary;
    @BindView(R.id.ll_worklog_workSummary)
    LinearLayout llWorklogWorkSummary;
    @BindView(R.id.et_next_content)
    TextView etNextContent;
    @BindView(R.id.ll_next_content)
    LinearLayout llNextContent;
    @BindView(R.id.et_worklog_remrak)
    TextView etWorklogRemrak;
    @BindView(R.id.btn_enclosure)
    ImageView btnEnclosure;
    @BindView(R.id.ll_enclosure)
    LinearLayout llEnclosure;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.recycler_view_user)
    RecyclerView recyclerViewUser;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.view_comment)
    CommentView viewComment;
    @BindView(R.id.view_bottom_approval)
    ApprovalBottomViewNew viewBottom;
    @BindView(R.id.report_time_title)
    TextView reportTimeTitle;
    @BindView(R.id.report_time)
    TextView reportTime;

    /**
     * Set once in initView from the intent. When it is empty, no request is ever sent and the
     * screen keeps its empty starting state.
     */
    private String reportId;
    /**
     * One adapter serves both tabs; showUsers swaps its whole content when the tab changes.
     */
    private QuickAdapter<UserInfoData, QuickHolder> userAdapter;
    /**
     * Starts empty so that showing a tab before the read list arrives draws nothing rather than
     * failing; weeklysReadList replaces the whole list.
     */
    private List<UserInfoData> readUsers = new ArrayList<>();
    /**
     * Same rules as readUsers, for the tab at position 1.
     */
    private List<UserInfoData> unReadUsers = new ArrayList<>();
    /**
     * A second presenter that carries only the comment traffic. It is created in initBottom, which
     * runs before initView sends its first commentDetail call.
     */
    private ApprovalPresenter commentPresenter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_report_detail_all;
    }

    /**
     * The activity itself is the MeritsView, so the presenter's results come back through the
     * MeritsView callbacks below.
     */
    @Override
    protected MeritsPresenter createPresenter() {
        return new MeritsPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("汇报详情");
        // The report id travels as the plain string extra handled by IntentUtil.
        reportId = IntentUtil.getInstance().getString(this);
        // These starting states hide the attachment button, keep the overview collapsed to match
        // the "展开" label that onClick toggles, and hide the tabs until weeklysReadList has counts
        // to show.
        btnEnclosure.setVisibility(View.GONE);
        llWorklogAppenedView.setVisibility(View.GONE);
        tvWorklogAppend.setText("展开");
        llTab.setVisibility(View.GONE);
        // The list and the bottom bar are set up before the id check, so the views are in a usable
        // state even when the screen only shows the error toast.
        initUserList();
        initBottom();
        // A missing id stops here: the toast shows and nothing is requested.
        if (TextUtils.isEmpty(reportId)) {
            toastError("未找到该汇报");
            return;
        }
        // Three independent requests. Their results fill separate parts of the screen, so none of
        // them depends on another having arrived.
        mPresenter.weeklysDetail(reportId);
        mPresenter.weeklysReadList(reportId);
        commentPresenter.commentDetail(reportId, RECORD_TYPE);
    }

    /**
     * Read / unread receivers, one tab each.
     */
    private void initUserList() {
        userAdapter = new QuickAdapter<UserInfoData, QuickHolder>(R.layout.recycler_item_group_staff) {
            @Override
            protected void bindViewHolder(QuickHolder helper, UserInfoData item, int position) {
                // The display name falls back to userName when name is empty.
                // StringUtil.textString is applied before the initials are taken from it.
                String name = StringUtil.textString(TextUtils.isEmpty(item.getName()) ? item.getUserName() : item.getName());
                helper.setText(R.id.tv_name, name);
                TextView tvIcon = helper.getView(R.id.iv_icon);
                tvIcon.setText(DataHelper.getShortName(name));
                // INVISIBLE rather than GONE, so the delete icon's space in the shared item layout
                // is kept while the icon is not shown.
                helper.setVisibility(View.INVISIBLE, R.id.iv_delete);
            }

            @Override
            protected void onItemClick(UserInfoData item, int position) {
            }
        };
        RecyclerViewHelper.builder()
                .setRecyclerViewStyle(this, recyclerViewUser, 5)
                .setRecyclerViewAdapter(userAdapter);
        // Tab order is part of the contract: position 0 is read and position 1 is unread, as
        // relied on by showUsers and by getTabAt in weeklysReadList.
        tabs.addTab(tabs.newTab().setText("已读"));
        tabs.addTab(tabs.newTab().setText("未读"));
        // TabLayout selects the first tab as soon as it is added, before this listener exists. No
        // callback fires for that first selection, so weeklysReadList calls showUsers itself.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showUsers(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void showUsers(int tabPosition) {
        // Position 0 shows the read list and any other position shows the unread list. The adapter
        // receives a new ArrayList copied from the field, not the field's list itself.
        userAdapter.replaceData(new ArrayList<>(tabPosition == 0 ? readUsers : unReadUsers));
    }

    /**
     * The bottom bar offers only 评论 on a report; a sent comment reloads the comment list.
     */
    private void initBottom() {
        // Only listComment and commentSuccess do any work here; the approval list callback is left
        // empty on this screen.
        commentPresenter = new ApprovalPresenter(this, new ApprovalView() {
            @Override
            public void listData(List<ApprovalDetailData> data) {
            }

            @Override
            public void listComment(List<CommentEntity> data) {
                // Each comment response replaces the whole list shown in the comment view.
                viewComment.setData(data);
            }

            @Override
            public void commentSuccess() {
                // After a comment is sent, the full comment list is fetched again instead of the
                // new entry being appended locally.
                commentPresenter.commentDetail(reportId, RECORD_TYPE);
            }
        });
        viewBottom.setListener(new ApprovalBottomViewNew.OnClickListener() {
            @Override
            public void comment(String content, List<StaffData> atList) {
                // The @-mentioned staff travel with the text under the same report id and record
                // type that the comment list is loaded with.
                commentPresenter.commentAdd(reportId, content, atList, RECORD_TYPE);
            }

            @Override
            public void cuiban() {
            }

            @Override
            public void transfer(String remind) {
            }

            @Override
            public void zuofei() {
            }

            @Override
            public void reCreate() {
            }

            @Override
            public void createAgain() {
            }

            @Override
            public void approval(String type, String setp, String comment) {
            }

            @Override
            public void cancel() {
            }
        });
        // The bar starts hidden; weeklysData later passes it the report's data through
        // setButtonShowNoRecreat.
        viewBottom.setVisibility(View.GONE);
    }

    @Override
    public void weeklysData(WeeklyData data) {
        // A null detail leaves the default title and the empty starting layout in place.
        if (data == null) {
            return;
        }
        // The type decides the layout: "2" is the daily log, "1" the monthly report, and any other
        // value, including empty, is treated as weekly.
        String type = StringUtil.textString(data.getType());
        String typeName = data.weeklyType();
        // An empty type name keeps the "汇报详情" title set in initView.
        if (!TextUtils.isEmpty(typeName)) {
            setTitle(typeName + "详情");
        }
        // The author's name falls back to userName when createdByName is empty; the same name
        // feeds both the label and the initials.
        String author = TextUtils.isEmpty(data.getCreatedByName()) ? data.getUserName() : data.getCreatedByName();
        tvName.setText(StringUtil.textString(author));
        ivIcon.setText(DataHelper.getShortName(StringUtil.textString(author)));
        tvTime.setText(StringUtil.textString(data.getCreatedTime()));

        if ("2".equals(type)) {
            // 施工日志: one day, with project, number, weather and temperature.
            llDay.setVisibility(View.VISIBLE);
            // The daily log has one date, so only the start is shown, under the "日志日期" heading.
            llWeekmonyh.setVisibility(View.GONE);
            reportTimeTitle.setText("日志日期");
            reportTime.setText(StringUtil.textString(data.getStart()));
            tvProjectName.setText(StringUtil.textString(data.getProjectName()));
            tvReportNum.setText(StringUtil.textString(data.getNum()));
            tvReportWeather.setText(StringUtil.textString(data.getWeather()));
            tvReportTemperature.setText(StringUtil.textString(data.getTemperature()));
        } else {
            // 周报 / 月报: a period, with the author's work overview of the period's month.
            llDay.setVisibility(View.GONE);
            llWeekmonyh.setVisibility(View.VISIBLE);
            reportTimeTitle.setText("1".equals(type) ? "月报时间" : "周报时间");
            // Both ends go through textString before being joined with " 至 ", so a missing end
            // still produces a line rather than a null.
            reportTime.setText(StringUtil.textString(data.getStart()) + " 至 " + StringUtil.textString(data.getEnd()));
            String start = StringUtil.textString(data.getStart());
            // The month is the first seven characters of the start, for example "yyyy-MM" from a
            // start in "yyyy-MM-dd" form. A shorter start or a missing author id leaves the
            // overview header unset and sends no statistics request. Only the start's month is
            // used, even when the period runs into the next month.
            if (start.length() >= 7 && !TextUtils.isEmpty(data.getCreatedBy())) {
                String month = start.substring(0, 7);
                tvWorklogMonth.setText(month + " 工作概况");
                tvProjectFinishMonth.setText(month);
                // Fetched with the author's id, so the overview shows the report writer's figures
                // rather than the viewer's.
                mPresenter.myStatisticsYYMM(month, data.getCreatedBy());
            }
        }

        etContent.setText(StringUtil.textString(data.getCurrent()));
        // Problem, summary and next-step blocks collapse when empty, while the main content and
        // the remark always stay visible.
        showSection(llProblem, etProblem, data.getProblem());
        showSection(llWorklogWorkSummary, etWorklogWorkSummary, data.getWorkSummary());
        showSection(llNextContent, etNextContent, data.getNext());
        etWorklogRemrak.setText(StringUtil.textString(data.getRemark()));

        // Cleared first so that a repeated detail response does not add the attachments a second
        // time.
        llEnclosure.removeAllViews();
        List<FileEntity> files = data.getFileList();
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                FileShowView view = new FileShowView(this);
                // Each view receives the whole file list together with its own index.
                view.setData(files, i, 1);
                view.setViewListener(this);
                llEnclosure.addView(view);
            }
        }

        // The bottom bar is set up with empty approval lists, the author's id, the project id and
        // the report id, because a report has no approval steps.
        viewBottom.setButtonShowNoRecreat(new ArrayList<ApprovalData2>(), data.getCreatedBy(), "", false)
                .setCommonData(StringUtil.textString(data.getProjectId()), reportId, new ArrayList<ApprovalData2>());
    }

    /**
     * A text block shows only when it has content.
     */
    private void showSection(View block, TextView textView, String text) {
        // Both null and empty text count as no content, so the whole block is hidden rather than
        // showing an empty label.
        if (TextUtils.isEmpty(text)) {
            block.setVisibility(View.GONE);
        } else {
            block.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public void weeklysReadList(WeeklyData data) {
        // A null response or a null list becomes an empty list, so the size calls and showUsers
        // below always have a list to work with.
        readUsers = data == null || data.getReadUsers() == null ? new ArrayList<UserInfoData>() : data.getReadUsers();
        unReadUsers = data == null || data.getUnReadUsers() == null ? new ArrayList<UserInfoData>() : data.getUnReadUsers();
        // The tab bar is shown even when both lists are empty, in which case the labels read
        // "已读(0)" and "未读(0)".
        llTab.setVisibility(View.VISIBLE);
        TabLayout.Tab readTab = tabs.getTabAt(0);
        TabLayout.Tab unReadTab = tabs.getTabAt(1);
        if (readTab != null) {
            // The label carries the count, for example 3 readers gives "已读(3)".
            readTab.setText("已读(" + readUsers.size() + ")");
        }
        if (unReadTab != null) {
            unReadTab.setText("未读(" + unReadUsers.size() + ")");
        }
        // getSelectedTabPosition returns -1 when no tab is selected, so this falls back to the
        // read tab. The call redraws the current tab because the listener never fired for the
        // first selection.
        showUsers(tabs.getSelectedTabPosition() < 0 ? 0 : tabs.getSelectedTabPosition());
    }

    @Override
    public void staffStaiics(StatisticsStaffDetailData data) {
        // Values are passed in without a null check on data. The first five go straight to
        // setText, while overtime and leave go through StringUtil.doubleToStr.
        tvLeaveEarly.setText(data.getEarlyCount());
        tvLateCount.setText(data.getLaterCount());
        tvUnClock.setText(data.getQueka());
        tvOutWork.setText(data.getWaiqin());
        tvWorkCount.setText(data.getShiqin());
        tvAddWork.setText(StringUtil.doubleToStr(data.getJiaban()));
        tvLeave.setText(StringUtil.doubleToStr(data.getQingjia()));
    }

    /**
     * Progress updates of the month: their count and one row each.
     */
    @Override
    public void listProgressData(List<ProgressData> list) {
        // Rows are cleared before the new ones are added, so a repeated response does not stack
        // them. A null list shows a count of 0 and adds no rows.
        llContent.removeAllViews();
        int count = list == null ? 0 : list.size();
        tvProjectFinish.setText(String.valueOf(count));
        if (list == null) {
            return;
        }
        for (final ProgressData item : list) {
            LinearLayout row = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.recycler_item_project_child_detail, null);
            ((TextView) row.findViewById(R.id.tv_state)).setText(
                    TextUtils.isEmpty(item.getReviewUserId()) ? "未审核" : "已审核");
            ((TextView) row.findViewById(R.id.tv_name)).setText(StringUtil.textString(item.getCreatedByName()));
            ((TextView) row.findViewById(R.id.tv_time)).setText(StringUtil.textString(item.getProgressTime()));
            ((TextView) row.findViewById(R.id.tv_change_progress)).setText("更新进度：" + item.getProgress() + "%");
            ((TextView) row.findViewById(R.id.tv_real_progress)).setText("实际进度：" + item.getActualProgress() + "%");
            ((TextView) row.findViewById(R.id.tv_remark)).setText("描述：" + StringUtil.textString(item.getRemark()));
            // Tapping a row opens ReportProgressDetailActivity with that row's item passed as a
            // serializable extra; the item is final so the listener can capture it.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.getInstance().putSerializable(item)
                            .goActivity(ReportDetailAllActivity.this, ReportProgressDetailActivity.class);
                }
            });
            llContent.addView(row);
        }
    }

    @Override
    public void staffMouthStaiics(List<ClockInData> list) {
    }

    /**
     * 展开 / 收起 the work overview.
     */
    @OnClick(R.id.ll_eorklog_append)
    public void onClick(View view) {
        if (view.getId() == R.id.ll_eorklog_append) {
            // The current visibility decides the direction of the toggle, so the arrow angle and
            // the label always follow the panel's real state.
            if (llWorklogAppenedView.getVisibility() == View.GONE) {
                llWorklogAppenedView.setVisibility(View.VISIBLE);
                // The arrow turns 90 degrees while the panel is open and goes back to 0 when it
                // closes.
                ivWorklogAppend.setRotation(90);
                tvWorklogAppend.setText("收起");
            } else {
                llWorklogAppenedView.setVisibility(View.GONE);
                ivWorklogAppend.setRotation(0);
                tvWorklogAppend.setText("展开");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The bottom view is released before the activity's own teardown runs.
        viewBottom.onDestroy();
        super.onDestroy();
    }
}
