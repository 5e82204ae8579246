/*
 * Shows one report passed in as a serializable extra: fills the current and next content and the
 * date range, then asks the presenter for the report creator's attendance figures over that range.
 * Results come back through the MeritsView callbacks. staffStaiics fills the count fields, and
 * listProgressData builds one clickable row per progress item, where each row opens
 * ReportProgressDetailActivity for that item. The remaining callbacks are left empty on this
 * screen.
 */
package com.galvitia.engine.activity.manage.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.data.report.ReportDetailData;
import com.galvitia.engine.model.data.report.WeeklyData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.presenter.MeritsPresenter;
import com.galvitia.engine.view.merits.MeritsView;

import java.util.List;

/**
 * 汇报详情
 */
public class ReportDetailActivity extends BaseTopBarActivity<MeritsPresenter> implements MeritsView {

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
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_next_content)
    TextView tvNextContent;
    @BindView(R.id.tv_leave)
    TextView tvLeave;

    /**
     * Report read from the intent in initView; it stays null when no extra was supplied, and then
     * nothing is filled or requested.
     */
    ReportDetailData entity;

    @Override
    protected MeritsPresenter createPresenter() {
        return new MeritsPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("报告详情");
        entity = (ReportDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        // Without a report there is no creator or range to query, so the screen keeps only its
        // title.
        if (entity == null) {
            return;
        }
        tvNextContent.setText(StringUtil.textString(entity.getNext()));
        tvContent.setText(StringUtil.textString(entity.getCurrent()));
        // Joins the raw start and end values around the separator with no null handling, unlike
        // the two content fields above it.
        tvTime.setText(entity.getStart() + " 至 " + entity.getEnd());
        // Runs last, so the request uses the creator and range of the report just shown; the
        // figures arrive later in staffStaiics.
        mPresenter.userSattendancesReport(entity.getCreatedBy(), entity.getStart(), entity.getEnd());
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_report_detail;
    }

    @Override
    public void staffMouthStaiics(List<ClockInData> data) {

    }

    @Override
    public void staffStaiics(StatisticsStaffDetailData data) {
        // Fills each count field directly from the statistics object; only the last two values go
        // through doubleToStr before display.
        tvLeaveEarly.setText(data.getEarlyCount());
        tvLateCount.setText(data.getLaterCount());
        tvUnClock.setText(data.getQueka());
        tvOutWork.setText(data.getWaiqin());
        // 实际考勤
        tvWorkCount.setText(data.getShiqin());
        // 加班
        tvAddWork.setText(StringUtil.doubleToStr(data.getJiaban()));
        // 请假
        tvLeave.setText(StringUtil.doubleToStr(data.getQingjia()));
    }

    @Override
    public void listProgressData(List<ProgressData> entityList) {
        // Clears earlier rows first, so a repeated callback replaces the list instead of
        // appending; a null or empty list leaves the container empty.
        llContent.removeAllViews();
        if (entityList != null && entityList.size() > 0) {
            for (int i = 0; i < entityList.size(); i++) {
                ProgressData data = entityList.get(i);
                llContent.addView(getProjectView(data));
            }
        }
    }

    /**
     * Builds one row for a progress item. The state label reads unreviewed when the review user id
     * is null or empty, and reviewed otherwise. The two percentages are plain concatenation, so a
     * progress of 40 shows as "更新进度：40%".
     */
    private View getProjectView(final ProgressData item) {
        // 进度
        LinearLayout llProgress = (LinearLayout) LayoutInflater
                .from(this).inflate(R.layout.recycler_item_project_child_detail, null);
        ((TextView) llProgress.findViewById(R.id.tv_state)).setText(
                TextUtils.isEmpty(item.getReviewUserId()) ? "未审核" : "已审核");
        ((TextView) llProgress.findViewById(R.id.tv_name)).setText(
                StringUtil.textString(item.getCreatedByName()));
        ((TextView) llProgress.findViewById(R.id.tv_time)).setText(
                StringUtil.textString(item.getProgressTime()));
        ((TextView) llProgress.findViewById(R.id.tv_change_progress)).setText("更新进度：" + item.getProgress() + "%");
        ((TextView) llProgress.findViewById(R.id.tv_real_progress)).setText("实际进度：" + item.getActualProgress() + "%");
        ((TextView) llProgress.findViewById(R.id.tv_remark)).setText("描述：" + StringUtil.textString(item.getRemark()));
        llProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the clicked item to the next screen through the same IntentUtil
                // serializable mechanism that initView uses to read its own report.
                IntentUtil.getInstance().putSerializable(item).
                        goActivity(ReportDetailActivity.this,
                                ReportProgressDetailActivity.class);
            }
        });
        return llProgress;
    }

    /**
     * Empty because this screen uses only the staff statistics and progress list callbacks.
     */
    @Override
    public void weeklysData(WeeklyData weeklysData) {

    }

    @Override
    public void weeklysReadList(WeeklyData weeklysData) {

    }
}
