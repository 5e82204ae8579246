/*
 * Wraps a CalendarView with header texts for the selected date and arrow buttons that page the
 * calendar back and forward. It stores the shown day in milliseconds so getTime can return it.
 * Selection and long press both go through initViewData, which also runs once during init so the
 * headers and time match the calendar's initial selection. The out-of-range and year-change
 * callbacks do nothing.
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.engine.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

public class CalendarChooseView extends LinearLayout implements CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarLongClickListener, CalendarView.OnYearChangeListener{
    CalendarView calendarView;
    TextView tvYear,tvMonthDay,tvYearMonth;
    ImageView ivLaster,ivNext;
    Context context;
    long time;
    public CalendarChooseView(Context context) {
         super(context);
        init(context);
    }

    public CalendarChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        View layout = LayoutInflater.from(context).inflate(R.layout.view_calendar_choose, this);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        tvYear=layout.findViewById(R.id.tv_year);
        tvMonthDay=layout.findViewById(R.id.tv_month_day);
        ivLaster=layout.findViewById(R.id.iv_laster);
        tvYearMonth=layout.findViewById(R.id.tv_year_month);
        ivNext=layout.findViewById(R.id.iv_next);
        calendarView =layout.findViewById(R.id.calendarView);
        calendarView.setOnCalendarSelectListener(this);//设置监听
        calendarView.setOnYearChangeListener(this);//设置年份变化监听
        calendarView.setOnCalendarLongClickListener(this,false);//设置长按日期监听
        ivNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext();
            }
        });
        ivLaster.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre();
            }
        });
       // Seeds the headers and time before any user interaction, so getTime has a value straight
       // after construction.
       initViewData(calendarView.getSelectedCalendar());
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
       initViewData(calendar);

    }

    @Override
    public void onCalendarLongClick(Calendar calendar) {
        initViewData(calendar);
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onCalendarLongClickOutOfRange(Calendar calendar) {
    }
     /**
      * Month and day are written without zero padding: month 3 and day 5 give "3月5日" for the
      * month-day text and "-3" after the year in the year-month text.
      */
     private void initViewData(Calendar calendar){

        time= calendar.getTimeInMillis();
        tvMonthDay.setText(calendar.getMonth()+"月"+calendar.getDay()+"日");
        tvYear.setText(calendar.getYear()+"年");
        tvYearMonth.setText(calendar.getYear()+"-"+calendar.getMonth());

     }

    /**
     * Returns the milliseconds of the last day passed to initViewData, whether it was selected,
     * long-pressed or set at init.
     */
    public long getTime() {
        return time;
    }
}
