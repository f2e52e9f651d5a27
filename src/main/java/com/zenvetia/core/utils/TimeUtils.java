package com.zenvetia.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the backend's "yyyy-MM-dd HH:mm:ss" times (seconds optional) and writes times and
 * countdowns as the screens show them.
 */
public class TimeUtils {
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE = "yyyy-MM-dd";
    public static final String MESSAGE_TIME = "yyyy-MM-dd HH:mm:ss:SSS";

    /**
     * The time in milliseconds, or 0 when the text is empty or not such a time.
     */
    public static long toTimeMillis(String time) {
        if (time == null || time.trim().isEmpty()) {
            return 0;
        }
        String pattern = time.trim().length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long toMillis(String time) {
        return toTimeMillis(time);
    }

    /**
     * A message's time as its records keep it, to the millisecond: "yyyy-MM-dd HH:mm:ss:SSS".
     */
    public static String toMillis(long millis) {
        return formatMillis(millis, MESSAGE_TIME);
    }

    public static long parseTime(String time) {
        return toTimeMillis(time);
    }

    /**
     * The time in milliseconds read with the pattern, or 0 when it does not match.
     */
    public static long parseTime(String time, String pattern) {
        if (time == null || time.trim().isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parseToMillis(String time) {
        return toTimeMillis(time);
    }

    public static long parseToMillis(String time, String pattern) {
        return parseTime(time, pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatMillis(long millis) {
        return toMillis(millis);
    }

    public static String formatDateTime(long millis) {
        return formatMillis(millis, DATE_TIME);
    }

    public static String toTimeString(long millis) {
        return formatMillis(millis, DATE_TIME);
    }

    /**
     * The day of a time, "yyyy-MM-dd"; "" for no time (0 or less).
     */
    public static String formatTime(long millis) {
        return millis <= 0 ? "" : formatMillis(millis, DATE);
    }

    /**
     * A backend time as a list shows it: the clock for today, month and day with the clock this
     * year, else the day; a text that is no time stays as it is.
     */
    public static String formatTime(String time) {
        long millis = toTimeMillis(time);
        if (millis == 0) {
            return time == null ? "" : time;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return formatMillis(millis, DATE);
        }
        if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            return formatMillis(millis, "HH:mm");
        }
        return formatMillis(millis, "MM-dd HH:mm");
    }

    public static String getDateByTimeStamp(long millis) {
        return formatMillis(millis, DATE);
    }

    /**
     * A request's timestamp: the seconds since the epoch.
     */
    public static String formatTimestamp(long millis) {
        return String.valueOf(millis / 1000);
    }

    /**
     * A countdown as "HH:mm:ss".
     */
    public static String format(long millis) {
        return formatWithSeparator(millis, ":");
    }

    public static String formatCountDown(long millis) {
        return format(millis);
    }

    /**
     * A countdown as hours, minutes and seconds of two digits each, joined by the separator.
     */
    public static String formatWithSeparator(long millis, String separator) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d%s%02d%s%02d", seconds / 3600, separator, seconds / 60 % 60,
                separator, seconds % 60);
    }

    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * What a "yyyy-MM-dd" date is to the user: "今天", "明天", otherwise its weekday ("周一" ..
     * "周日"); "" when the text is not such a date.
     */
    public static String getDateSuffix(String date) {
        long millis = parseTime(date, DATE);
        if (millis == 0) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        if (sameDay(day, today)) {
            return "今天";
        }
        today.add(Calendar.DAY_OF_YEAR, 1);
        if (sameDay(day, today)) {
            return "明天";
        }
        return WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
