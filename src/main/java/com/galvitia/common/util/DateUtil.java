/*
 * Static helpers that parse, format and compare date strings with SimpleDateFormat and a set of
 * pattern constants, and that count days, months and years with Calendar arithmetic. Most parsing
 * helpers do not throw on bad input: they return null, 0, an empty string or the input itself,
 * depending on the method. The one-argument parsePattern picks a pattern from the string's length
 * and otherwise falls back to parseToDate, and formatDateStr reformats on top of it. Most methods
 * build a new SimpleDateFormat on each call, while toDate and isToday reuse per-thread formatters
 * held in ThreadLocal fields.
 */
package com.galvitia.common.util;

import android.text.TextUtils;

import com.galvitia.engine.model.data.project.ProjectBudgetExpendData;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DateUtil {

    /**
     * Pattern strings for SimpleDateFormat; several hold the same text, such as pattern6 and
     * pattern22, or pattern7, pattern24 and pattern29.
     */
    public static final String pattern1 = "HH:mm";
    public static final String pattern2 = "yyyy-MM";
    public static final String pattern4 = "yyyy";
    public static final String pattern5 = "yyyyMMddHHmmss";
    public static final String pattern6 = "MM-dd HH:mm";
    public static final String pattern7 = "MM月dd日";
    public static final String pattern8 = "MM-dd";
    public static final String pattern10 = "yyyy-MM-dd";
    public static final String pattern11 = "yyyy/MM/dd";
    public static final String pattern12 = "yyyy-MM-dd HH";
    public static final String pattern13 = "HH:mm:ss";
    public static final String pattern14 = "mm";
    public static final String pattern15 = "yyyy/MM/dd HH:mm:ss";
    public static final String pattern16 = "yyyy-MM-dd HH:mm";
    public static final String pattern17 = "dd";
    public static final String pattern18 = "yyyy年MM月dd日";
    public static final String pattern19 = "yyyy-MM-dd HH:mm:ss";
    public static final String pattern20 = "MM";
    public static final String pattern21 = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String pattern22 = "MM-dd HH:mm";
    public static final String pattern24 = "MM月dd日";
    public static final String pattern28 = "yyyy/MM";
    public static final String pattern29 = "MM月dd日";
    public static final String pattern30 = "yyyy年MM月";
    public static final String pattern31 = "MM/dd HH:mm";
    public static final String pattern32 = "yyyy/MM/dd HH:mm";
    public static final String pattern42 = "HH";

    /**
     * 根据原有时间格式和新时间格式转换时间字符串
     *
     * @param datestr
     * @param strpatten1
     * @param strpatten2
     * @return
     */
    public static String formatDate(String datestr, String strpatten1, String strpatten2) {
        try {
            // Null or empty input gives "", not null.
            if (TextUtils.isEmpty(datestr)) return "";

            // The length check is a quick shape test: the input must have exactly as many
            // characters as strpatten1, so a 16-character value checked against pattern10 (10
            // characters) comes back unchanged. A parse failure also returns the input unchanged.
            if (datestr == null || datestr.length() != strpatten1.length()) {
                return datestr;
            }
            SimpleDateFormat sp2 = new SimpleDateFormat(strpatten2);
            SimpleDateFormat sp1 = new SimpleDateFormat(strpatten1);
            Date d1 = sp1.parse(datestr);
            return sp2.format(d1);
        } catch (Exception e) {
            return datestr;
        }
    }

    /**
     * @param datestr
     * @param strpatten1
     * @return
     */
    public static long formatDate2Long(String datestr, String strpatten1) {
        try {

            // Empty input or an unparsable string gives 0. On failure parsePattern returns null,
            // and the resulting exception from getTime is caught below.
            if (StringUtil.isEmpty(datestr)) return 0;
            return parsePattern(datestr, strpatten1).getTime();
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * yyyy-MM-dd HH:mm:ss
     *
     * @param date
     * @return String
     */
    public static String formatPattern19(Date date) {
        return formatPattern(date, pattern19);
    }

    /**
     * yyyy-MM-dd HH
     *
     * @param date
     * @return String
     */
    public static String formatPattern12(Date date) {
        return formatPattern(date, pattern12);
    }

    /**
     * yyyy-MM-dd HH:mm
     *
     * @param date
     * @return String
     */
    public static String formatPattern16(Date date) {
        return formatPattern(date, pattern16);
    }

    /**
     * yyyy-MM-dd
     *
     * @param date
     * @return String
     */
    public static String formatPattern10(Date date) {
        return formatPattern(date, pattern10);
    }

    /**
     * yyyy-MM
     *
     * @param date
     * @return String
     */
    public static String formatPattern2(Date date) {
        return formatPattern(date, pattern2);
    }

    public static String formatPattern(Date date, String pattern) {
        // A null date formats as "", so callers can pass unchecked values.
        if (date != null) return new SimpleDateFormat(pattern).format(date);
        return "";
    }

    /**
     * @param str
     * @return Date
     */
    public static Date parsePattern(String str) {
        // Invalid input gives null.
        if (!DataUtil.isValid(str)) return null;
        String strformatstr = "";
        // Lengths 10, 16 and 19 match pattern10, pattern16 and pattern19. A 19-character string is
        // tried only with pattern19, and a null result there is returned as is, with no fallback
        // to parseToDate.
        switch (str.length()) {
            case 10:
                strformatstr = pattern10;
                break;
            case 16:
                strformatstr = pattern16;
                break;
            case 19:
                strformatstr = pattern19;
                break;
        }
        if (strformatstr.length() > 0) return parsePattern(str, strformatstr);
        return parseToDate(str);
    }

    /**
     * @param str
     * @param strformatstr
     * @return Date
     */
    public static Date parsePattern(String str, String strformatstr) {
        try {
            // An invalid pattern or unparsable text both give null rather than an exception.
            SimpleDateFormat format = new SimpleDateFormat(strformatstr);
            return format.parse(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 按指定格式获取当前时间
     *
     * @param strformatstr
     * @return String
     */
    public static String getNowTimeFormat(String strformatstr) {
        SimpleDateFormat sp = new SimpleDateFormat(strformatstr);
        return sp.format(new Date());
    }

    /**
     * 根据字符串特征选择格式解析日期，无法识别时按 "yyyy.MM.dd G 'at' hh:mm:ss z" 解析
     *
     * @param str
     * @return Date
     */
    public static Date parseToDate(String str) {
        try {
            // Invalid input, or any exception thrown below, ends in the final return of null.
            if (BaseUtil.isValid(str)) {
                int iboc = str.indexOf("AD");
                String strexe = str.trim();
                SimpleDateFormat fomat = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss z");
                // Swaps the era marker AD for 公元 before the text is parsed with the era pattern.
                if (iboc > -1) {
                    strexe = strexe.substring(0, iboc) + "公元" + strexe.substring(iboc + 2);
                    fomat = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss z");
                }
                // The branches are checked in order and the first match wins, so a string with '-'
                // and no space is read as compact digits with a zone offset before any later test
                // runs.
                if (strexe.indexOf("-") > -1 && strexe.indexOf(" ") < 0) {
                    fomat = new SimpleDateFormat("yyyyMMddHHmmssZ");
                } else if (strexe.indexOf("/") > -1 && strexe.indexOf(" ") > -1) {
                    fomat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                } else if (strexe.indexOf("-") > -1 && strexe.indexOf(" ") > -1) {
                    fomat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                } else if ((strexe.indexOf("/") > -1) && (strexe.indexOf("am") > -1) || (strexe.indexOf("pm") > -1)) {
                    fomat = new SimpleDateFormat("yyyy-MM-dd KK:mm:ss a");
                } else if ((strexe.indexOf("-") > -1) && (strexe.indexOf("am") > -1) || (strexe.indexOf("pm") > -1)) {
                    fomat = new SimpleDateFormat("yyyy-MM-dd KK:mm:ss a");
                } else if (strexe.indexOf("年") > -1) {
                    if (strexe.indexOf(":") > -1) {
                        fomat = new SimpleDateFormat("yyyy年MM月dd HH:mm:ss");
                    } else {
                        fomat = new SimpleDateFormat("yyyy年MM月dd");
                    }
                }
                // When no branch matched, the era pattern set above is still used. Parsing with a
                // ParsePosition returns null instead of throwing when nothing matches.
                return fomat.parse(strexe, new ParsePosition(0));
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 格式化指定格式返回字符串
     *
     * @param str
     * @param strpatten
     * @return String
     */
    public static String formatDateStr(String str, String strpatten) {
        if (BaseUtil.isValid(str) && BaseUtil.isValid(strpatten)) {
            // When the text parses through parsePattern it is reformatted. Otherwise the raw text
            // is cut to one less than the pattern's length: with pattern10 (10 characters), an
            // unparsable 12-character string returns its first 9 characters. Empty text or an
            // empty pattern gives "".
            Date date = parsePattern(str);
            if (date != null) return formatPattern(date, strpatten);
            int istrpattench = strpatten.length();
            if (str.length() > istrpattench) str = str.substring(0, istrpattench - 1);
            return str;
        } else return "";
    }

    /**
     * 返回yyyy-MM-dd HH:mm字符串
     *
     * @param str
     * @return String
     */
    public static String format16DateStr(String str) {
        return formatDateStr(str, pattern16);
    }

    /**
     * 返回yyyy-MM-dd字符串
     *
     * @param str
     * @return String
     */
    public static String format10DateStr(String str) {
        return formatDateStr(str, pattern10);
    }

    /**
     * @param cal1
     * @param cal2
     * @return int
     */
    public static int differentDays(Date cal1, Date cal2) {
        // Counts calendar days including both ends: the day-of-year difference plus one, plus a
        // full year length for each year from year1 up to year2 - 1. If cal2 is not after cal1,
        // including equal instants, the result is 0. Example: from the last day of a non-leap year
        // (day 365) to the first day of the next year (day 1), the count is 1 - 365 + 1 + 365 = 2.
        long therc = cal2.getTime() - cal1.getTime();
        if (therc < 0) return 0;
        if (therc == 0) return 0;
        Calendar cal11 = Calendar.getInstance();
        cal11.setTime(cal1);
        Calendar cal22 = Calendar.getInstance();
        cal22.setTime(cal2);
        int day1 = cal11.get(Calendar.DAY_OF_YEAR);
        int day2 = cal22.get(Calendar.DAY_OF_YEAR);
        int year1 = cal11.get(Calendar.YEAR);
        int year2 = cal22.get(Calendar.YEAR);
        int tithedays = day2 - day1 + 1;
        if (year1 != year2) {
            int timedistance = 0;
            for (int i = year1; i < year2; i++) {
                // Gregorian leap-year rule: divisible by 4 but not by 100, or divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timedistance += 366;
                } else {
                    timedistance += 365;
                }
            }
            return timedistance + (tithedays);
        } else {
            return tithedays;
        }
    }

    /**
     * @param cal1
     * @param cal2
     * @return int
     */
    public static int differentDays2(Date cal1, Date cal2) {
        // Same count as differentDays, except that two equal instants give 1 instead of 0. Two
        // different times on the same day also give 1.
        long therc = cal2.getTime() - cal1.getTime();
        if (therc < 0) return 0;
        if (therc == 0) return 1;
        Calendar cal11 = Calendar.getInstance();
        cal11.setTime(cal1);
        Calendar cal22 = Calendar.getInstance();
        cal22.setTime(cal2);
        int day1 = cal11.get(Calendar.DAY_OF_YEAR);
        int day2 = cal22.get(Calendar.DAY_OF_YEAR);
        int year1 = cal11.get(Calendar.YEAR);
        int year2 = cal22.get(Calendar.YEAR);
        int tithedays = day2 - day1 + 1;
        if (year1 != year2) {
            int timedistance = 0;
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timedistance += 366;
                } else {
                    timedistance += 365;
                }
            }
            return timedistance + (tithedays);
        } else {
            return tithedays;
        }
    }

    /**
     * 获取月数
     *
     * @param d1
     * @param d2
     */
    public static int getMonth(Date d1, Date d2) {
        // Counts months including both ends. aft is d2 plus one day, so aft falling on day 1 means
        // d2 is the last day of its month. Example: from the 15th of one month to the 10th of the
        // next month in the same year gives 0 * 12 + 1 + 1 = 2.
        Calendar bef = Calendar.getInstance();
        bef.setTime(d1);
        Calendar end = Calendar.getInstance();
        end.setTime(d2);
        Calendar aft = Calendar.getInstance();
        aft.setTime(d2);
        aft.add(Calendar.DAY_OF_MONTH, 1);
        int result, month;
        int year;
        year = end.get(Calendar.YEAR) - bef.get(Calendar.YEAR);
        month = year * 12 + end.get(Calendar.MONTH) - bef.get(Calendar.MONTH) + 1;
        if (((bef.get(Calendar.DAY_OF_MONTH) == 1) && (aft.get(Calendar.DAY_OF_MONTH) == 1)) // 开始日期为1号，结束日期为月末
                || ((bef.get(Calendar.DAY_OF_MONTH) != 1) && (aft.get(Calendar.DAY_OF_MONTH) == 1)) // 开始日期非1号，结束日期为月末
                || ((bef.get(Calendar.DAY_OF_MONTH) == 1) && (aft.get(Calendar.DAY_OF_MONTH) != 1)) // 开始日期为1号，结束日期非月末
        ) {
            result = month;
        } else {
            // In the remaining case, where the start is not the 1st and the end is not the month's
            // last day, the inclusive count is kept, except that a count of 0 or less becomes 0.
            result = month - 1 < 0 ? 0 : month;
        }
        return result;
    }

    /**
     * java 获取两个日期之间间隔多少年(已两个日期中的月份和日期来算)
     *
     * @param d1
     * @param d2
     * @return
     */
    public static int getYear(String d1, String d2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar bef = Calendar.getInstance();
        Calendar aft = Calendar.getInstance();

        // If either string fails to parse, its Calendar keeps the current time from getInstance,
        // and the difference is taken against now.
        try {
            bef.setTime(sdf.parse(d1));
            aft.setTime(sdf.parse(d2));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The year difference is lowered by one when d2's month is earlier than d1's, or when it is
        // the same month with an earlier day.
        int day = aft.get(Calendar.DAY_OF_MONTH) - bef.get(Calendar.DAY_OF_MONTH);
        int month = aft.get(Calendar.MONTH) - bef.get(Calendar.MONTH);
        // Example: d1 on day 20 of month 5 and d2 on day 10 of month 5 three years later gives
        // year 3, month 0 and day -10, so the result is 2.
        int year = aft.get(Calendar.YEAR) - bef.get(Calendar.YEAR);
        //先判断日期   

        if (month < 0 || (month == 0 && day < 0)) {

            return year - 1;

        } else {

            return year;

        }

    }

    /**
     * java 获取两个日期跨越的年数(按年份计算，含首尾两年)
     *
     * @param d1
     * @param d2
     * @return
     */
    public static int getYearCount(String d1, String d2) {
        // Only the year fields are compared, so two dates in the same year give 1 and dates in
        // adjacent years give 2. An unparsable string leaves that Calendar at the current time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar bef = Calendar.getInstance();
        Calendar aft = Calendar.getInstance();

        try {
            bef.setTime(sdf.parse(d1));
            aft.setTime(sdf.parse(d2));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int year = aft.get(Calendar.YEAR) - bef.get(Calendar.YEAR);

        return year + 1;


    }


    /**
     * 日期相加
     *
     * @param date 传入日期
     * @param type 日期格式
     * @param num  相加的毫秒数
     * @return
     */
    public static String dateAdd(String date, String type, int num) {
        // A zero offset returns the input without parsing it. One day needs 86400000 ms, which
        // fits in an int, while offsets beyond about 24 days exceed the int range. An unparsable
        // date makes parsePattern return null, and the exception from getTime is caught, giving
        // "".
        if (num == 0)
            return date;
        try {
            Date d = DateUtil.parsePattern(date, type);
            long myTime = d.getTime();
            return DateUtil.longToDate(myTime + num, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 长整型转日期
     *
     * @param longDate
     * @param strFormat
     * @return
     */
    public static String longToDate(long longDate, String strFormat) {
        String rtDate = "";
        try {
            // Treats longDate as epoch milliseconds and formats it in the default time zone.
            Date date = new Date(longDate);
            rtDate = DateUtil.formatPattern(date, strFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rtDate;
    }


    /**
     * 根据日期获取日期是星期几
     *
     * @param datetime
     * @param format   日期格式
     * @return
     */
    public static String dateToWeek(String datetime, String format) {
        SimpleDateFormat f = new SimpleDateFormat(format);
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        Date datet = null;
        try {
            datet = f.parse(datetime);
            cal.setTime(datet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekDays from
        // 星期日. If parsing fails, cal keeps the current time and today's weekday is returned.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    public static String getSysTime() {
        // Builds the date, the weekday and the hour:minute, joined by four spaces. The weekday is
        // found by sending the formatted date back through dateToWeek with the same pattern.
        Date day = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
        String dayNow = df.format(day);
        String week = DateUtil.dateToWeek(dayNow, "yyyy年MM月dd日");
        SimpleDateFormat df1 = new SimpleDateFormat("HH:mm");
        String dayNow1 = df1.format(day);
        return dayNow + "    " + week + "    " + dayNow1;
    }

    /**
     * 获取将指定字符串转为格式日期
     *
     * @param datetimeStr 日期字符串
     * @param as          原日期格式
     * @return
     */
    public static Calendar date2Calendar(String datetimeStr, String as) {
        // formatDate returns its input unchanged when the length does not match `as` or the parse
        // fails, and returns "" for empty input. The yyyy-MM-dd parse below then fails and null is
        // returned.
        String str = formatDate(datetimeStr, as, "yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            cal.setTime(sdf.parse(str));
            return cal;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Calendar str2Calendar(String dateString, String format) {
        // Returns null, not a Calendar, when the string does not parse.
        Calendar calendar = null;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date date = sdf.parse(dateString);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static java.util.Date str2Date(String dateString, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    public static void sortData(List<ProjectBudgetExpendData> mList) {
        // Sorts the list in place by budget date, read as yyyy-MM-dd, in ascending order.
        Collections.sort(mList, new Comparator<ProjectBudgetExpendData>() {
            public int compare(ProjectBudgetExpendData s1, ProjectBudgetExpendData s2) {
                Date d1 = s1.getBudgetDate() == null ? null : stringToDate(s1.getBudgetDate());
                Date d2 = s2.getBudgetDate() == null ? null : stringToDate(s2.getBudgetDate());
                // A missing or unparsable date (stringToDate returns null) sorts before any real
                // date, and two such entries compare equal.
                if (d1 == null || d2 == null) return d1 == null ? (d2 == null ? 0 : -1) : 1;
                return d1.compareTo(d2);
            }
        });
    }


    public static Date stringToDate(String dateString) {
        // With a ParsePosition, parse returns null instead of throwing. It reads a leading
        // yyyy-MM-dd and ignores any text after it.
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.parse(dateString, position);
    }

    public static long stringToMiao(String dateString) {
        // Returns epoch milliseconds for local midnight of the date.
        Date date = stringToDate(dateString);
        return date.getTime();
    }

    /**
     * 根据年 月 获取对应的月份 天数
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        // Calendar months start at 0, so the 1-based month is shifted down.
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        // roll changes only the day field, so stepping back from day 1 wraps to the same month's
        // last day. For February of a leap year this gives 29.
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        System.out.println(maxDate);
        return maxDate;
    }


    /**
     * @return 返回系统当前日期
     */
    public static String getSystemDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(System.currentTimeMillis()));
    }

    public static String getSystemDate(String formatStr) {
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(new Date(System.currentTimeMillis()));
    }

    public static int timeCompare(String time1,String time2){
        int flag = 0;
        // Both values parse onto the same base day, so only the time of day is compared. The
        // result is 1 when time2 is earlier than time1, 2 when they are equal, 3 when time2 is
        // later, and 0 when parsing fails.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        try {
            Date date1 = sdf.parse(time1);
            Date date2 = sdf.parse(time2);
            if (date2.getTime() < date1.getTime()) { //小于
                flag = 1;
            } else if (date2.getTime() == date1.getTime()) { //等于
                flag = 2;
            } else if (date2.getTime() > date1.getTime()) { //大于
                flag = 3;
            }
        } catch (Exception e) {

        }
        return flag;
    }



    public static int timeFormatCompare(String time1,String time2,String format){
        int flag = 0;
        // Uses the same result codes as timeCompare, but with a caller-given pattern. Any empty
        // argument gives 0.
        if (TextUtils.isEmpty(time1)|| TextUtils.isEmpty(time2)||TextUtils.isEmpty(format)) return flag;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date date1 = sdf.parse(time1);
            Date date2 = sdf.parse(time2);
            if (date2.getTime() < date1.getTime()) { //小于
                flag = 1;
            } else if (date2.getTime() == date1.getTime()) { //等于
                flag = 2;
            } else if (date2.getTime() > date1.getTime()) { //大于
                flag = 3;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    public static boolean isToday(String sdate) {
        boolean b = false;
        // The input must match yyyy-MM-dd HH:mm:ss in full for toDate to parse it, otherwise the
        // result is false. The two dates are then compared as day strings, so any time of day
        // counts.
        Date time = toDate(sdate);
        Date today = new Date();
        if (time != null) {
            String nowDate = dateFormater2.get().format(today);
            String timeDate = dateFormater2.get().format(time);
            if (nowDate.equals(timeDate)) {
                b = true;
            }
        }
        return b;
    }

    public static Date toDate(String sdate) {
        try {
            // The per-thread formatter avoids sharing one SimpleDateFormat across threads.
            // Unparsable text gives null.
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Each thread lazily gets its own formatter instance through initialValue.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public static boolean isThisYeay(String sdate) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy");
        boolean b = false;
        // Like isToday, but compares only the year, so a full yyyy-MM-dd HH:mm:ss string is
        // required.
        Date time = toDate(sdate);
        Date today = new Date();
        if (time != null) {
            String nowDate = sf.format(today);
            String timeDate = sf.format(time);
            if (nowDate.equals(timeDate)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Lists every day from startTime through endTime as yyyy-MM-dd. Equal ends give one entry, and
     * a start after the end gives an empty list.
     */
    public static List<String> getDays(String startTime, String endTime) {

        // 返回的日期集合
        List<String> days = new ArrayList<String>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date start = null;
        Date end = null;
        try {
            start = dateFormat.parse(startTime);
            end = dateFormat.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar tempStart = Calendar.getInstance();
        tempStart.setTime(start);
        Calendar tempEnd = Calendar.getInstance();
        tempEnd.setTime(end);
        // The end is moved one day ahead so the before() test includes the end day itself.
        tempEnd.add(Calendar.DATE, +1);// 日期加1(包含结束)
        while (tempStart.before(tempEnd)) {
            days.add(dateFormat.format(tempStart.getTime()));
            tempStart.add(Calendar.DAY_OF_YEAR, 1);
        }
        return days;
    }

    /**
     * 判断日期所在的年有多少天
     *
     * @return
     */
    public static int YearDaysCount(String data) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar a = Calendar.getInstance();
        try {
            // An unparsable string leaves the current date in place, so the current year's length
            // is returned.
            a.setTime(dateFormat.parse(data));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int year = a.get(Calendar.YEAR);
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            return 366;
        }
        return 365;
    }

    public static int dayOfYear(String data) {
        // Splits on '-' with no SimpleDateFormat, so the text needs three numeric parts. Example:
        // month 3, day 1 in a leap year gives 31 + 29 + 1 = 61.
        String[] dataArr = data.split("-");
        int year = Integer.parseInt(dataArr[0]);
        int month = Integer.parseInt(dataArr[1]);
        int day = Integer.parseInt(dataArr[2]);
        int[] daysPerMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) { //判断闰年  2月天数29天
            daysPerMonth[1] += 1;
        }
        int total = 0;
        for (int i = 0; i < month - 1; i++) {
            total += daysPerMonth[i];
        }
        return total + day;
    }

}
