/*
 * Monthly attendance and progress screen for the logged-in user, driven by the "yyyy-MM" month
 * held in tvRight. initView sets that month to the current one and chekCalendar sends the
 * statistics request and scrolls the calendar to it. The presenter answers through staffStaiics
 * (summary counts), staffMouthStaiics (per-day records that mark the calendar and fill mapDetail)
 * and listProgressData (progress views). Tapping a day looks up its record in mapDetail and lists
 * its clock-in items. isClickTopDate stops onMonthChange from sending its own request while a
 * picker-driven scroll runs, until staffStaiics clears it.
 */
package com.galvitia.engine.activity.manage.merits;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.PickerViewUtil;
import com.galvitia.common.util.StatusBarUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.ImageScanActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.data.report.WeeklyData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.model.entity.MeritsEntity;
import com.galvitia.engine.model.entity.ProgressEntity;
import com.galvitia.engine.model.entity.clockin.ClockInItemEntity;
import com.galvitia.engine.presenter.MeritsPresenter;
import com.galvitia.engine.presenter.StatisticsPresenter;
import com.galvitia.engine.view.merits.MeritsView;
import com.galvitia.engine.widget.merits.MeritsProgressView;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class MeritsManageActivity extends BaseNoTopBarActivity<MeritsPresenter> implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, MeritsView {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_group)
    TextView tvGroup;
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
    @BindView(R.id.tv_work_day)
    TextView tvWorkDay;
    @BindView(R.id.tv_add_work)
    TextView tvAddWork;
    @BindView(R.id.tv_leave)
    TextView tvLeave;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_icon)
    TextView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.ll_eorklog_append)
    LinearLayout llEorklogAppend;
    @BindView(R.id.iv_worklog_append)
    ImageView ivWorklogAppend;
    @BindView(R.id.tv_worklog_append)
    TextView tvWorklogAppend;
    @BindView(R.id.ll_worklog_appened_view)
    LinearLayout llWorklogAppenedView;
    @BindView(R.id.iv_append)
    ImageView ivAppend;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_day_month)
    TextView tvDayMonth;
    @BindView(R.id.tv_worklog_month)
    TextView tvWorklogMonth;
    @BindView(R.id.tv_project_finish)
    TextView tvProjectFinish;
    @BindView(R.id.tv_project_finish_month)
    TextView tvProjectFinishMonth;
    @BindView(R.id.merits_manage)
    RelativeLayout meritsManage;


    /**
     * Null until staffStaiics delivers a result; the btn_add branch passes it on even while it is
     * still null.
     */
    StatisticsStaffDetailData staffDetail;
    StatisticsPresenter statisticsPresenter;
    /**
     * Keyed by the record's workDay string, expected as "yyyy-MM-dd". Each staffMouthStaiics call
     * replaces the whole map, so only the last requested month can be looked up.
     */
    LinkedHashMap<String, ClockInData> mapDetail = new LinkedHashMap<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_merits_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSystemBarTint();
        initTop();

        //底部适配
        if (StatusBarUtil.hasNavigationBarShow(this)) {
            // Adds bottom padding equal to the navigation bar height so the bar does not cover the
            // bottom of the content.
            meritsManage.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(this));
        }

        String date = DateUtil.formatPattern(new Date(), "yyyy-MM");
        tvRight.setText(date);
        // The listeners are attached only after this first request has been sent.
        chekCalendar(date);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        statisticsPresenter = new StatisticsPresenter(this);
    }


    /**
     * Sends the month request first and only then parses the string, so a malformed value with no
     * "-" still sends the request. It then fails at yyMMArray[1], the swallowed exception skips
     * the scroll, and nothing is reported.
     */
    private void chekCalendar(String date) {
        try {
            mPresenter.statisticsYYMMDetail(MyApplication.getApplication().getLoginInfo().getId(), date);
            String[] yyMMArray = date.split("-");
            String monty = yyMMArray[1];
            // Strips one leading zero from the month part: "07" becomes "7", while "12" is left as
            // it is.
            if (monty.startsWith("0")) {
                monty = monty.substring(1, monty.length());
            }
            // The day argument is 1 when the month differs from DateUtil.formatPattern2 of now,
            // otherwise 0.
            int day = !date.equals(DateUtil.formatPattern2(new Date())) ? 1 : 0;
            mCalendarView.scrollToCalendar(StringUtil.str2Int(yyMMArray[0]), StringUtil.str2Int(monty), day);
        } catch (Exception e) {

        }
    }

    /**
     * Makes the status bar transparent, with topView reserved in its place and dark icons, and
     * routes the toolbar back arrow to onBackResult.
     */
    private void initTop() {
        ImmersionBar.with(this)
                .statusBarView(topView)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
    }

    @Override
    protected MeritsPresenter createPresenter() {
        return new MeritsPresenter(this, this);
    }

    /**
     * 月份改变
     */
    @Override
    public void onMonthChange(int year, int month) {
        // The flag starts true, so month swipes before the first staffStaiics result send no
        // request. The picker sets it again before scrolling, because chekCalendar already sends
        // the request for that month.
        if (isClickTopDate) {
            return;
        }
        // Zero-pads the month (3 becomes "03") so tvRight keeps the "yyyy-MM" form that getDate
        // and the picker check compare against.
        String mm = month < 10 ? "0" + month : "" + month;

        tvDay.setText("每日记录");
        tvDayMonth.setText(String.format("（%s月）", mm));
        tvProjectFinish.setText("项目完成情况");
        tvProjectFinishMonth.setText(String.format("（%s月）", mm));

        tvRight.setText(year + "-" + mm);
        mPresenter.statisticsYYMMDetail(MyApplication.getApplication().getLoginInfo().getId(), year + "-" + mm);
    }

    /**
     * 日历选中
     *
     * @param calendar
     * @param isClick
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Month and day are zero-padded to build the same "yyyy-MM-dd" form used as a mapDetail
        // key. A day with no record shows an empty list.
        String monty = calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "";
        String day = calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "";

        String clickDay = calendar.getYear() + "-"
                + monty + "-"
                + day;
        ClockInData data = mapDetail.get(clickDay);
        if (data == null) {
            initRecyclerView(new ArrayList<>());
            return;
        }

        initRecyclerView(mapDetail.get(clickDay).getClockInItemList());

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * 根据日期获取经过格式化得到的Calendar对象
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color,
                                       String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * 员工/月记录 返回
     */
    @Override
    public void staffMouthStaiics(List<ClockInData> resData) {
        // A null or empty result clears the previous map, calendar marks and list, then returns.
        if (resData == null || resData.size() == 0) {
            // Resets the map, the calendar marks and the list so that nothing from the previous
            // month stays visible.
            mapDetail = new LinkedHashMap<>();
            mCalendarView.setSchemeDate(new LinkedHashMap<>());
            initRecyclerView(new ArrayList<>());
            return;
        }

        LinkedHashMap<String, Calendar> map = new LinkedHashMap<>();
        mapDetail = new LinkedHashMap<>();
        for (ClockInData detail : resData) {

            try {
                // A record whose workDay cannot be split into three parts throws here before the
                // put below. It is then printed and left out of both mapDetail and the calendar
                // marks, while the loop goes on with the next record.
                String[] dates = detail.getAttendance().getWorkDay().split("-");
                int year = StringUtil.str2Int(dates[0]);
                int month = StringUtil.str2Int(dates[1]);
                int day = StringUtil.str2Int(dates[2]);

                mapDetail.put(detail.getAttendance().getWorkDay(), detail);
                String state = DataHelper.getInstance().getClockStateStr(detail.getClockState());

                // Clock state 0 is marked green and every other state orange; the label text comes
                // from DataHelper for both.
                if (detail.getClockState() == 0) {
                    // The Calendar is built twice from the same values: once to make the key and
                    // once as the stored value.
                    map.put(getSchemeCalendar(year, month, day, 0xFF40db25, state).toString(),
                            getSchemeCalendar(year, month, day, 0xFF40db25, state));
                } else {
                    map.put(getSchemeCalendar(year, month, day, 0xFFFEA500, state).toString(),
                            getSchemeCalendar(year, month, day, 0xFFFEA500, state));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        mCalendarView.setSchemeDate(map);
        // After marking, the list shows today's record when the displayed month is the current
        // one, and otherwise the first day of the displayed month.
        String today = getDate();
        ClockInData data = mapDetail.get(today);
        if (data == null) {
            initRecyclerView(new ArrayList<>());
            return;
        }

        initRecyclerView(mapDetail.get(today).getClockInItemList());

    }

    /**
     * Builds the default day for the list. For a month other than the current one, "-01" is
     * appended to tvRight's "yyyy-MM" text. For the current month, today's full date is used.
     */
    private String getDate() {
        String date = tvRight.getText().toString();
        String dateCurrent = DateUtil.formatPattern(new Date(), "yyyy-MM");
        if (!date.equals(dateCurrent)) {//不是当前月份
            return date + "-01";
        } else {
            return DateUtil.formatPattern(new Date(), "yyyy-MM-dd");
        }
    }

    /**
     * 加载RecyclerView
     */
    private void initRecyclerView(List<ClockInItemEntity> mlist) {
        // A new adapter is created on every call and attached again through RecyclerViewHelper, so
        // each call replaces the list.
        QuickAdapter<ClockInItemEntity, QuickHolder> mAdapter = new QuickAdapter<ClockInItemEntity, QuickHolder>(R.layout.recycler_item_clock_in_worklog) {

            @Override
            protected void bindViewHolder(QuickHolder helper, final ClockInItemEntity item, int postion) {
                // (postion + 1) % 2 == 1 holds for positions 0, 2, 4…: those rows pass false for
                // view_top and true for view_bottom, and odd positions get the reverse.
                if ((postion + 1) % 2 == 1) {
                    helper.setInVisibility(false, R.id.view_top);
                    helper.setInVisibility(true, R.id.view_bottom);
                } else {
                    helper.setInVisibility(true, R.id.view_top);
                    helper.setInVisibility(false, R.id.view_bottom);
                }

                String clockTip = "未打卡";
                // A clockIn of -1 hides all three badges and keeps the "未打卡" tip. Any other value
                // hides the re-clock badge and shows tv_out only when normal is the string
                // "false".
                if (item.getClockIn() == -1) {
                    helper.setVisibility(false, R.id.tv_re_clock);
                    helper.setVisibility(false, R.id.tv_out);
                    helper.setVisibility(false, R.id.tv_clock_error);
                } else {
                    String clockInTime = item.getClockInTime();
                    helper.setVisibility(false, R.id.tv_re_clock);
                    if (TextUtils.isEmpty(item.getNormal())) {
                        helper.setVisibility(false, R.id.tv_out);
                    } else {
                        helper.setVisibility("false".equals(item.getNormal()), R.id.tv_out);
                    }
                    // Above 0 the error badge is shown. Value 3 gets a fixed label and keeps the
                    // default tip, while other values take the presenter's text and show the clock
                    // time. At 0 or below (other than -1), the badge is shown with no text set
                    // here and the tip is the clock time.
                    if (item.getClockIn() > 0) {
                        helper.setVisibility(true, R.id.tv_clock_error);
                        if (item.getClockIn() == 3) {
                            helper.setText(R.id.tv_clock_error, "缺卡");
                        } else {
                            helper.setText(R.id.tv_clock_error, statisticsPresenter.getClockInText(item.getClockIn()));
                            clockTip = clockInTime;
                        }
                    } else {
                        helper.setVisibility(true, R.id.tv_clock_error);
                        clockTip = clockInTime;
                    }


                }
                helper.setText(R.id.tv_clock_info, clockTip);


                helper.setText(R.id.tv_place, StringUtil.textString(item.getPlace()));
                helper.setText(R.id.tv_type, item.clockTypeText() + item.getRuleClockTime());

                String clockPhoto = item.getClockPhoto();
                // The scan badge is visible only when a photo exists. The click listener is
                // attached in either case.
                helper.setVisibility(!TextUtils.isEmpty(clockPhoto), R.id.tv_scan_image);
                helper.getView(R.id.tv_scan_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> datas = new ArrayList<>();
                        datas.add(item.getClockPhoto());

                        List<String> datasDate = new ArrayList<>();
                        datasDate.add(DateUtil.formatDate(item.getWorkDay(), "yyyy-MM-dd", "yyyy年MM月dd日")
                                + "\t" + DateUtil.dateToWeek(item.getWorkDay(), "yyyy-MM-dd") + "\n" + item.getClockInTime());
                        // Opens ImageScanActivity with the string "0" and a one-element list
                        // holding this item's photo.
                        IntentUtil.getInstance()
                                .putString("0").putSerializable((Serializable) datas)
                                .goActivity(MeritsManageActivity.this.activity, ImageScanActivity.class);
                    }
                });
            }

            @Override
            protected void onItemClick(ClockInItemEntity item, int postion) {

            }
        };


        RecyclerViewHelper.builder().openLoadAnimation()
                .setRecyclerViewStyle(this, mRecyclerView, 1)
                .setRecyclerViewAdapter(mAdapter);
        // Fills the new adapter and then refreshes it; an empty list shows no rows.
        mAdapter.replaceData(mlist);
        mAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.ll_eorklog_append, R.id.tv_right, R.id.btn_add, R.id.tv_project_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                String currentData = DateUtil.formatPattern10(new Date());
                PickerViewUtil.showPickerTimeAsPop(this, tvRight, "yyyy-MM", new PickerViewUtil.OnDataChangedListener() {
                    @Override
                    public void notifyDataChanged() {
                        // The picker has already written the chosen month into tvRight. Removing
                        // "-" and comparing as integers orders months chronologically when both
                        // strings share the same layout. A later month triggers a toast and
                        // tvRight is reset to currentData.
                        if (StringUtil.str2Int(currentData.replaceAll("-", "")) < StringUtil.str2Int(tvRight.getText().toString().replaceAll("-", ""))) {
                            toastError("不能选择未来的日子");
                            tvRight.setText(currentData);
                            return;
                        }
                        tvDay.setText("每日记录");
                        tvDayMonth.setText(String.format("（%s月）", DateUtil.formatDate(tvRight.getText().toString(), "yyyy-MM", "MM")));
                        tvProjectFinish.setText("项目完成情况");
                        tvProjectFinishMonth.setText(String.format("（%s月）", DateUtil.formatDate(tvRight.getText().toString(), "yyyy-MM", "MM")));

                        // Reads staffDetail, which is set only after staffStaiics has delivered a
                        // result; skipped until then.
                        if (staffDetail != null) {
                            tvName.setText(String.format("%s", staffDetail.getName()));
                            ivIcon.setText(String.format("%s", DataHelper.getShortName(staffDetail.getName())));
                        }
                        // Raised before scrollToCurrent so the month-change callback sends no
                        // request of its own; chekCalendar sends it instead, and staffStaiics
                        // lowers the flag again.
                        isClickTopDate = true;
                        mCalendarView.scrollToCurrent();
                        chekCalendar(tvRight.getText().toString());
                    }
                });
                break;
            case R.id.btn_add://添加工作日志

                // Bundles the progress list, the staff summary (either may still be null if their
                // results have not arrived) and the displayed month for the next screen.
                MeritsEntity entity = new MeritsEntity();
                entity.setProgressList(progressList);
                entity.setStaffDetail(staffDetail);
                entity.setYearMonth(tvRight.getText().toString());
                IntentUtil.getInstance().putSerializable(entity).goActivity(this, WorkReportChooseActivity.class);
                break;
            case R.id.ll_eorklog_append://月汇总
                // Toggles the monthly summary: the visible state shows "收起" with the arrow at 0°,
                // the hidden state shows "展开" with the arrow turned 180°.
                if (llWorklogAppenedView.getVisibility() == View.GONE) {
                    llWorklogAppenedView.setVisibility(View.VISIBLE);
                    ivWorklogAppend.setRotation(0);
                    tvWorklogAppend.setText("收起");
                } else {
                    llWorklogAppenedView.setVisibility(View.GONE);
                    ivWorklogAppend.setRotation(180);
                    tvWorklogAppend.setText("展开");
                }
                break;
        }
    }

    @Override
    public void staffStaiics(StatisticsStaffDetailData resData) {
        staffDetail = resData;
        // Lowers the flag so later month swipes send their own requests through onMonthChange
        // again.
        isClickTopDate = false;
        tvDay.setText("每日记录");
        tvDayMonth.setText(String.format("（%s月）", DateUtil.formatDate(tvRight.getText().toString(), "yyyy-MM", "MM")));

        tvWorklogMonth.setText(String.format("%s月汇总", DateUtil.formatDate(tvRight.getText().toString(), "yyyy-MM", "MM")));

        tvProjectFinish.setText("项目完成情况");
        tvProjectFinishMonth.setText(String.format("（%s月）", DateUtil.formatDate(tvRight.getText().toString(), "yyyy-MM", "MM")));

        // Reads the name through staffDetail, which was assigned from resData just above.
        tvName.setText(String.format("%s", staffDetail.getName()));
        ivIcon.setText(String.format("%s", DataHelper.getShortName(staffDetail.getName())));
        tvGroup.setText("考勤组：" + StringUtil.textString(resData.getRulesName()));
        tvLeaveEarly.setText(resData.getEarlyCount());
        tvLateCount.setText(resData.getLaterCount());
        tvUnClock.setText(resData.getQueka());
        tvOutWork.setText(resData.getWaiqin());
        tvWorkCount.setText(resData.getShiqin());
        tvWorkDay.setText(resData.getYingqin() + "");
        tvAddWork.setText(StringUtil.doubleToStr(resData.getJiaban()));
        tvLeave.setText(StringUtil.doubleToStr(resData.getQingjia()));
    }

    @Override
    public void weeklysData(WeeklyData weeklysData) {

    }

    @Override
    public void weeklysReadList(WeeklyData detail) {

    }

    /**
     * Set by listProgressData and read when btn_add builds the entity; null until that result
     * arrives.
     */
    List<ProgressData> progressList;
    /**
     * Starts true, so onMonthChange does nothing until the first staffStaiics result.
     */
    boolean isClickTopDate = true;

    @Override
    public void listProgressData(List<ProgressData> progressData) {

        progressList = progressData;
        // Old views are removed first, so a null or empty result leaves the section blank.
        // Otherwise the presenter's getProgressCollect turns the list into entities, and each
        // entity gets one MeritsProgressView.
        llContent.removeAllViews();
        if (progressData != null && progressData.size() > 0) {
            llContent.removeAllViews();
            for (ProgressEntity progressEntity : mPresenter.getProgressCollect(progressData)) {
                MeritsProgressView progressDayView = new MeritsProgressView(activity);
                progressDayView.setData(progressEntity);
                llContent.addView(progressDayView);
            }
        }
    }


}
