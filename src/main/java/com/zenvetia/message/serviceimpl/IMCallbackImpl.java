/*
 * Forwards IM login, re-login and logout to the SimpleImManager singleton, and stores the server
 * address in the SDK's static SdkConfig. loginWithDeviceInfo passes its four arguments through
 * unchanged. No state is kept, so init does nothing.
 */
package com.zenvetia.message.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.router.messageservice.IMCallback;
import com.melsanor.internal.imsdk.config.SdkConfig;

@Route(path = "/message/IMCallbackImpl")
public class IMCallbackImpl implements IMCallback{
    @Override
    public void loginWithDeviceInfo(int imId, int userId, String deviceId, int channel) {
        SimpleImManager.getInstance().loginWithDeviceInfo(imId,userId,deviceId,channel);
    }

    @Override
    public void reLogin() {
        SimpleImManager.getInstance().reLogin();
    }

    @Override
    public void logOut() {
        SimpleImManager.getInstance().logOut();
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void setServerAddress(String serverAddress) {
        SdkConfig.setServerAddress(serverAddress);
    }
}
