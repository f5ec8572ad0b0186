package com.mirevik.oa.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and date ranges. Timestamps given to the format methods are in seconds (as the
 * server sends them); the range methods and the *Stamp parsers return milliseconds.
 */
public class DateTool {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String DATE_TIME_SECOND = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, long seconds) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. Output
        // is in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * Numbers are truncated to whole seconds. Strings are read as doubles, so "1709600000.5" gives
     * 1709600000. Empty or unreadable text and other types give null, which the public overloads
     * turn into "".
     */
    private static Long toSeconds(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            try {
                return (long) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    // region formats

    /**
     * e.g. 2024-03-05
     */
    public static String getDateReal(long seconds) {
        return format(DATE, seconds);
    }

    public static String getDateReal(Object seconds) {
        Long s = toSeconds(seconds);
        return s == null ? "" : getDateReal(s.longValue());
    }

    /**
     * e.g. 2024年03月05日
     */
    public static String getDateReal2(long seconds) {
        return format("yyyy年MM月dd日", seconds);
    }

    /**
     * e.g. 2024.03.05
     */
    public static String getDateReal3(Object seconds) {
        Long s = toSeconds(seconds);
        return s == null ? "" : format("yyyy.MM.dd", s);
    }

    /**
     * e.g. 20240305
     */
    public static String getDateNum(long seconds) {
        return format("yyyyMMdd", seconds);
    }

    public static String getDateNum(Long seconds) {
        return seconds == null ? "" : getDateNum(seconds.longValue());
    }

    /**
     * e.g. 2024-03-05 09:30
     */
    public static String getDateTimeReal(long seconds) {
        return format(DATE_TIME, seconds);
    }

    public static String getDateTimeReal(Object seconds) {
        Long s = toSeconds(seconds);
        return s == null ? "" : getDateTimeReal(s.longValue());
    }

    /**
     * Gives the same output as getDateTimeReal(long).
     */
    public static String getDateTimeMinuteReal(long seconds) {
        return format(DATE_TIME, seconds);
    }

    /**
     * e.g. 09:30
     */
    public static String getHourMinute(long seconds) {
        return format("HH:mm", seconds);
    }

    /**
     * 今天 / 昨天 / 明天, the month and day within this year, the full date otherwise.
     * Zero or negative gives "".
     */
    public static String getDateFriendly(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        String day = friendlyDay(seconds);
        if (day != null) {
            return day;
        }
        return format(isThisYear(seconds) ? "MM-dd" : DATE, seconds);
    }

    /**
     * Like getDateFriendly followed by the time, e.g. "今天 09:30" or "03-05 09:30".
     * Zero, negative or null gives "".
     */
    public static String getDateTimeFriendly(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        String day = friendlyDay(seconds);
        if (day != null) {
            return day + " " + format("HH:mm", seconds);
        }
        return format(isThisYear(seconds) ? "MM-dd HH:mm" : DATE_TIME, seconds);
    }

    public static String getDateTimeFriendly(Object seconds) {
        Long s = toSeconds(seconds);
        return s == null ? "" : getDateTimeFriendly(s.longValue());
    }

    private static String friendlyDay(long seconds) {
        // The windows are half-open and measured from today's local midnight: [today, today + DAY)
        // is 今天, and the day before and the day after are 昨天 and 明天.
        long millis = seconds * 1000;
        long today = getCurrentDayBeginMillis();
        if (millis >= today && millis < today + DAY) {
            return "今天";
        }
        if (millis >= today - DAY && millis < today) {
            return "昨天";
        }
        if (millis >= today + DAY && millis < today + 2 * DAY) {
            return "明天";
        }
        return null;
    }

    private static boolean isThisYear(long seconds) {
        // Compares the current year with the year of the time, both in the default time zone.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTimeInMillis(seconds * 1000);
        return c.get(Calendar.YEAR) == year;
    }

    /**
     * Milliseconds as a play time, e.g. 75000 gives "01:15" and 3725000 gives "01:02:05".
     */
    public static String int2time(int millis) {
        // Fractions of a second are dropped, so 75999 still gives "01:15".
        int total = millis / 1000;
        int h = total / 3600;
        int m = total % 3600 / 60;
        int s = total % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * Seconds as hours, minutes and seconds, e.g. 65 gives "00:01:05".
     */
    public static String gethms(long seconds) {
        // Hours do not wrap at 24, so 90000 gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
    // endregion

    // region parsing

    /**
     * "yyyy-MM-dd" to milliseconds; 0 when it cannot be read.
     */
    public static long getDateStamp(String date) {
        return getTimeStamp(date, new SimpleDateFormat(DATE, Locale.CHINA));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when it cannot be read.
     */
    public static long getSecondStamp(String dateTime) {
        return getTimeStamp(dateTime, new SimpleDateFormat(DATE_TIME_SECOND, Locale.CHINA));
    }

    /**
     * parse reads from the start of the text and ignores anything left over, so "2024-03-05 09:30"
     * also passes getDateStamp. The result is read in the default time zone.
     */
    public static long getTimeStamp(String text, SimpleDateFormat format) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Today at the hour and minute of "HH:mm"; now when the text is empty or unreadable.
     */
    public static Calendar getTimeCalender(String hourMinute) {
        Calendar calendar = Calendar.getInstance();
        if (TextUtils.isEmpty(hourMinute)) {
            return calendar;
        }
        try {
            // The parsed time falls on the epoch date. Only its hour and minute are copied into
            // today. The milliseconds keep their current value.
            Date d = new SimpleDateFormat("HH:mm", Locale.CHINA).parse(hourMinute);
            Calendar t = Calendar.getInstance();
            t.setTime(d);
            calendar.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, 0);
        } catch (ParseException ignored) {
        }
        return calendar;
    }
    // endregion

    // region comparisons

    /**
     * Now, in seconds when isSecond is true, else in milliseconds.
     */
    public static long getStamp(boolean isSecond) {
        long now = System.currentTimeMillis();
        return isSecond ? now / 1000 : now;
    }

    /**
     * True while fewer than the given minutes have passed since lastMillis.
     */
    public static boolean isDateInTime(long lastMillis, int minutes) {
        // The multiplication by 1000L is done in long. A lastMillis in the future gives a negative
        // difference, which counts as within the time.
        return System.currentTimeMillis() - lastMillis < minutes * 60 * 1000L;
    }

    /**
     * True when the time (seconds) is still ahead of now.
     */
    public static boolean isMoreCurrentTime(long seconds) {
        return seconds * 1000 > System.currentTimeMillis();
    }
    // endregion

    // region ranges (milliseconds)

    private static final long DAY = 24L * 3600 * 1000;

    /**
     * Changes the given Calendar and returns that same instance.
     */
    private static Calendar dayStart(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static long getCurrentDayBeginMillis() {
        return dayStart(Calendar.getInstance()).getTimeInMillis();
    }

    public static long getCurrentDayEndMillis() {
        // The end is inclusive: it is the last millisecond of today.
        return getCurrentDayBeginMillis() + DAY - 1;
    }

    /**
     * Start of the day the given number of days ago (1 is yesterday).
     */
    public static long getSomeDayBeginMillis(int daysAgo) {
        Calendar c = dayStart(Calendar.getInstance());
        // Calendar.add carries across month and year boundaries. A negative daysAgo moves forward.
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c.getTimeInMillis();
    }

    public static long getSomeDayEndMillis(int daysAgo) {
        // The end of a day is the start of the following day minus 1ms. For example, daysAgo 1
        // gives today's start minus 1.
        return getSomeDayBeginMillis(daysAgo - 1) - 1;
    }

    /**
     * The last 7 days, today included.
     */
    public static long getNear7DayStartMillis() {
        // Six days back plus today makes 7 days. getNear30DayStartMillis likewise uses 29.
        return getSomeDayBeginMillis(6);
    }

    public static long getNear7DayEndMillis() {
        return getCurrentDayEndMillis();
    }

    public static long getNear30DayStartMillis() {
        return getSomeDayBeginMillis(29);
    }

    public static long getNear30DayEndMillis() {
        return getCurrentDayEndMillis();
    }

    /**
     * Monday 00:00 of this week (weeks start on Monday).
     */
    public static long getThisWeekMonday() {
        Calendar c = dayStart(Calendar.getInstance());
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK counts SUNDAY as 1 and MONDAY as 2. Sunday therefore steps back 6 days and
        // Tuesday steps back 1.
        int fromMonday = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        c.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return c.getTimeInMillis();
    }

    public static long getLastWeekMonday() {
        return getThisWeekMonday() - 7 * DAY;
    }

    public static long getCurrentWeekBeginMillis() {
        return getThisWeekMonday();
    }

    public static long getCurrentWeekEndMillis() {
        return getThisWeekMonday() + 7 * DAY - 1;
    }

    /**
     * First day of the month the given number of months ago (0 is this month).
     */
    public static long getSomeMonthBeginMillis(int monthsAgo) {
        Calendar c = dayStart(Calendar.getInstance());
        // Day 1 is set before the months are subtracted. Otherwise a date such as March 31 would
        // clamp within February instead of landing on its first day.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -monthsAgo);
        return c.getTimeInMillis();
    }

    public static long getSomeMonthEndMillis(int monthsAgo) {
        // Month N ago ends where month N-1 ago begins. With 0, that is next month's start minus 1.
        return getSomeMonthBeginMillis(monthsAgo - 1) - 1;
    }

    public static long getCurrentMonthBeginMillis() {
        return getSomeMonthBeginMillis(0);
    }

    public static long getCurrentMonthEndMillis() {
        return getSomeMonthEndMillis(0);
    }

    /**
     * Start of the quarter holding the date moved by monthOffset months (-3 is last quarter).
     */
    public static long getSeasonStartTime(int monthOffset) {
        Calendar c = dayStart(Calendar.getInstance());
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthOffset);
        // MONTH is 0-based, so month / 3 * 3 gives the first month of the quarter. May (4) becomes
        // April (3).
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
        return c.getTimeInMillis();
    }

    public static long getSeasonEndTime(int monthOffset) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getSeasonStartTime(monthOffset));
        // Three months after a quarter's start is the next quarter's start. One millisecond less
        // is this quarter's last moment.
        c.add(Calendar.MONTH, 3);
        return c.getTimeInMillis() - 1;
    }

    /**
     * January 1st of the year moved by yearOffset (-1 is last year).
     */
    public static long getYearStartTime(int yearOffset) {
        Calendar c = dayStart(Calendar.getInstance());
        // Day 1 is set before years are added, so the result is always January 1st.
        c.set(Calendar.DAY_OF_YEAR, 1);
        c.add(Calendar.YEAR, yearOffset);
        return c.getTimeInMillis();
    }

    public static long getYearEndTime(int yearOffset) {
        return getYearStartTime(yearOffset + 1) - 1;
    }
    // endregion
}
