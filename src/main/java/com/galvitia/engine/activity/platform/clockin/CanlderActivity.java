/*
 * Shows one staff member's clock-in results for a month as calendar marks, with the punches of one
 * chosen day listed below. `initView` reads a month string in year-month form and a
 * `StatisticsStaffDetailData` from the intent, fills the header, scrolls the calendar and requests
 * that month. The presenter answers in `staffMouthStaiics`, which marks each work day on the
 * calendar, stores its `ClockInData` in `mapDetail` by work-day string, and lists the selected or
 * first day. Changing month through the popup or by swiping sends a new request. Tapping a day
 * only reads from `mapDetail`.
 */
package com.galvitia.engine.activity.platform.clockin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.ImageScanActivity;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.statistics.StaffTrailData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.model.entity.clockin.ClockInItemEntity;
import com.galvitia.engine.presenter.StatisticsPresenter;
import com.galvitia.engine.view.StatisticsView;
import com.galvitia.engine.widget.calendar.YearMonthPopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 个人考勤记录详情
 */
public class CanlderActivity extends BaseNoTopBarActivity<StatisticsPresenter> implements
        CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener,
        CalendarView.OnWeekChangeListener, View.OnClickListener, StatisticsView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon)
    TextView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    QuickAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Keys are work-day strings in year-month-day form, as returned by `getWorkDay()`.
     * `onCalendarSelect` zero-pads its key so the lookups match.
     */
    LinkedHashMap<String, ClockInData> mapDetail = new LinkedHashMap<>();
    /**
     * 点击日期
     */
    private String selectDate;
    private int mYear;
    /**
     * The initial month from the intent. It becomes the `tvRight` text that `chekCalendar` parses
     * and that the first request uses.
     */
    String date;
    StatisticsStaffDetailData detailData;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_canlder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarDarkMode();
        initTop();
        date = IntentUtil.getInstance().getString(this);
        detailData = (StatisticsStaffDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        tvRight.setText(date);
        //设置日期变化监听
        mCalendarView.setOnCalendarSelectListener(this);
        //设置年份变化监听
        mCalendarView.setOnYearChangeListener(this);
        //设置月份变化监听
        mCalendarView.setOnMonthChangeListener(this);
        //设置周变化监听
        mCalendarView.setOnWeekChangeListener(this);
        // Runs after `tvRight` holds the intent month, because `chekCalendar` parses that text.
        chekCalendar();
        tvName.setText(detailData.getName());
        ivIcon.setText(DataHelper.getShortName(detailData.getName()));
        tvGroup.setText("考勤组：" + StringUtil.textString(detailData.getRulesName()));
        // The reply arrives in `staffMouthStaiics`.
        mPresenter.statisticsYYMMDetail(detailData.getUserId(), date);
    }

    @Override
    protected StatisticsPresenter createPresenter() {
        return new StatisticsPresenter(this, this);
    }

    private void initTop() {
        ImmersionBar.with(this).statusBarColor(R.color.colorView).navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f).init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.icon_fanhui_black);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup starts at the month currently shown. A picked month updates the label,
                // scrolls the calendar to it and requests that month's data.
                new YearMonthPopupWindow(activity).builder()
                        .setTime(tvRight.getText().toString())
                        .setListener(new YearMonthPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String time) {
                                tvRight.setText(time);
                                chekCalendar();
                                mPresenter.statisticsYYMMDetail(detailData.getUserId(), time);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * 检查当月显示
     */
    private void chekCalendar() {
        // Expects year-month text split by `-`. The second part becomes the label, so a month part
        // of "07" displays `（07月）`.
        String month = tvRight.getText().toString();
        try {
            String[] months = month.split("-");
            tvMonth.setText(String.format("（%s月）", months[1]));
            // The calendar lands on day 1, unless the shown month is the current system month, in
            // which case it lands on today's day of the month.
            int day = 1;
            if (month.equals(DateUtil.formatDate(DateUtil.getSystemDate(), "yyyy-MM-dd", "yyyy-MM"))) {
                day = StringUtil.str2Int(DateUtil.formatDate(DateUtil.getSystemDate(), "yyyy-MM-dd", "dd"));
            }
            mCalendarView.scrollToCalendar(StringUtil.str2Int(months[0]), StringUtil
                    .str2Int(months[1]), day);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the day marker given to `setSchemeDate`; its color and scheme text decide how that
     * day is drawn.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String scheme) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(scheme);
        return calendar;
    }

    @Override
    public void staffStaiics(StatisticsStaffDetailData data) {

    }

    @Override
    public void staffTrail(List<StaffTrailData> data) {

    }

    @Override
    public void staffMouthStaiics(List<ClockInData> clockInList) {
        // For an empty or null reply, only the list is cleared. The calendar marks and `mapDetail`
        // are left as they were.
        if (clockInList == null || clockInList.size() == 0) {
            initRecyclerView(new ArrayList<>());
            return;
        }
        LinkedHashMap<String, Calendar> map = new LinkedHashMap<>();
        // A fresh map per reply, so days from an earlier month are not kept once new data arrives.
        mapDetail = new LinkedHashMap<>();
        for (ClockInData clockInData : clockInList) {
            try {
                // A work day that cannot be split into three parts throws here. The catch below
                // skips that entry, and the remaining entries are still processed.
                String[] workDays = clockInData.getAttendance().getWorkDay().split("-");
                int year = StringUtil.str2Int(workDays[0]);
                int month = StringUtil.str2Int(workDays[1]);
                int day = StringUtil.str2Int(workDays[2]);
                mapDetail.put(clockInData.getAttendance().getWorkDay(), clockInData);
                String scheme = DataHelper.getInstance().getClockStateStr(clockInData.getClockState());
                // Clock state 0 gets one scheme color, and every other state gets the other.
                // Entries are keyed by the marker's `toString()`, so a later entry with the same
                // key replaces an earlier one.
                if (clockInData.getClockState() == 0) {
                    map.put(getSchemeCalendar(year, month, day, 0xff40db25, scheme).toString(), getSchemeCalendar(year, month, day, 0xff40db25, scheme));
                } else {
                    map.put(getSchemeCalendar(year, month,day,0xfffea500,scheme).toString(),getSchemeCalendar(year,month,day,0xfffea500,scheme));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCalendarView.setSchemeDate(map);
        String workDay;
        // With no tapped date yet, the first day of the shown month is listed. For a month label
        // ending in "-07", the key ends in "-07-01".
        if (selectDate == null || selectDate.equals("")) {
            workDay = tvRight.getText().toString().trim() + "-" + "01";
        } else {
            workDay = selectDate;
        }
        if (mapDetail.get(workDay) == null) {
            initRecyclerView(new ArrayList<>());
        } else {
            initRecyclerView(mapDetail.get(workDay).getClockInItemList());
        }
    }

    @Override
    public void listStaffStaiics(List<StatisticsStaffDetailData> listStaff) {

    }

    /**
     * Builds a new adapter on every call and attaches it, then fills it with the list. A null list
     * is shown as empty.
     */
    private void initRecyclerView(List<ClockInItemEntity> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Captured for the connector rules, which depend on the total row count.
        final int size = list.size();
        mAdapter = new QuickAdapter<ClockInItemEntity, QuickHolder>(R.layout.recycler_item_clock_in_kaoqin) {

            @Override
            protected void bindViewHolder(QuickHolder helper, final ClockInItemEntity item, int postion) {
                // These rules set the timeline connectors. The first row has no top line. With two
                // rows, the second row closes the line. The last row has a top line only.
                if (postion == 0) {
                    helper.setInVisibility(false, R.id.view_top);
                    helper.setInVisibility(true, R.id.view_bottom);
                } else if (postion == 1 && size <= 2) {
                    helper.setInVisibility(true, R.id.view_top);
                    helper.setInVisibility(false, R.id.view_bottom);
                } else if (postion == 1 && size > 2) {
                    helper.setInVisibility(true, R.id.view_top);
                    helper.setInVisibility(true, R.id.view_bottom);
                } else if (postion < size - 1) {
                    helper.setInVisibility(true, R.id.view_top);
                    helper.setInVisibility(true, R.id.view_bottom);
                } else {
                    helper.setInVisibility(true, R.id.view_top);
                    helper.setInVisibility(false, R.id.view_bottom);
                }

                String clockInTime;
                // A clockIn of -1 means no punch: the actions, badge and remark are hidden.
                if (item.getClockIn() == -1) {
                    helper.setVisibility(false, R.id.tv_reason);
                    helper.setVisibility(false, R.id.tv_scan_image, R.id.tv_re_clock, R.id.tv_buka,
                            R.id.tv_out, R.id.tv_clock_error);
                    clockInTime = "未打卡";
                } else {
                    // The remark is considered only when `normal` is the text "false" or the
                    // clock-in code is 1 or 2. It is then shown only if the reason is non-empty,
                    // though its text is set either way.
                    if (StringUtil.textString(item.getNormal()).equals("false") || item.getClockIn() == 1 || item.getClockIn() == 2) {
                        if (StringUtil.isEmpty(item.getReason())) {
                            helper.setVisibility(false, R.id.tv_reason);
                        } else {
                            helper.setVisibility(true, R.id.tv_reason);
                        }
                        helper.setText(R.id.tv_reason, "备注：" + StringUtil.textString(item.getReason()));
                    } else {
                        helper.setVisibility(false, R.id.tv_reason);
                    }
                    clockInTime = "已打卡" + item.getClockInTime();
                    helper.setVisibility(false, R.id.tv_re_clock);
                    // The `tv_out` marker appears only when `normal` is exactly "false"; an empty
                    // value hides it.
                    if (TextUtils.isEmpty(item.getNormal())) {
                        helper.setVisibility(false, R.id.tv_out);
                    } else {
                        helper.setVisibility("false".equals(item.getNormal()), R.id.tv_out);
                    }
                    helper.setVisibility(!TextUtils.isEmpty(item.getClockPhoto()), R.id.tv_scan_image);
                    helper.setVisibility(true, R.id.tv_clock_error);
                    // The badge text comes from the presenter for this clock-in code.
                    helper.setText(R.id.tv_clock_error, mPresenter.getClockInText(item.getClockIn()));
                    // Clock-in codes map to four badge styles: 3 and 4 share one, 0, 5 and 7 share
                    // another, 1 and 2 a third, and any other code uses the default.
                    switch (item.getClockIn()) {
                        case -1:
                        case 3:
                        case 4:
                            helper.setTextColor(R.id.tv_clock_error, getResources().getColor(R.color.redFF5));
                            helper.setBackgroundRes(R.id.tv_clock_error, R.drawable.bg_state_ffe3e3_ra3);
                            break;
                        case 0:
                        case 5:
                        case 7:
                            helper.setTextColor(R.id.tv_clock_error, getResources().getColor(R.color.blue015));
                            helper.setBackgroundRes(R.id.tv_clock_error, R.drawable.bg_state_e4e_ra3);
                            break;
                        case 1:
                        case 2:
                            helper.setTextColor(R.id.tv_clock_error, getResources().getColor(R.color.orange663));
                            helper.setBackgroundRes(R.id.tv_clock_error, R.drawable.bg_state_fff1e3_ra3);
                            break;
                        default:
                            helper.setTextColor(R.id.tv_clock_error, getResources().getColor(R.color.green_2FD));
                            helper.setBackgroundRes(R.id.tv_clock_error, R.drawable.bg_state_e3fafa_ra3);
                            break;
                    }
                }
                // Every row, punched or not, shows its time text, place, and clock type followed
                // by the rule's clock time.
                helper.setText(R.id.tv_clock_info, clockInTime)
                        .setText(R.id.tv_place, StringUtil.textString(item.getPlace()))
                        .setText(R.id.tv_type, item.clockTypeText() + item.getRuleClockTime());
                helper.setVisibility(!TextUtils.isEmpty(item.getClockPhoto()), R.id.tv_scan_image);
                // Opens `ImageScanActivity` with the string "0" and a one-element serializable
                // list holding this punch's photo.
                helper.getView(R.id.tv_scan_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> thumbs = new ArrayList<>();
                        thumbs.add(item.getClockPhoto());
                        List<String> headers = new ArrayList<>();
                        String date = DateUtil.formatDate(item.getWorkDay(), "yyyy-MM-dd", "yyyy年MM月dd日");
                        headers.add(date + "\t" + DateUtil.dateToWeek(item.getWorkDay(), "yyyy-MM-dd") + "\n" + item.getClockInTime());
                        IntentUtil.getInstance().putString("0").putSerializable((Serializable) thumbs)
                                .goActivity(activity, ImageScanActivity.class);
                    }
                });
            }

            @Override
            protected void onItemClick(ClockInItemEntity item, int postion) {


            }

        };
        // The new adapter replaces any previous one on the same recycler view.
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(this, recyclerView, 1)
                .setRecyclerViewAdapter(mAdapter);
        mAdapter.replaceData(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Zero-pads the month, so 7 becomes "07" and 12 stays "12". This keeps the label in the
        // same year-month form that `chekCalendar` and the request use.
        String months = month < 10 ? "0" + month : "" + month;
        tvRight.setText(year + "-" + months);
        tvMonth.setText(String.format("（%s月）", months));
        // Every month change, including swipes on the calendar, fetches that month's data again.
        mPresenter.statisticsYYMMDetail(detailData.getUserId(), year + "-" + months);
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Builds the same zero-padded key as the work days. For example, month 3 and day 9 give a
        // key ending in "-03-09".
        String month = calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "";
        String day = calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "";
        // Kept so that a later reply for the month lists this day instead of the first of the
        // month.
        selectDate = calendar.getYear() + "-" + month + "-" + day;
        // Only the data already loaded is consulted; a date with no stored record shows an empty
        // list.
        if (mapDetail.get(selectDate) == null) {
            initRecyclerView(new ArrayList<>());
        } else {
            initRecyclerView(mapDetail.get(selectDate).getClockInItemList());
        }
    }

}
