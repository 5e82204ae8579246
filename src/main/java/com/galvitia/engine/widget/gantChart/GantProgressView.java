/*
 * Draws one Gantt chart row for a task: a title cell, two horizontal ProgressBars placed along a
 * time axis, and a detail panel with the task's name, dates and durations. addProgress is the
 * entry point. It stores the axis label lists, then passes the scaled column width to the day,
 * month or year routine. That routine sets each bar's leftMargin and width in pixels from a date
 * pair: the first bar uses start time to expected end, the second uses actual time to end time.
 * Column positions come from linear searches over the stored label lists, so the lists must follow
 * the axis column order. upScrollX shifts the detail panel sideways, and tapping the title shows
 * or hides it.
 */
package com.galvitia.engine.widget.gantChart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.WindowUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.progress.ProgressTaskListData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GantProgressView extends LinearLayout {

  Context context;
  /**
   * Left margin in px applied to the detail panel; addProgress reapplies the stored value each
   * time a row is filled.
   */
  int scrollX=0;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.progress)
  ProgressBar progress;
  @BindView(R.id.progress2)
  ProgressBar progress2;
  @BindView(R.id.rl_content)
  RelativeLayout rlContent;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_time2)
  TextView tvTime2;
  @BindView(R.id.tv_days)
  TextView tvDays;
  @BindView(R.id.tv_days2)
  TextView tvDays2;
  @BindView(R.id.ll_detail_msg)
  LinearLayout llDetailMsg;
  /**
   * Day-axis labels, one per column in axis order; replaced by timeData on every addProgress call
   * and searched by exact string match in day mode.
   */
  List<String> list=new ArrayList<>();
  /**
   * Year or month label prefixes, one per column, used to find the column whose label a date
   * string starts with.
   */
  private List<String> yearsOrMonth;

  public GantProgressView(Context context) {
    super(context);
    init(context);
  }

  public GantProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public GantProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    this.context = context;
    // Inflating with this as root attaches the layout to this view, so the view that is bound
    // below is this LinearLayout itself.
    View view = LayoutInflater.from(context).inflate(R.layout.view_gant_progress, this);
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    ButterKnife.bind(view);
  }

  /**
   * Returns the index of the first day label equal to startDay, or 0 when the list is null, empty
   * or has no match, so an unmatched date lands in the first column.
   */
  private int renwuTimeStart(String startDay) {
    if(list==null||list.size()==0){
      return  0;
    }
    for (int i=0;i<list.size();i++){
      if(list.get(i).equals(startDay)){
        return i;
      }
    }
    return 0;
  }

  /**
   * Same exact-match search as renwuTimeStart, used for the end date; an end date missing from the
   * list also maps to column 0.
   */
  private int renwuTimeEnd(String endDay) {
    if(list==null||list.size()==0){
      return  0;
    }
    for (int i=0;i<list.size();i++){
      if(list.get(i).equals(endDay)){
        return i;
      }
    }
    return 0;
  }

  /**
   * Returns the index of the first label in yearsOrMonth that is a prefix of startDay, or 0 if
   * none matches or that list is null or empty.
   */
  private int renwuNian(String startDay,String endDay) {
    if(yearsOrMonth==null||yearsOrMonth.size()==0){
      return  0;
    }
    for (int i=0;i<yearsOrMonth.size();i++){
      if (startDay.startsWith(yearsOrMonth.get(i))){
        return i;
      }
    }
    return 0;
  }

  /**
   * Prefix search over yearsOrMonth for startDay, returning 0 when nothing matches; the empty
   * check guards the day list rather than yearsOrMonth.
   */
  private int renwuYueStart(String startDay,String endDay) {
    if(list==null||list.size()==0){
      return  0;
    }
    for (int i=0;i<yearsOrMonth.size();i++){
      if (startDay.startsWith(yearsOrMonth.get(i))){
        return i;
      }
    }
    return 0;
  }

  /**
   * width is one column in px, and rate scales it: with width 100 and rate 0.5 the bars use 50 px
   * per column. The title keeps the unscaled width.
   */
  public void addProgress(int width, ProgressTaskListData item, List<String> timeData, List<String> yearsList,int timeType,double rate) throws Exception {
    this.list = timeData;
    this.yearsOrMonth = yearsList;
    // Reapplies the last stored scroll offset, so a refilled row keeps its detail panel in the
    // same horizontal position.
    upScrollX(scrollX);
    RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
    params.width=width;
    params.height= WindowUtil.dip2px(context,31);
    tvTitle.setLayoutParams(params);
    tvTitle.setGravity(Gravity.CENTER);
    tvTitle.setText(item.getName());
    // Both bars are made visible first because a layout routine hides a bar whose dates are
    // missing; any timeType other than 0, 1 or 2 leaves the bars visible with their previous
    // layout params.
    progress.setVisibility(View.VISIBLE);
    progress2.setVisibility(View.VISIBLE);
    // 0 = day, 1 = month, 2 = year
    switch (timeType){
      case 0:
        initDaySet((int)(width*rate),item);
        break;
        case 1:
          initMonthSet((int)(width*rate),item);
        break;
      case 2:
        initYearSet((int)(width*rate),item);
        break;
    }
    tvName.setText(StringUtil.textString(item.getName()));
    tvTime.setText(String.format("预计时间：%s——%s", StringUtil.textString(item.getStartTime()),StringUtil.textString(item.getExpectedEnd())));
    // The actual end date is shown only when progress parses to exactly 100; otherwise the range
    // after the actual start stays empty.
    if (StringUtil.strToDouble(item.getProgress()) == 100) {
      tvTime2.setText(String.format("实际时间：%s——%s", StringUtil.textString(item.getActualTime()),
          StringUtil.textString(item.getEndTime())));
    } else {
      tvTime2.setText(String.format("实际时间：%s——%s", StringUtil.textString(item.getActualTime()), ""));
    }

    if (!StringUtil.isEmpty(item.getStartTime()) && !StringUtil.isEmpty(item.getExpectedEnd())) {

      // The duration is the number of entries DateUtil.getDays returns for the range, and a dash
      // stands in when either date is empty.
      tvDays.setText(String.format("周      期：%s天",DateUtil.getDays(item.getStartTime(),item.getExpectedEnd()).size()));
    } else {
      tvDays.setText(String.format("周      期：%s天", "——"));
    }

    if (!StringUtil.isEmpty(item.getActualTime()) && !StringUtil.isEmpty(item.getEndTime())) {

      tvDays2.setText(String.format("周      期：%s天",DateUtil.getDays(item.getActualTime(),item.getEndTime()).size()));
    } else {
      tvDays2.setText(String.format("周      期：%s天", "——"));
    }
  }

  private void initYearSet(int width,ProgressTaskListData item) {
    // Planned bar: the left margin is the year column index times width, plus the fraction of the
    // start year already elapsed. The bar width covers the rest of the first year, the full middle
    // years and the elapsed part of the last year.
    if (!StringUtil.isEmpty(item.getStartTime()) && !StringUtil.isEmpty(item.getExpectedEnd())) {
      int day=renwuNian(item.getStartTime(),item.getExpectedEnd());
      int count=DateUtil.getYearCount(item.getStartTime(),item.getExpectedEnd());
      RelativeLayout.LayoutParams paras = (RelativeLayout.LayoutParams) progress.getLayoutParams();
      int startYearDays=DateUtil.YearDaysCount(item.getStartTime());
      int endYearDays=DateUtil.YearDaysCount(item.getExpectedEnd());
      BigDecimal dayOfYear=new BigDecimal(DateUtil.dayOfYear(item.getStartTime())-1);
      // Fraction of the start year before the start day, rounded half-up to two decimals and
      // capped at 1.
      double yearPer=dayOfYear.divide(new BigDecimal(""+startYearDays),2, BigDecimal.ROUND_HALF_UP).doubleValue();
      if (yearPer > 1) {
        yearPer=1;
      }
      BigDecimal dayOfYear2=new BigDecimal((DateUtil.dayOfYear(item.getExpectedEnd())));
      double yearPer2=dayOfYear2.divide(new BigDecimal(""+endYearDays),2, BigDecimal.ROUND_HALF_UP).doubleValue();
      // A range within one year is sized by its day count over the start year's length; a result
      // of 0 px is raised to 1 so the bar stays drawn.
      if (count <= 1) {
        double dayper = new BigDecimal(DateUtil.getDays(item.getStartTime(), item.getExpectedEnd()).size()).divide(new BigDecimal(""+startYearDays),2,BigDecimal.ROUND_HALF_UP).doubleValue();
        int width3=(int)(width*dayper);
        paras.width = width3==0 ? 1 : width3;
      } else {
        // Example: width 100, yearPer 0.5, yearPer2 0.25 and count 3 give 50 + 100 + 25 = 175 px.
        paras.width = ((int)(width*(1-yearPer)) + (count-2) * width + (int)(width*yearPer2));
      }

      // A start on 01-01 begins exactly at its column edge, so no fractional offset is added.
      if (item.getStartTime().endsWith("01-01")) {
        paras.leftMargin = day*width;
      }else {
        paras.leftMargin = day*width+(int)(width*yearPer);
      }
      paras.height = WindowUtil.dip2px(context, 14);
      progress.setLayoutParams(paras);
      progress.setIndeterminate(false);
      progress.setProgress(100);
    } else {
      progress.setVisibility(View.INVISIBLE);
    }


    if (!StringUtil.isEmpty(item.getActualTime()) && !StringUtil.isEmpty(item.getEndTime())) {
      int day=renwuNian(item.getActualTime(),item.getEndTime());
      int count=DateUtil.getYearCount(item.getActualTime(),item.getEndTime());
      RelativeLayout.LayoutParams paras = (RelativeLayout.LayoutParams) progress2.getLayoutParams();
      // The actual-time bar uses the same geometry as the planned bar, but divides by a fixed 365
      // days instead of the year's own day count.
      BigDecimal yearBigDecimal=new BigDecimal(365);
      BigDecimal dayOfYear=new BigDecimal(DateUtil.dayOfYear(item.getActualTime())-1);
      double yearPer=dayOfYear.divide(yearBigDecimal,2, BigDecimal.ROUND_HALF_UP).doubleValue();
      if (yearPer > 1) {
        yearPer=1;
      }
      BigDecimal dayOfYear2=new BigDecimal((DateUtil.dayOfYear(item.getEndTime())));
      double yearPer2=dayOfYear2.divide(yearBigDecimal,2, BigDecimal.ROUND_HALF_UP).doubleValue();
      if (count <= 1) {
        double dayper = new BigDecimal(DateUtil.getDays(item.getActualTime(), item.getEndTime()).size()).divide(yearBigDecimal,2,BigDecimal.ROUND_HALF_UP).doubleValue();
        int width3=(int)(width*dayper);
        paras.width = width3==0 ? 1 : width3;
      } else {
        paras.width =(count-2)*width+(int)(width*(1- yearPer))+ (int)(width*yearPer2);
      }

      if (item.getActualTime().endsWith("01-01")) {
        paras.leftMargin = day*width;
      }else {
        paras.leftMargin = day*width+(int)(width*(yearPer));
      }
      paras.height = WindowUtil.dip2px(context, 14);
      progress2.setLayoutParams(paras);
      progress2.setIndeterminate(false);
      progress2.setProgress(100);
    } else {
      progress2.setVisibility(View.INVISIBLE);
    }
  }

  private void initMonthSet(int width,ProgressTaskListData item) {
    if (!StringUtil.isEmpty(item.getStartTime()) && !StringUtil.isEmpty(item.getExpectedEnd())) {
      // Month mode follows the year-mode geometry, with columns as months and fractions taken over
      // the days in the relevant month.
      int day=renwuYueStart(item.getStartTime(),item.getExpectedEnd());
      int count=DateUtil.getMonth(DateUtil.str2Date(item.getStartTime(),"yyyy-MM-dd"),DateUtil.str2Date(item.getExpectedEnd(),"yyyy-MM-dd"));
      RelativeLayout.LayoutParams paras = (RelativeLayout.LayoutParams) progress.getLayoutParams();
      int monthcouunt=DateUtil.getDaysByYearMonth(Integer.parseInt(DateUtil.formatDate(item.getStartTime(),"yyyy-MM-dd","yyyy")),Integer.parseInt(DateUtil.formatDate(item.getStartTime(),"yyyy-MM-dd","MM")));
      int monthcouunt2=DateUtil.getDaysByYearMonth(Integer.parseInt(DateUtil.formatDate(item.getExpectedEnd(),"yyyy-MM-dd","yyyy")),Integer.parseInt(DateUtil.formatDate(item.getExpectedEnd(),"yyyy-MM-dd","MM")));
      BigDecimal dayOfYear=new BigDecimal(DateUtil.formatDate(item.getStartTime(),"yyyy-MM-dd","dd"));
      // Day of month over that month's length, rounded to two decimals; unlike year mode, the
      // start day itself is counted, so the 15th of a 30-day month gives 0.5.
      double yearPer=dayOfYear.divide(new BigDecimal(""+monthcouunt),2, BigDecimal.ROUND_HALF_UP).doubleValue();
      BigDecimal dayOfYear2=new BigDecimal((DateUtil.formatDate(item.getExpectedEnd(),"yyyy-MM-dd","dd")));
      double yearPer2=dayOfYear2.divide(new BigDecimal(""+monthcouunt2),2, BigDecimal.ROUND_HALF_UP).doubleValue();
      if (count <= 1) {
        // For a single-month range, the day difference from differentDays2 is scaled by the start
        // month's length, with a 1 px minimum.
        double dayper = new BigDecimal(DateUtil.differentDays2(DateUtil.str2Date(item.getStartTime(), "yyyy-MM-dd"), DateUtil.str2Date(item.getExpectedEnd(), "yyyy-MM-dd"))).divide(new BigDecimal(""+monthcouunt),2,BigDecimal.ROUND_HALF_UP).doubleValue();
        int width3=(int)(width*dayper);
        paras.width = width3==0 ? 1 : width3;
      } else {
        // Example: width 100, yearPer 0.5, yearPer2 0.25 and a getMonth count of 3 give 50 + 100 +
        // 25 = 175 px.
        paras.width = ((int)(width*(1-yearPer))+(count-2)*width+ (int)(width*yearPer2));
      }

      // Dates are yyyy-MM-dd, so ending in 01 means the first of a month, which starts at the
      // column edge with no fractional offset.
      if (item.getStartTime().endsWith("01")) {
        paras.leftMargin = day*width;
      }else {
        paras.leftMargin = day*width+(int)(width*(yearPer));
      }
      paras.height = WindowUtil.dip2px(context, 14);
      progress.setLayoutParams(paras);
      progress.setIndeterminate(false);
      progress.setProgress(100);
    } else {
      progress.setVisibility(View.INVISIBLE);
    }


    if (!StringUtil.isEmpty(item.getActualTime()) && !StringUtil.isEmpty(item.getEndTime())) {
      // The actual-time bar repeats the planned-bar month calculation using the actual time and
      // end time.
      int day=renwuYueStart(item.getActualTime(),item.getEndTime());
      int count=DateUtil.getMonth(DateUtil.str2Date(item.getActualTime(),"yyyy-MM-dd"),DateUtil.str2Date(item.getEndTime(),"yyyy-MM-dd"));
      RelativeLayout.LayoutParams paras = (RelativeLayout.LayoutParams) progress2.getLayoutParams();
      int monthcouunt=DateUtil.getDaysByYearMonth(Integer.parseInt(DateUtil.formatDate(item.getActualTime(),"yyyy-MM-dd","yyyy")),Integer.parseInt(DateUtil.formatDate(item.getActualTime(),"yyyy-MM-dd","MM")));
      int monthcouunt2=DateUtil.getDaysByYearMonth(Integer.parseInt(DateUtil.formatDate(item.getEndTime(),"yyyy-MM-dd","yyyy")),Integer.parseInt(DateUtil.formatDate(item.getEndTime(),"yyyy-MM-dd","MM")));
      BigDecimal dayOfYear=new BigDecimal(DateUtil.formatDate(item.getActualTime(),"yyyy-MM-dd","dd"));
      double yearPer=dayOfYear.divide(new BigDecimal(""+monthcouunt),2, BigDecimal.ROUND_HALF_UP).doubleValue();
      BigDecimal dayOfYear2=new BigDecimal((DateUtil.formatDate(item.getEndTime(),"yyyy-MM-dd","dd")));
      double yearPer2=dayOfYear2.divide(new BigDecimal(""+monthcouunt2),2, BigDecimal.ROUND_HALF_UP).doubleValue();
      if (count <= 1) {
        double dayper = new BigDecimal(DateUtil.differentDays2(DateUtil.str2Date(item.getActualTime(), "yyyy-MM-dd"), DateUtil.str2Date(item.getEndTime(), "yyyy-MM-dd"))).divide(new BigDecimal(""+monthcouunt),2,BigDecimal.ROUND_HALF_UP).doubleValue();
        int width3=(int)(width*dayper);
        paras.width = width3==0 ? 1 : width3;
      } else {
        paras.width = (count-2)*width+ (int)((1-yearPer)*width) + (int)(width*yearPer2);
      }

      if (item.getActualTime().endsWith("01")) {
        paras.leftMargin = day*width;
      }else {
        paras.leftMargin = day*width+(int)(width*(yearPer));
      }
      paras.height = WindowUtil.dip2px(context, 14);
      progress2.setLayoutParams(paras);
      progress2.setIndeterminate(false);
      progress2.setProgress(100);
    } else {
      progress2.setVisibility(View.INVISIBLE);
    }
  }

  private void initDaySet(int width,ProgressTaskListData item) {
    if (!StringUtil.isEmpty(item.getStartTime()) && !StringUtil.isEmpty(item.getExpectedEnd())) {
        // Day mode maps dates directly to column indexes. Example: start at index 2, end at index
        // 4 and width 40 give a count of 3, a width of 120 px and a left margin of 80 px.
        int day=renwuTimeStart(item.getStartTime());
      // Inclusive span, so a one-day task covers one column; if the end date is not found it maps
      // to 0, which can leave count at zero or below.
      int count=renwuTimeEnd(item.getExpectedEnd())-day+1;
      RelativeLayout.LayoutParams paras = (RelativeLayout.LayoutParams) progress.getLayoutParams();
      paras.width = count * width;
      paras.height = WindowUtil.dip2px(context, 14);
      paras.leftMargin = day*width;
      progress.setLayoutParams(paras);
      progress.setIndeterminate(false);
      progress.setProgress(100);
    } else {
      progress.setVisibility(View.INVISIBLE);
    }


    if (!StringUtil.isEmpty(item.getActualTime()) && !StringUtil.isEmpty(item.getEndTime())) {
      // The actual bar uses the same index math with the actual time and end time.
      int day=renwuTimeStart(item.getActualTime());
      int count=renwuTimeEnd(item.getEndTime())-day+1;
      RelativeLayout.LayoutParams paras = (RelativeLayout.LayoutParams) progress2.getLayoutParams();
      paras.width = count * width;
      paras.height = WindowUtil.dip2px(context, 14);
      paras.leftMargin = day*width;
      progress2.setLayoutParams(paras);
      progress2.setIndeterminate(false);
      progress2.setProgress(100);
    } else {
      progress2.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Stores the offset and shifts the full-width detail panel right by that many pixels within its
   * RelativeLayout parent.
   */
  public void upScrollX(int scrollX) {
    this.scrollX = scrollX;
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llDetailMsg.getLayoutParams();
    layoutParams.width = LayoutParams.MATCH_PARENT;
    layoutParams.height = LayoutParams.WRAP_CONTENT;
    layoutParams.leftMargin = this.scrollX;
    llDetailMsg.setLayoutParams(layoutParams);
  }

  /**
   * Switches the detail panel between VISIBLE and GONE; if the panel is INVISIBLE, neither branch
   * matches and a tap leaves it unchanged.
   */
  @OnClick(R.id.tv_title)
  public void onClick() {
    if (llDetailMsg.getVisibility() == View.VISIBLE) {
      llDetailMsg.setVisibility(View.GONE);
    } else if (llDetailMsg.getVisibility() == View.GONE) {
      llDetailMsg.setVisibility(View.VISIBLE);
    }
  }

}
