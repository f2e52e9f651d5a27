// Stand-in for Tencent MTA statistics (com.tencent.stat), which no registry serves: keeps the
// settings the app gives it for the events StatService logs.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    static String installChannel;
    static String customUserId;

    public static void setInstallChannel(String channel) {
        installChannel = channel;
    }

    public static void setCustomUserId(Context context, String userId) {
        customUserId = userId;
    }
}
