package com.zenvetia.router.messageservice.mipushservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Handles the pushes about the user's account, and opens the app from a push.
 */
public interface UserCenterPushService extends IProvider {

    void handlePush(String msgType, String info);

    void openLaunchingPage();
}
