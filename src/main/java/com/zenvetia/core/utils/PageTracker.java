package com.zenvetia.core.utils;

import android.content.Context;
import android.content.Intent;

/**
 * The ways out to WeChat (joining a class group, consulting a teacher there): each is recorded,
 * then WeChat opens, or a toast asks for it when it is not installed.
 */
public class PageTracker {
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static void openClassGroup(Context context) {
        openWechat(context, "open_class_group");
    }

    public static void trackJoinGroup(Context context) {
        openWechat(context, "join_group");
    }

    public static void recordJoin(Context context) {
        openWechat(context, "join_group");
    }

    public static void openWechatConsult(Context context) {
        openWechat(context, "wechat_consult");
    }

    public static void skipToWxApp(Context context) {
        openWechat(context, "skip_to_wechat");
    }

    private static void openWechat(Context context, String event) {
        StatisticsUtils.record(context, event, "wechat");
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            ToastUtils.showToast(context, "请先安装微信");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
