/*
 * Shows a bottom-anchored dialog where the user picks a date, a time, or both, and hands back a
 * year string, a "MM月dd日" date string and an "HH:mm" or "HH:mm:ss" time string when confirm is
 * tapped. builder() has to run first: it seeds the strings from the system clock, wires the number
 * pickers, tabs and calendar view, and creates the dialog that show() and dismiss() use.
 * setTime(String, String) then adjusts the mode and starting values from a caller's value and
 * format. The fields year, date, time and tag are shared state: calendar selection, the year
 * buttons and picker changes rewrite them and the tab labels, and chekCalendar() scrolls the
 * calendar to match.
 */
package com.galvitia.engine.widget.calendar;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.List;
import java.util.Objects;

/**
 * Of the implemented callbacks, only onCalendarSelect and onValueChange do any work; the others
 * have empty bodies.
 */
public class CalendarPopupWindow implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener,
        NumberPicker.OnValueChangeListener {

    private Context context;

    /**
     * Used by builder() to give the content the full screen width; stays null if the WindowManager
     * lookup returns null.
     */
    private Display display;

    /**
     * Receives the result on confirm; while it is null, the confirm button neither calls back nor
     * closes the dialog.
     */
    OnMeritsListener listener;

    /**
     * Created in builder(), so show() and dismiss() need builder() to have run.
     */
    private Dialog dialog;

    /**
     * -------------日历选择器-------------
     */
    private CalendarView mCalendarView;


    /**
     * 日期
     */
    private String date = "";
    /**
     * 年份
     */
    private String year = "";

    /**
     * 时间
     */
    private String time = "";
    /**
     * Lower bound for the minus-year button and the start of the calendar range.
     */
    private final int minYear = 1949;

    /**
     * Replaced in builder() by the current year plus 20, so a current year of 2030 gives 2050;
     * upper bound for the plus-year button and the end of the calendar range.
     */
    private int maxYear = 2021;
    /**
     * Mode selector: 1 keeps a date tab and a time tab, and a calendar click jumps to the time
     * tab; 2 is date-only with the time tab removed; 3 is time-only with the date tab removed, so
     * tab 0 shows the time.
     */
    private int tag = 1;

    /**
     * Set only by setTime(String, String) from the format; decides whether the seconds picker is
     * visible and whether the time string has a seconds part.
     */
    private boolean hasSeconds = false;

    LinearLayout llChooseYear;
    LinearLayout llTime;
    TextView tvYear;
    MyNumberPicker npHour, npMinute, npSeconds;
    TabLayout tabs;

    public CalendarPopupWindow(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    public CalendarPopupWindow builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_calendar, null);

        // Stretches the content to the display width so the bottom dialog spans the screen.
        view.setMinimumWidth(display.getWidth());

        year = DateUtil.getSystemDate("yyyy");
        // str2Int parses the "yyyy" string, and 20 years are added for the upper bound.
        maxYear = StringUtil.str2Int(year) + 20;
        date = DateUtil.getSystemDate("MM月dd日");
        time = DateUtil.getSystemDate("HH:mm");

        mCalendarView = view.findViewById(R.id.calendarView);

        tabs = view.findViewById(R.id.tabs);

        llTime = view.findViewById(R.id.ll_time);
        llChooseYear = view.findViewById(R.id.ll_choose_year);

        tvYear = view.findViewById(R.id.tv_year);
        npHour = view.findViewById(R.id.time_hour);
        npMinute = view.findViewById(R.id.time_minute);
        npSeconds = view.findViewById(R.id.time_seconds);

        // Order matters: the pickers read the seeded time, the tabs are labelled from date and
        // time, and chekCalendar() writes into both tabs, so it needs the tabs to exist first.
        initTimePicker();
        initTabs();

        initCalendarView();
        chekCalendar();
        view.findViewById(R.id.iv_year_jian).setOnClickListener(v -> {
            int temp = StringUtil.str2Int(year);
            // Stops at minYear, e.g. 1949 stays 1949, then re-scrolls the calendar to the new year
            // with the same month and day.
            temp = temp > minYear ? temp - 1 : temp;
            year = temp + "";
            chekCalendar();
        });

        view.findViewById(R.id.iv_year_jia).setOnClickListener(v -> {
            int temp = StringUtil.str2Int(year);
            // Mirror of the minus button, capped at maxYear.
            temp = temp < maxYear ? temp + 1 : temp;
            year = temp + "";
            chekCalendar();
        });

        view.findViewById(R.id.tv_concel).setOnClickListener(v -> {
            dismiss();
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (listener != null) {
                // The dialog closes before the listener gets the current year, date and time
                // strings.
                dismiss();
                listener.getTime(year, date, time);
            }
        });

        initDialog(view);

        return this;
    }


    private void initTabs() {
        // Tab 0 holds the date and tab 1 the time; setTime(String, String) may remove one of them
        // later.
        tabs.addTab(tabs.newTab().setText(date));
        tabs.addTab(tabs.newTab().setText(time));

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // After a tab has been removed (modes 2 and 3), selecting does not toggle
                // visibility; the visible layout is the one set by setTime(String, String).
                if (tabs.getTabCount() == 2) {
                    switch (tab.getPosition()) {
                        case 0:
                            mCalendarView.setVisibility(View.VISIBLE);
                            llTime.setVisibility(View.GONE);
                            break;
                        case 1:
                            mCalendarView.setVisibility(View.GONE);
                            llTime.setVisibility(View.VISIBLE);
                            break;
                        default:
                            // With exactly two tabs only positions 0 and 1 can occur.
                            throw new IllegalStateException("Unexpected value: " + tab.getPosition());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }



    /**
     * 初始化时间选择器的相关东西
     */
    private void initTimePicker() {
        // Each picker maps value i to the label at index i, so the picker value equals the hour,
        // minute or second number.
        npHour.setNumberPickerDividerHeight(1);
        String[] displayedValuesHour = {"00时", "01时", "02时", "03时", "04时", "05时", "06时", "07时", "08时",
                "09时", "10时", "11时", "12时", "13时", "14时", "15时", "16时", "17时", "18时", "19时", "20时",
                "21时", "22时", "23时"
        };
        npHour.setDisplayedValues(displayedValuesHour);
        // Without wrapping, scrolling stops at 0 and 23 instead of cycling.
        npHour.setWrapSelectorWheel(false);
        npHour.setMaxValue(23);
        npHour.setMinValue(0);
        npHour.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Every picker reports to onValueChange, which rebuilds the whole time string.
        npHour.setOnValueChangedListener(this);

        npMinute.setNumberPickerDividerHeight(1);
        npMinute.setWrapSelectorWheel(false);
        String[] displayedValuesMinute = new String[]{
                "00分", "01分", "02分", "03分", "04分", "05分", "06分", "07分", "08分", "09分", "10分", "11分", "12分", "13分", "14分", "15分",
                "16分", "17分", "18分", "19分", "20分", "21分", "22分", "23分", "24分", "25分", "26分", "27分", "28分", "29分", "30分", "31分",
                "32分", "33分", "34分", "35分", "36分", "37分", "38分", "39分", "40分", "41分", "42分", "43分", "44分", "45分", "46分", "47分",
                "48分", "49分", "50分", "51分", "52分", "53分", "54分", "55分", "56分", "57分", "58分", "59分"
        };
        npMinute.setDisplayedValues(displayedValuesMinute);
        npMinute.setMaxValue(59);
        npMinute.setMinValue(0);
        npMinute.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        npMinute.setOnValueChangedListener(this);

        npSeconds.setNumberPickerDividerHeight(1);
        npSeconds.setWrapSelectorWheel(false);
        String[] displayedValuesSeconds = new String[]{
                "00秒", "01秒", "02秒", "03秒", "04秒", "05秒", "06秒", "07秒", "08秒", "09秒", "10秒", "11秒", "12秒", "13秒", "14秒", "15秒",
                "16秒", "17秒", "18秒", "19秒", "20秒", "21秒", "22秒", "23秒", "24秒", "25秒", "26秒", "27秒", "28秒", "29秒", "30秒", "31秒",
                "32秒", "33秒", "34秒", "35秒", "36秒", "37秒", "38秒", "39秒", "40秒", "41秒", "42秒", "43秒", "44秒", "45秒", "46秒", "47秒",
                "48秒", "49秒", "50秒", "51秒", "52秒", "53秒", "54秒", "55秒", "56秒", "57秒", "58秒", "59秒"
        };
        npSeconds.setDisplayedValues(displayedValuesSeconds);
        npSeconds.setMaxValue(59);
        npSeconds.setMinValue(0);
        npSeconds.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        npSeconds.setOnValueChangedListener(this);

        // Applies the seeded time string to the pickers.
        setTime();
    }

    private void setTime() {
        // Expects at least two ':'-separated parts, e.g. "08:05" gives hour 8 and minute 5.
        String[] timeArray = time.split(":");
        npHour.setValue(StringUtil.str2Int(timeArray[0]));
        npMinute.setValue(StringUtil.str2Int(timeArray[1]));

        if (hasSeconds) {
            npSeconds.setVisibility(View.VISIBLE);
            // A two-part time with hasSeconds true shows the seconds picker but leaves its value
            // untouched.
            if (timeArray.length == 3) {
                npSeconds.setValue(StringUtil.str2Int(timeArray[2]));
            }
        } else {
            npSeconds.setVisibility(View.GONE);
        }
    }

    /**
     * Pads to two digits: 7 gives "07", 12 gives "12".
     */
    private String getFormaterTime(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }


    private void initDialog(View view) {

        dialog = new Dialog(context, R.style.ActionGeneralDialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();

        if (dialogWindow != null) {
            // Bottom-start gravity with zero offsets pins the dialog to the bottom edge.
            dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }
    }

    private void initCalendarView() {
        if (maxYear >= minYear) {
            // Range runs from 1 January of minYear to the last December day of maxYear; it is
            // skipped if maxYear is below minYear.
            mCalendarView.setRange(minYear, 1, 1, maxYear, 12, DateUtil.getDaysByYearMonth(maxYear, 12));
        }
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);

        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnWeekChangeListener(this);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Needs builder() first, because it touches the tabs and pickers. Any exception is swallowed,
     * leaving whatever fields were already changed, and an unrecognised format only clears
     * hasSeconds.
     */
    public CalendarPopupWindow setTime(String time, String format) {
        try {
            switch (format) {
                case "yyyy-MM-dd HH:mm:ss":
                case "HH:mm:ss":
                    hasSeconds = true;
                    break;
                case "yyyy-MM-dd HH:mm":
                case "HH:mm":
                case "yyyy-MM-dd":
                default:
                    hasSeconds = false;
                    break;
            }

            // With an empty value, only the mode is configured and the pickers get the
            // system-clock time; e.g. "yyyy-MM-dd HH:mm:ss" shows the seconds picker, but time
            // stays "HH:mm" until a picker moves.
            if (StringUtil.isEmpty(time)) {
                switch (format) {
                    case "yyyy-MM-dd":
                        tag = 2;
                        if (tabs.getTabCount() == 2) {
                            tabs.removeTabAt(1);
                        }
                        break;
                    case "yyyy-MM-dd HH:mm:ss":
                    case "yyyy-MM-dd HH:mm":
                        tag = 1;
                        break;
                    case "HH:mm:ss":
                    case "HH:mm":
                        llChooseYear.setVisibility(View.GONE);
                        if (tabs.getTabCount() == 2) {
                            tabs.removeTabAt(0);
                        }
                        tag = 3;
                        llTime.setVisibility(View.VISIBLE);
                        mCalendarView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                setTime();
                return this;
            }

            // A non-empty value is reformatted from the given pattern into year ("yyyy"), date
            // ("MM月dd日") and, when the pattern has a time part, time with or without seconds;
            // chekCalendar() then relabels the tabs and scrolls.
            switch (format) {
                case "yyyy-MM-dd":
                    tag = 2;
                    // Date-only mode keeps the system-clock time in the time field, and it is
                    // still passed to the listener.
                    year = DateUtil.formatDate(time, "yyyy-MM-dd", "yyyy");
                    date = DateUtil.formatDate(time, "yyyy-MM-dd", "MM月dd日");
                    if (tabs.getTabCount() == 2) {
                        tabs.removeTabAt(1);
                    }
                    chekCalendar();
                    break;
                case "yyyy-MM-dd HH:mm:ss":
                    tag = 1;
                    year = DateUtil.formatDate(time, "yyyy-MM-dd HH:mm:ss", "yyyy");
                    date = DateUtil.formatDate(time, "yyyy-MM-dd HH:mm:ss", "MM月dd日");
                    this.time = DateUtil.formatDate(time, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
                    setTime();
                    chekCalendar();
                    break;
                case "yyyy-MM-dd HH:mm":
                    tag = 1;
                    year = DateUtil.formatDate(time, "yyyy-MM-dd HH:mm", "yyyy");
                    date = DateUtil.formatDate(time, "yyyy-MM-dd HH:mm", "MM月dd日");
                    this.time = DateUtil.formatDate(time, "yyyy-MM-dd HH:mm", "HH:mm");
                    setTime();
                    chekCalendar();
                    break;
                case "HH:mm":
                case "HH:mm:ss":
                    // Time-only input is stored as given; once the date tab is removed, tab 0 is
                    // the former time tab and gets the new label.
                    this.time = time;
                    llChooseYear.setVisibility(View.GONE);
                    if (tabs.getTabCount() == 2) {
                        tabs.removeTabAt(0);
                    }
                    Objects.requireNonNull(tabs.getTabAt(0)).setText(this.time);
                    tag = 3;
                    setTime();
                    llTime.setVisibility(View.VISIBLE);
                    mCalendarView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {
        }
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    // 接口回调
    public interface OnMeritsListener {
        /**
         * year is "yyyy", date is "MM月dd日", and time is "HH:mm" or "HH:mm:ss" depending on
         * hasSeconds.
         */
        void getTime(String year, String date, String time);
    }

    public CalendarPopupWindow setListener(OnMeritsListener listener) {
        this.listener = listener;
        return this;
    }

    /***************************************************************************************************************
     * calendar view 方法 START
     ***********************************************************************************************************/
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Zero-pads month and day, so month 3 and day 7 give "03月07日", and refreshes the year
        // label and tab 0.
        year = "" + calendar.getYear();
        tvYear.setText(year);
        String month;
        String day;
        if (calendar.getMonth() < 10) {
            month = "0" + calendar.getMonth();
        } else {
            month = calendar.getMonth() + "";
        }

        if (calendar.getDay() < 10) {
            day = "0" + calendar.getDay();
        } else {
            day = "" + calendar.getDay();
        }
        date = month + "月" + day + "日";

        Objects.requireNonNull(tabs.getTabAt(0)).setText(date);
        // Only a user click in mode 1 with both tabs present moves on to the time tab.
        if (isClick) {
            if (tag == 1) {
                if (tabs.getTabCount() == 2) {
                    Objects.requireNonNull(tabs.getTabAt(1)).select();
                }
            }
        }
    }

    private void chekCalendar() {
        try {
            // Joins year and date into "yyyy年MM月dd日" and reformats it to "MM-dd" for splitting
            // into month and day.
            String str = DateUtil.formatDate(year + "年" + date, "yyyy年MM月dd日", "MM-dd");
            String[] dates = str.split("-");
            int maxDayOfMonth = DateUtil.getDaysByYearMonth(StringUtil.str2Int(year), StringUtil.str2Int(dates[0]));
            // A day past the month's length for that year falls back to 1, e.g. day 31 in a 30-day
            // month scrolls to day 1.
            int day = StringUtil.str2Int(dates[1]) <= maxDayOfMonth ? StringUtil.str2Int(dates[1]) : 1;

            // Relabels the tabs for the current mode; mode 1 needs both tabs to exist.
            switch (tag) {
                case 1:
                    Objects.requireNonNull(tabs.getTabAt(0)).setText(date);
                    Objects.requireNonNull(tabs.getTabAt(1)).setText(time);
                    break;
                case 2:
                    Objects.requireNonNull(tabs.getTabAt(0)).setText(date);
                    break;
                case 3:
                    Objects.requireNonNull(tabs.getTabAt(0)).setText(time);
                    break;
                default:
                    break;
            }
            // Failures here are only printed, so a bad year or date string leaves the calendar
            // where it was.
            mCalendarView.scrollToCalendar(StringUtil.str2Int(year), StringUtil.str2Int(dates[0]), day);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by the range listener; out-of-range taps are ignored.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onYearChange(int year) {
    }

    @Override
    public void onMonthChange(int year, int month) {

    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {

    }
    /***************************************************************************************************************
     * calendar view 方法 END
     ***********************************************************************************************************/

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Rebuilds the string from all pickers, whichever one changed, e.g. hour 9 and minute 5
        // give "09:05".
        if (hasSeconds) {
            time = getFormaterTime(npHour.getValue()) + ":" + getFormaterTime(npMinute.getValue()) + ":" + getFormaterTime(npSeconds.getValue());
        } else {
            time = getFormaterTime(npHour.getValue()) + ":" + getFormaterTime(npMinute.getValue());
        }

        // The time label sits on tab 1 in mode 1 and on the only tab in mode 3; mode 2 has no time
        // tab to update.
        if (tag == 1)
            Objects.requireNonNull(tabs.getTabAt(1)).setText(time);
        else if (tag == 3)
            Objects.requireNonNull(tabs.getTabAt(0)).setText(time);
    }


}
