package com.zenvetia.core.utils;

/**
 * Times told relative to now.
 */
public class DateUtils {

    public static class RelativeTimeFormatter {

        /**
         * A backend time as "刚刚", "5分钟前", "3小时前", "2天前", else as the day; a text that is no
         * time stays as it is.
         */
        public static String formatTime(String time) {
            long millis = TimeUtils.toTimeMillis(time);
            if (millis == 0) {
                return time == null ? "" : time;
            }
            long minutes = (System.currentTimeMillis() - millis) / 60000;
            if (minutes < 1) {
                return "刚刚";
            } else if (minutes < 60) {
                return minutes + "分钟前";
            } else if (minutes < 24 * 60) {
                return minutes / 60 + "小时前";
            } else if (minutes < 7 * 24 * 60) {
                return minutes / (24 * 60) + "天前";
            }
            return TimeUtils.formatMillis(millis, TimeUtils.DATE);
        }
    }
}
