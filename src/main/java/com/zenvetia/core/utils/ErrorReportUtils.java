package com.zenvetia.core.utils;

import android.content.Context;

import com.zenvetia.core.net.ErrorReporter;

/**
 * Reports a failure the user met (a download that failed, a course that does not play) to the
 * backend's error log, without waiting for an answer.
 */
public class ErrorReportUtils {

    private ErrorReportUtils() {
    }

    /**
     * @param account   the signed-in user's account
     * @param type      the kind of failure (3: a file download)
     * @param bundleId  the id of what failed (the message or course the file belongs to)
     * @param title     a short title, e.g. "Android下载文件失败"
     * @param desc      what the user saw
     * @param fileName  the file concerned
     * @param url       where it was loaded from
     * @param level     the severity (1 the lowest)
     */
    public static void report(Context context, String account, int type, int bundleId, String title,
                              String desc, String fileName, String url, int level) {
        StringBuilder message = new StringBuilder();
        message.append(title).append(": ").append(desc)
                .append(" [account=").append(account)
                .append(", bundleId=").append(bundleId)
                .append(", file=").append(fileName)
                .append(", url=").append(url)
                .append(", level=").append(level).append(']');
        try {
            ErrorReporter.report(context, String.valueOf(type), message.toString());
        } catch (RuntimeException ignored) {
            // reporting must never break the caller
        }
    }

    public static void report(Context context, String code, String message) {
        try {
            ErrorReporter.report(context, code, message);
        } catch (RuntimeException ignored) {
            // reporting must never break the caller
        }
    }
}
