package com.zenvetia.core.ui.customView.timer;

import java.util.Locale;

/**
 * How a countdown's time reads: "auto_calculate" gives "HH:mm:ss" from an hour on, else "mm:ss".
 */
final class TimeText {
    static final String AUTO = "auto_calculate";

    private TimeText() {
    }

    static String format(long millis, String format) {
        long seconds = Math.max(0, (millis + 999) / 1000);
        if (!AUTO.equals(format) || seconds >= 3600) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
