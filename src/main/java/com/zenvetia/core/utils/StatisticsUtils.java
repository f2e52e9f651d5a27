/*
 * Builds a Properties map for each event and sends it with StatService.trackCustomKVEvent. Every
 * public method except init ends in record, most of them as aliases taking the same arguments. The
 * only shared state is the session start time set by init, which is attached to events recorded
 * after it. The user id is looked up from AccountUtils on every event.
 */
package com.zenvetia.core.utils;

import android.content.Context;

import com.tencent.stat.StatService;

import java.util.Properties;

/**
 * Records the user's actions as analytics events: an event name, the page it happened on and,
 * when given, the values that tell the action apart (an id, a position, a text). Each event goes
 * to MTA with the page, the values, the session and the signed-in user.
 */
public class StatisticsUtils {
    /**
     * Zero until init runs; while it is zero, no session property is sent.
     */
    private static long sessionStart;

    /**
     * Starts an analytics session; the events recorded after carry its start time.
     */
    public static void init() {
        // Calling init again starts a new session and replaces the start time for later events.
        sessionStart = System.currentTimeMillis();
    }

    /**
     * Records that the app came to the foreground.
     */
    public static void recordStart(Context context) {
        record(context, "app_start", "home_page");
    }

    /**
     * The page and the values are optional. With no values, no value property is added.
     */
    public static void record(Context context, String event, String page, Object... values) {
        // Events without a name are dropped before anything is sent.
        if (event == null) {
            return;
        }
        Properties properties = new Properties();
        if (page != null) {
            properties.setProperty("page", page);
        }
        // Values are joined by commas, so (12, 3) gives "12,3" and a null value gives "null".
        if (values != null && values.length > 0) {
            StringBuilder value = new StringBuilder();
            for (Object v : values) {
                if (value.length() > 0) {
                    value.append(',');
                }
                value.append(v);
            }
            properties.setProperty("value", value.toString());
        }
        if (sessionStart > 0) {
            properties.setProperty("session", String.valueOf(sessionStart));
        }
        if (context != null) {
            String userId = AccountUtils.getUserId(context);
            // An empty id from AccountUtils leaves userId off the event.
            if (!userId.isEmpty()) {
                properties.setProperty("userId", userId);
            }
        }
        // The event goes out with whatever properties were gathered, possibly none.
        StatService.trackCustomKVEvent(context, event, properties);
    }

    /**
     * From here down, the aliases pass their arguments to record unchanged. A single value
     * argument becomes a one-element value list.
     */
    public static void recordAction(Context context, String event, String page, Object... values) {
        record(context, event, page, values);
    }

    public static void recordActionWithId(Context context, String event, String page, Object id) {
        record(context, event, page, id);
    }

    public static void recordActionWithValue(Context context, String event, String page, Object value) {
        record(context, event, page, value);
    }

    /**
     * The int is boxed, so 5 is sent as the value "5".
     */
    public static void recordActionWithIntValue(Context context, String event, String page, int value) {
        record(context, event, page, value);
    }

    public static void recordActionWithText(Context context, String event, String page, String text) {
        record(context, event, page, text);
    }

    public static void recordActionWithParam(Context context, String event, String page, Object param) {
        record(context, event, page, param);
    }

    public static void recordActionWithUser(Context context, String event, String page, String userId) {
        record(context, event, page, userId);
    }

    public static void recordEvent(Context context, String event, String page, Object... values) {
        record(context, event, page, values);
    }

    public static void recordEventWithId(Context context, String event, String page, Object id) {
        record(context, event, page, id);
    }

    public static void recordEventWithValue(Context context, String event, String page, Object value) {
        record(context, event, page, value);
    }

    public static void onEvent(Context context, String event, String page, Object... values) {
        record(context, event, page, values);
    }

    public static void onEventWithValue(Context context, String event, String page, Object value) {
        record(context, event, page, value);
    }

    public static void track(Context context, String event, String page, Object... values) {
        record(context, event, page, values);
    }

    public static void trackWithId(Context context, String event, String page, Object id) {
        record(context, event, page, id);
    }

    public static void trackEvent(Context context, String event, String page, Object... values) {
        record(context, event, page, values);
    }

    public static void trackEventWithValue(Context context, String event, String page, Object value) {
        record(context, event, page, value);
    }

    public static void logAction(Context context, String event, String page, Object value) {
        record(context, event, page, value);
    }

    public static void logActionWithId(Context context, String event, String page, Object id) {
        record(context, event, page, id);
    }
}
