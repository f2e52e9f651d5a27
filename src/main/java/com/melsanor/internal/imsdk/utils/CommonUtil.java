package com.melsanor.internal.imsdk.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class CommonUtil {

    /** The IM connection's log of what it reached. */
    public static void writeImLog(String msg) {
        Log.i("IMSdk", msg);
    }

    /** Whether the named activity is on top of the app's current task. */
    public static boolean isTopActivy(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top != null && className.equals(top.getClassName());
    }
}
