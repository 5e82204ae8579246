// Stand-in for com.haibin.calendarview.Calendar (CalendarView by huanghaibin), which no registry
// serves: one day of the calendar, optionally carrying a mark (scheme text and colour).
package com.haibin.calendarview;

import java.util.Locale;

/**
 * A calendar day. Month is 1-12. {@link #toString()} gives the day as yyyyMMdd, the key under which
 * CalendarView.setSchemeDate looks a day's mark up.
 */
public class Calendar {

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Text of the day's mark. */
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    String getScheme() {
        return scheme;
    }

    /** Colour of the day's mark (a colour value). */
    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    int getSchemeColor() {
        return schemeColor;
    }

    /**
     * Midnight at the start of this day, in the default time zone.
     */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
