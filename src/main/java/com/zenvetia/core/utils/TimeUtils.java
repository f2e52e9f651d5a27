package com.zenvetia.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Reads the backend's "yyyy-MM-dd HH:mm:ss" times (seconds optional).
 */
public class TimeUtils {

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
}
