/*
 * Routed user-center push service; of its shown methods only openLaunchingPage has effect,
 * navigating through ARouter to the launching activity.
 */
package com.melsanor.sdjg.lite.serviceimpl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.router.messageservice.mipushservice.UserCenterPushService;

/**
 * description: 推送服务
 */

@Route(path = "/app/UserCenterPushServiceImpl")
public class UserCenterPushServiceImpl implements UserCenterPushService {


    @Override
    public void init(Context context) {

    }

    @Override
    public void handlePush(String msgType, String info) {
        if (TextUtils.isEmpty(msgType)) {
        }
    }

    @Override
    public void openLaunchingPage() {
        // NEW_TASK lets this start from a non-activity context; CLEAR_TOP finishes activities
        // above an existing launching page instead of stacking another.
        ARouter.getInstance().build("/app/LaunchingActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }
}
