/*
 * Writes debug log entries and logs a null message as empty; log just calls debug.
 */
package com.zenvetia.core.utils;

import android.util.Log;

/**
 * Debug logging under a tag.
 */
public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, message == null ? "" : message);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }
}
