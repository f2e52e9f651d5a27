// Stand-in for Tencent MTA statistics (com.tencent.stat), which no registry serves: the events the
// app reports are written to the log; nothing is sent anywhere.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Properties;

public class StatService {
    private static final String TAG = "MTA";

    public static void startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        if (context == null || appKey == null || appKey.isEmpty()) {
            throw new MtaSDkException("MTA needs a context and an app key");
        }
        Log.d(TAG, "started " + appKey + " " + sdkVersion + ", channel " + StatConfig.installChannel);
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
        Log.d(TAG, eventId + (args == null || args.length == 0 ? "" : " " + Arrays.toString(args)));
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        Log.d(TAG, eventId + (properties == null || properties.isEmpty() ? "" : " " + properties)
                + (StatConfig.customUserId == null ? "" : " user " + StatConfig.customUserId));
    }
}
