/*
 * Expandable statistics block for attendance data: a header shows a title and a total, and a
 * hidden container below it holds one inflated row per record, built by whichever set...Data
 * method the caller invokes. Each setter writes the header and removes the old rows. It then
 * collapses the container and shows the divider before it builds new rows, so the last setter
 * called decides what the block shows. Setters taking AttendanceData store their list in itemList,
 * and the two taking OverLeaveWorkData store theirs in overleaveWorkList. Tapping the header runs
 * onViewClicked, which toggles the container, the arrow rotation and the divider, and does nothing
 * while no rows exist.
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.Config;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.apply.ReClockInApplyActivity;
import com.galvitia.engine.model.data.clockin.AttendanceData;
import com.galvitia.engine.model.data.clockin.OverLeaveWorkData;
import com.galvitia.engine.model.data.clockin.RuleData;
import com.galvitia.engine.model.entity.clockin.ClockInItemEntity;
import com.galvitia.engine.model.entity.clockin.ClockStateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 统计视图View
 */

public class MyStatisticsView extends LinearLayout {
    /**
     * Filled by ButterKnife.bind in init from view_my_statistics. The setters write the title and
     * total into the first two views, and onViewClicked drives the arrow, the container and the
     * divider.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvTotal;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.view_spilt)
    View viewSpilt;
    /**
     * Kept from the constructor and used to inflate row layouts and to start the re-clock activity
     * from a row.
     */
    Context context;

    /**
     * Each setter replaces only the list for its own data type. onViewClicked expands only when
     * the last setter added rows.
     */
    List<AttendanceData> itemList;
    List<OverLeaveWorkData> overleaveWorkList;

    public MyStatisticsView(Context context) {
        super(context);
        init(context);
    }

    public MyStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor. Inflating with this view as root attaches view_my_statistics
     * and returns this view itself, so binding contentView fills the annotated fields and hooks
     * the ll_item click on this instance; every setter depends on those fields being bound.
     */
    private void init(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_my_statistics, this);
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        ButterKnife.bind(contentView);
    }

    /**
     * 设置缺卡打卡数据
     */
    public void setQueKaData(String title, String des, RuleData ruleData, List<AttendanceData> list) {
        // Builds one row per matching slot, not one per record. Each record's state JSON is
        // parsed, and each of its four slots (start1, end1, start2, end2) whose state equals 3
        // adds an entry carrying the matching scheduled time from ruleData, so one record can
        // yield up to four rows.
        this.itemList = list;
        tvName.setText(title);
        tvTotal.setText(des);
        ivNext.setRotation(0);
        llContent.removeAllViews();
        llContent.setVisibility(GONE);
        viewSpilt.setVisibility(VISIBLE);
        List<ClockInItemEntity> queKaList = new ArrayList<>();
        if (list != null) {
            for (AttendanceData dataBean : list) {
                ClockStateEntity clockStateEntity = GsonUtil.fromJson(dataBean.getState(), ClockStateEntity.class);
                // A record whose parsed state is null adds no rows.
                if (clockStateEntity != null) {
                    //上班一是否缺卡
                    if (clockStateEntity.getStart1() == 3) {
                        ClockInItemEntity itemEntity = new ClockInItemEntity();
                        itemEntity.setRuleClockTime(ruleData.getStart1());
                        itemEntity.setWorkDay(dataBean.getWorkDay());
                        itemEntity.setInTheCard(dataBean.getInTheCard());
                        queKaList.add(itemEntity);
                    }
                    //下班一是否缺卡
                    if (clockStateEntity.getEnd1() == 3) {
                        ClockInItemEntity itemEntity = new ClockInItemEntity();
                        itemEntity.setRuleClockTime(ruleData.getEnd1());
                        itemEntity.setWorkDay(dataBean.getWorkDay());
                        itemEntity.setInTheCard(dataBean.getInTheCard());
                        queKaList.add(itemEntity);
                    }
                    //上班二是否缺卡
                    if (clockStateEntity.getStart2() == 3) {
                        ClockInItemEntity itemEntity = new ClockInItemEntity();
                        itemEntity.setRuleClockTime(ruleData.getStart2());
                        itemEntity.setWorkDay(dataBean.getWorkDay());
                        itemEntity.setInTheCard(dataBean.getInTheCard());
                        queKaList.add(itemEntity);
                    }
                    //下班二是否缺卡
                    if (clockStateEntity.getEnd2() == 3) {
                        ClockInItemEntity itemEntity = new ClockInItemEntity();
                        itemEntity.setRuleClockTime(ruleData.getEnd2());
                        itemEntity.setWorkDay(dataBean.getWorkDay());
                        itemEntity.setInTheCard(dataBean.getInTheCard());
                        queKaList.add(itemEntity);
                    }
                }
            }
        }
        // With no matching slot, the header keeps des and the container stays empty, so header
        // taps do nothing.
        if (queKaList.size() == 0) {
            return;
        }
        // The caller's des is replaced by the row count; for example, two records with two
        // matching slots each show "4次".
        tvTotal.setText(queKaList.size() + "次");
        for (ClockInItemEntity bean : queKaList) {
            // Rows are inflated with a null parent, so the layout params on the item XML root are
            // not applied, and addView gives each row default LinearLayout params.
            LinearLayout contentLayout = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.view_item_que_ka, null);
            // This local tvName shadows the header field, so only the row's own label is written
            // in this loop.
            TextView tvName = contentLayout.findViewById(R.id.tv_name);
            TextView tvReClock = contentLayout.findViewById(R.id.tv_re_clock);
            // The re-clock label colour depends on whether inTheCard, passed through
            // StringUtil.textString, equals "1": redFF5 when it does, blue015 otherwise.
            if (StringUtil.textString(bean.getInTheCard()).equals("1")) {
                tvReClock.setTextColor(getResources().getColor(R.color.redFF5));
            } else {
                tvReClock.setTextColor(getResources().getColor(R.color.blue015));
            }
            // The rule time arrives as HH:mm:ss and is shown without seconds, so 09:00:00 becomes
            // 09:00 after the work day and its bracketed weekday.
            String time = DateUtil.formatDate(bean.getRuleClockTime(), "HH:mm:ss", "HH:mm");
            String week = DateUtil.dateToWeek(bean.getWorkDay(), "yyyy-MM-dd");
            tvName.setText(bean.getWorkDay() + " (" + week + ") " + time);
            contentLayout.findViewById(R.id.tv_re_clock).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The DATE extra joins the work day and the HH:mm rule time with one space,
                    // giving the form yyyy-MM-dd HH:mm, before ReClockInApplyActivity is started.
                    IntentUtil.getInstance().putString(Config.IntentKey.DATE, bean.getWorkDay()
                            + " " + DateUtil.formatDate(bean.getRuleClockTime(), "HH:mm:ss", "HH:mm")).goActivity(context, ReClockInApplyActivity.class);
                }
            });
            llContent.addView(contentLayout);
        }
    }

    /**
     * 设置出勤数据
     */
    public void setChuQinData(String title, String des, List<AttendanceData> list) {
        // One row per record, labelled with the work day, its weekday and the span from start1 to
        // end2 in HH:mm. A null or empty list leaves the header showing des and no rows.
        this.itemList = list;
        tvName.setText(title);
        tvTotal.setText(des);
        ivNext.setRotation(0);
        llContent.removeAllViews();
        llContent.setVisibility(GONE);
        viewSpilt.setVisibility(VISIBLE);
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        for (AttendanceData dataBean : list) {
            LinearLayout contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_item_chu_qin, null);
            TextView tvName = contentLayout.findViewById(R.id.tv_name);

            String time = DateUtil.formatDate(dataBean.getStart1(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            String time2 = DateUtil.formatDate(dataBean.getEnd2(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            String week = DateUtil.dateToWeek(dataBean.getWorkDay(), "yyyy-MM-dd");
            // If either formatted time is empty, the span is dropped, and only the day and weekday
            // remain, followed by a trailing space.
            if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(time2)) {
                tvName.setText(dataBean.getWorkDay()
                        + " (" + week + ") " + time + "-" + time2);
            } else {
                tvName.setText(dataBean.getWorkDay()
                        + " (" + week + ") ");
            }
            llContent.addView(contentLayout);
        }
    }

    /**
     * 设置旷工数据
     */
    public void setKuangGongData(String title, String des, List<AttendanceData> list) {
        // Builds rows in the same format, from the same layout and the same fields, as
        // setChuQinData; only the caller's title and des differ.
        this.itemList = list;
        tvName.setText(title);
        tvTotal.setText(des);
        ivNext.setRotation(0);
        llContent.removeAllViews();
        llContent.setVisibility(GONE);
        viewSpilt.setVisibility(VISIBLE);
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        for (AttendanceData dataBean : list) {
            LinearLayout contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_item_chu_qin, null);
            TextView tvName = contentLayout.findViewById(R.id.tv_name);

            String time = DateUtil.formatDate(dataBean.getStart1(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            String time2 = DateUtil.formatDate(dataBean.getEnd2(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            String week = DateUtil.dateToWeek(dataBean.getWorkDay(), "yyyy-MM-dd");
            if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(time2)) {
                tvName.setText(dataBean.getWorkDay()
                        + " (" + week + ") " + time + "-" + time2);
            } else {
                tvName.setText(dataBean.getWorkDay()
                        + " (" + week + ") ");
            }
            llContent.addView(contentLayout);
        }
    }

    /**
     * 设置外勤数据
     */
    public void setWaiQinData(String title, String des, List<AttendanceData> list) {
        // Same day, weekday and span label as setChuQinData, but uses the two-line common layout,
        // whose second line shows the place that getPlace extracts from start1Place.
        this.itemList = list;
        tvName.setText(title);
        tvTotal.setText(des);
        ivNext.setRotation(0);
        llContent.removeAllViews();
        llContent.setVisibility(GONE);
        viewSpilt.setVisibility(VISIBLE);
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        for (AttendanceData dataBean : list) {
            LinearLayout contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_item_common_statistics, null);
            TextView tvName = contentLayout.findViewById(R.id.tv_name);
            TextView tvInfo = contentLayout.findViewById(R.id.tv_info);

            String time = DateUtil.formatDate(dataBean.getStart1(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            String time2 = DateUtil.formatDate(dataBean.getEnd2(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            String week = DateUtil.dateToWeek(dataBean.getWorkDay(), "yyyy-MM-dd");
            if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(time2)) {
                tvName.setText(dataBean.getWorkDay() + " (" + week + ") " + time + "-" + time2);
            } else {
                tvName.setText(dataBean.getWorkDay() + " (" + week + ") ");
            }
            tvInfo.setText(getPlace(dataBean.getStart1Place()));
            llContent.addView(contentLayout);
        }
    }

    /**
     * 设置加班/请假数据
     */
    public void setJiaBanQingJiaData(String title, String des, List<OverLeaveWorkData> list) {
        // One row per record: the label shows the duration with 小时 appended, and the info line
        // shows start and end reformatted from yyyy-MM-dd HH:mm:ss to yyyy/MM/dd HH:mm:ss, joined
        // by a hyphen.
        this.overleaveWorkList = list;
        tvName.setText(title);
        tvTotal.setText(des);
        ivNext.setRotation(0);
        llContent.removeAllViews();
        llContent.setVisibility(GONE);
        viewSpilt.setVisibility(VISIBLE);
        if (overleaveWorkList == null || overleaveWorkList.size() == 0) {
            return;
        }
        for (OverLeaveWorkData dataBean : list) {
            LinearLayout contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_item_common_statistics, null);
            TextView tvName = contentLayout.findViewById(R.id.tv_name);
            TextView tvInfo = contentLayout.findViewById(R.id.tv_info);

            String time = DateUtil.formatDate(dataBean.getStart(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss");
            String time2 = DateUtil.formatDate(dataBean.getEnd(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss");
            tvName.setText(StringUtil.doubleToStr(dataBean.getDuration()) + "小时");
            tvInfo.setText(time + "-" + time2);
            llContent.addView(contentLayout);
        }
    }


    /**
     * 设置出差
     */
    public void setChuChaiData(String title, String des, List<OverLeaveWorkData> list) {
        // Same rows as setJiaBanQingJiaData, except that the duration is suffixed with 天 instead
        // of 小时.
        this.overleaveWorkList = list;
        tvName.setText(title);
        tvTotal.setText(des);
        ivNext.setRotation(0);
        llContent.removeAllViews();
        llContent.setVisibility(GONE);
        viewSpilt.setVisibility(VISIBLE);
        if (overleaveWorkList == null || overleaveWorkList.size() == 0) {
            return;
        }
        for (OverLeaveWorkData dataBean : list) {
            LinearLayout contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_item_common_statistics, null);
            TextView tvName = contentLayout.findViewById(R.id.tv_name);
            TextView tvInfo = contentLayout.findViewById(R.id.tv_info);

            String time = DateUtil.formatDate(dataBean.getStart(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss");
            String time2 = DateUtil.formatDate(dataBean.getEnd(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss");
            tvName.setText(StringUtil.doubleToStr(dataBean.getDuration()) + "天");
            tvInfo.setText(time + "-" + time2);
            llContent.addView(contentLayout);
        }
    }


    /**
     * 设置迟到/早退
     */
    public void setChiDaoZaoTuiData(String title, String type, String des, List<AttendanceData> list) {
        // type is the prefix handed to showHourSecond. A title containing 迟到 selects the later
        // fields and start times; any other title selects the early fields and end times.
        this.itemList = list;
        tvName.setText(title);
        tvTotal.setText(des);
        ivNext.setRotation(0);
        llContent.removeAllViews();
        llContent.setVisibility(GONE);
        viewSpilt.setVisibility(VISIBLE);
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        int total = 0;
        for (AttendanceData dataBean : list) {
            LinearLayout contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_item_common_statistics, null);
            TextView tvName = contentLayout.findViewById(R.id.tv_name);
            TextView tvInfo = contentLayout.findViewById(R.id.tv_info);

            String week = DateUtil.dateToWeek(dataBean.getWorkDay(), "yyyy-MM-dd");
            if (title.contains("迟到")) {
                String time = DateUtil.formatDate(dataBean.getStart1(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
                String time2 = DateUtil.formatDate(dataBean.getStart2(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
                // Within one record, the second slot wins when it is positive: later2 above 0 uses
                // later2 and the start2 time, otherwise later1 and the start1 time are used even
                // when later1 is 0. The early branch picks between early2 and early1 in the same
                // way.
                if (dataBean.getLater2() > 0) {
                    total += dataBean.getLater2();
                    tvInfo.setText(showHourSecond(dataBean.getLater2(), type));
                    tvName.setText(dataBean.getWorkDay() + " (" + week + ") " + StringUtil.textString(time2));
                } else {
                    total += dataBean.getLater1();
                    tvInfo.setText(showHourSecond(dataBean.getLater1(), type));
                    tvName.setText(dataBean.getWorkDay() + " (" + week + ") " + StringUtil.textString(time));
                }
            } else {
                String time = DateUtil.formatDate(dataBean.getEnd1(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
                String time2 = DateUtil.formatDate(dataBean.getEnd2(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
                if (dataBean.getEarly2() > 0) {
                    total += dataBean.getEarly2();
                    tvInfo.setText(showHourSecond(dataBean.getEarly2(), type));
                    tvName.setText(dataBean.getWorkDay() + " (" + week + ") " + StringUtil.textString(time2));
                } else {
                    total += dataBean.getEarly1();
                    tvInfo.setText(showHourSecond(dataBean.getEarly1(), type));
                    tvName.setText(dataBean.getWorkDay() + " (" + week + ") " + StringUtil.textString(time));
                }
            }

            // The header is rewritten on every row with the running total, so after the last row
            // it holds the full sum. For example, rows of 30 and 45 minutes give 75,
            // showHourSecond returns type plus "1小时15分钟", and the header becomes des plus
            // "，共1小时15分钟".
            String totalTime = showHourSecond(total, type);
            // String.replace swaps every occurrence of type for 共, not only the leading prefix.
            totalTime = totalTime.replace(type, "共");
            tvTotal.setText(des + "，" + totalTime);
            llContent.addView(contentLayout);
        }
    }

    /**
     * Splits a minute count into hours and minutes behind the type prefix: 125 gives "2小时5分钟", 120
     * drops the zero minutes to give "2小时", and anything under 60, such as 45, stays as "45分钟".
     */
    private String showHourSecond(int totalMin, String type) {
        String txt;
        int hour = totalMin / 60;
        if (hour > 0) {
            int min = totalMin - (hour * 60);
            if (min > 0) {
                txt = type + hour + "小时" + min + "分钟";
            } else {
                txt = type + hour + "小时";
            }
        } else {
            txt = type + totalMin + "分钟";
        }
        return txt;
    }

    /**
     * 获取打卡地址
     */
    private String getPlace(String palace) {
        // A trailing comma returns an empty string before any split, so "a,b,c," gives "".
        // Otherwise the third comma-separated field is returned, so "a,b,c,d" gives "c". Any
        // exception is caught and the input comes back unchanged: with fewer than three fields,
        // "a,b" stays "a,b", and a null input stays null.
        try {
            if (palace.endsWith(",")) {
                return "";
            }
            if (palace.contains(",")) {
                palace = palace.split(",")[2];
            }
        } catch (Exception e) {
        }
        return palace;
    }

    /**
     * Bound by ButterKnife in init to the ll_item header.
     */
    @OnClick(R.id.ll_item)
    public void onViewClicked() {
        // With no rows, a click neither expands nor collapses.
        if (llContent.getChildCount() == 0) {
            return;
        }
        // Collapsed means the arrow is at 0 degrees, the container is gone and the divider is
        // visible. Expanded means the arrow is at 90 degrees, the container is visible and the
        // divider is hidden. Every setter resets the block to the collapsed state.
        if (llContent.getVisibility() == VISIBLE) {
            ivNext.setRotation(0);
            llContent.setVisibility(GONE);
            viewSpilt.setVisibility(VISIBLE);
        } else {
            ivNext.setRotation(90);
            llContent.setVisibility(VISIBLE);
            viewSpilt.setVisibility(GONE);
        }
    }

}
