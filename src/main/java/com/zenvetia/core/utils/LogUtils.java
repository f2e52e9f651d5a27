package com.zenvetia.core.utils;

import android.util.Log;

/**
 * Debug logging under a tag.
 */
public class LogUtils {

    public static void log(String tag, String message) {
        Log.d(tag, message == null ? "" : message);
    }
}
