/*
 * Wraps android.util.Log with a per-class tag taken from the class's simple name, and formats a
 * message only when arguments are given.
 */
package com.melsanor.internal.imsdk.utils;

import android.util.Log;

/**
 * The SDK's log: messages formatted with String.format, tagged by class.
 */
public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(Class<?> cls) {
        return new Logger(cls.getSimpleName());
    }

    private static String format(String msg, Object... args) {
        // Without arguments the message is logged as it stands, so a bare "%" is harmless; with
        // arguments, too few of them or a wrong type for a specifier makes String.format throw.
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public void d(String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public void i(String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public void w(String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public void e(String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }
}
