/*
 * Shows one staff member's attendance month as a calendar with marked days and a list of that
 * day's clock-in records. The month string and the staff detail arrive as intent extras; initView
 * shows them, moves the calendar to that month and asks the presenter for the month's details.
 * staffMouthStaiics receives them, indexes each record by its work day in mapDetail, marks the
 * days on the calendar and lists the selected day. Later day taps go through onCalendarSelect,
 * which looks the day up in the same map and rebuilds the list.
 */
package com.galvitia.engine.activity.platform.clockin;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.DataHelper;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.statistics.StaffTrailData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;
import com.galvitia.engine.model.entity.clockin.ClockInItemEntity;
import com.galvitia.engine.presenter.StatisticsPresenter;
import com.galvitia.engine.view.StatisticsView;
import com.gyf.barlibrary.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarStatisticsActivity extends BaseNoTopBarActivity<StatisticsPresenter>
        implements CalendarView.OnCalendarSelectListener, StatisticsView{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    QuickAdapter mAdapter;
    /**
     * Keyed by the work day string exactly as the record returns it; lookups build zero-padded
     * year-month-day keys, so a record is found only if its work day uses that same form.
     */
    Map<String, ClockInData> mapDetail = new HashMap<>();
    StatisticsStaffDetailData detailData;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_calendar_statistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTop();
        mCalendarView.setOnCalendarSelectListener(this);
        // The month string is shown in tvRight, read back by chekCalendar and sent as the month of
        // the presenter request.
        String title = IntentUtil.getInstance().getString(this);
        // The staff detail extra is expected to be present, because its getters are called
        // directly below.
        detailData = (StatisticsStaffDetailData) IntentUtil.getInstance().getSerializableExtra(this);
        tvRight.setText(title);
        chekCalendar();
        tvName.setText(detailData.getName());
        tvGroup.setText("考勤组：" + StringUtil.textString(detailData.getRulesName()));
        mPresenter.statisticsYYMMDetail(detailData.getUserId(), title);
    }

    /**
     * Only a month other than the current yyyy-MM one scrolls the calendar, to day 1 of that
     * month; the string is split on '-' into year and month, and any exception, such as a string
     * without '-', is swallowed and leaves the calendar where it is.
     */
    private void chekCalendar() {
        String date = tvRight.getText().toString();
        if (!DateUtil.formatPattern(new Date(), "yyyy-MM").equals(date)) {
            try {
                String[] dates = date.split("-");
                mCalendarView.scrollToCalendar(StringUtil.str2Int(dates[0]),StringUtil.str2Int(dates[1]),1);
            }catch (Exception e){}

        }
    }

    private void initTop() {
      ImmersionBar.with(this)
                .statusBarView(topView)
                .fullScreen(true)
                .statusBarColor(R.color.colorView)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });
        toolbar.setNavigationIcon(R.mipmap.jian_tou_zuo);
    }

    @Override
    protected StatisticsPresenter createPresenter() {
        return new StatisticsPresenter(this,this);
    }

    @Override
    public void staffStaiics(StatisticsStaffDetailData data) {

    }

    @Override
    public void listStaffStaiics(List<StatisticsStaffDetailData> data) {

    }

    /**
     * Builds a calendar day carrying a scheme colour and text, the form setSchemeDate expects for
     * marking a day.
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

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Creates a new adapter and rewires the recycler view on each call, then fills it with the
     * given list; both the day selection and the month load call it.
     */
    private void initRecyclerView(List<ClockInItemEntity> list) {
        mAdapter = new QuickAdapter<ClockInItemEntity, QuickHolder>(
                R.layout.recycler_item_clock_in_detail) {


            @Override
            protected void bindViewHolder(QuickHolder holder,
                                          ClockInItemEntity data, int pos) {
                String clockState = "";
                // Code -1 means no punch: the re-clock, outside and error labels are all hidden
                // and the state reads 未打卡.
                if (data.getClockIn() == -1) {
                    clockState = "未打卡";
                    holder.setVisibility(false, R.id.tv_re_clock, R.id.tv_out, R.id.tv_clock_error);
                } else {
                    clockState = "已打卡" + data.getClockInTime();
                    holder.setVisibility(false, R.id.tv_re_clock);
                    if (TextUtils.isEmpty(data.getNormal())) {
                        holder.setVisibility(false, R.id.tv_out);
                    } else {
                        // A null or empty normal value hides the outside label; otherwise it shows
                        // only for the exact string "false".
                        holder.setVisibility("false".equals(data.getNormal()), R.id.tv_out);
                    }
                    // Positive codes show the error label and code 0 hides it; code 3 also resets
                    // the state line to 未打卡 and labels it 缺卡, while other positive codes take
                    // their label from the presenter.
                    if (data.getClockIn() > 0) {
                        holder.setVisibility(true, R.id.tv_clock_error);
                        if (data.getClockIn() == 3) {
                            clockState = "未打卡";
                            holder.setText(R.id.tv_clock_error, "缺卡");
                        } else {

                            holder.setText(R.id.tv_clock_error, mPresenter.getClockInText(data.getClockIn()));
                        }
                    } else {
                        holder.setVisibility(false, R.id.tv_clock_error);
                    }
                }

                holder.setText(R.id.tv_clock_info, clockState)
                        .setText(R.id.tv_place, StringUtil.textString(data.getPlace()))
                        .setText(R.id.tv_type, data.clockTypeText() + data.getRuleClockTime());
            }

            @Override
            protected void onItemClick(ClockInItemEntity data, int pos) {

            }
        };
        // The built helper is not kept, and no swipe layout or refresh listener is attached, so
        // this list cannot be pulled to refresh.
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(this, recyclerView, 2)
                .setRecyclerViewAdapter(mAdapter);
        mAdapter.replaceData(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Pads month and day to two digits so the key matches the stored work days: month 3, day 5
        // give "03" and "05".
        String month = calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "";
        String day = calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "";
        String date = calendar.getYear() + "-" + month + "-" + day;
        // A day with no loaded record shows an empty list.
        if (mapDetail.get(date) == null) {
            initRecyclerView(new ArrayList<>());
            return;
        }
        initRecyclerView(mapDetail.get(date).getClockInItemList());
    }

    @Override
    public void staffMouthStaiics(List<ClockInData> data) {
        // An empty answer clears the list but returns before mapDetail and the calendar marks are
        // reset, so those keep the previous load.
        if (data == null || data.size() == 0) {
            initRecyclerView(new ArrayList<>());
            return;
        }
        // Marks are keyed by the Calendar's toString, and a separate instance with the same fields
        // is built for the key and for the value.
        Map<String, Calendar> map = new HashMap<>();
        mapDetail = new HashMap<>();
        for (ClockInData detailData : data) {
            // An exception for one record is printed and that record gets no calendar mark; the
            // loop moves on to the next record.
            try {
                String[] dataArr = detailData.getAttendance().getWorkDay().split("-");
                int year = StringUtil.str2Int(dataArr[0]);
                int month = StringUtil.str2Int(dataArr[1]);
                int day = StringUtil.str2Int(dataArr[2]);
                mapDetail.put(detailData.getAttendance().getWorkDay(), detailData);
                String showText = DataHelper.getInstance().getClockStateStr(detailData.getClockState());

                // State 0 gets one scheme colour and every other state the other; the text for
                // each state comes from DataHelper.
                if (detailData.getClockState() == 0) {
                    map.put(getSchemeCalendar(year, month, day, 0xFF40db25, showText).toString(),
                            getSchemeCalendar(year, month, day, 0xFF40db25, showText));

                } else {
                    map.put(getSchemeCalendar(year, month, day, 0xFFFEA500, showText).toString(),
                            getSchemeCalendar(year, month, day, 0xFFFEA500, showText));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        mCalendarView.setSchemeDate(map);
        // After a load, the list shows the selected day's records.
        Calendar selected = mCalendarView.getSelectedCalendar();
        // Same zero padding as in onCalendarSelect, so the selected day's list appears without a
        // fresh tap.
        String date = selected.getYear() + "-" + (selected.getMonth() < 10 ? "0" : "") + selected.getMonth()
                + "-" + (selected.getDay() < 10 ? "0" : "") + selected.getDay();
        if (mapDetail.get(date) == null) {
            initRecyclerView(new ArrayList<>());
            return;
        }
        initRecyclerView(mapDetail.get(date).getClockInItemList());

    }

    @Override
    public void staffTrail(List<StaffTrailData> data) {

    }
}
