package com.zenvetia.core.utils.calendar;

import android.content.ContentResolver;

/**
 * Whether a lesson's reminder is already in the device's calendar.
 */
public class SubscribeUtils {

    public static boolean isSubscribed(ContentResolver resolver, String calendarAccount, String title, long begin, long end) {
        return CalendarUtils.isSubscribed(resolver, title, null, begin, end);
    }
}
