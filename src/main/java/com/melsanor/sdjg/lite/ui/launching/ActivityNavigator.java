package com.melsanor.sdjg.lite.ui.launching;

import android.app.Activity;
import android.content.Intent;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.zenvetia.core.utils.UserUtils;
import com.melsanor.sdjg.lite.ui.main.HomeActivity;

/**
 * Where the launch goes on to: the guide on the first run, home for a logged-in user, else the
 * login page (one-click login when the sign-in service can verify this device's number, else login
 * by phone and code).
 */
final class ActivityNavigator {

    static void navigate(Activity activity) {
        Class<? extends Activity> next;
        if (!UserUtils.isGuideShown(activity)) {
            next = GuideActivity.class;
        } else if (UserUtils.isLogin(activity)) {
            next = HomeActivity.class;
        } else if (JVerificationInterface.checkVerifyEnable(activity) && UserUtils.isOneClickLoginEnabled(activity)) {
            next = OneClickLoginActivity.class;
        } else {
            next = FreeLoginActivity.class;
        }
        activity.startActivity(new Intent(activity, next));
    }

    private ActivityNavigator() {
    }
}
