package com.zenvetia.router.messageservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The message module's IM session for the app (routed as "/message/IMCallbackImpl").
 */
public interface IMCallback extends IProvider {

    void loginWithDeviceInfo(int imId, int userId, String deviceId, int channel);

    void reLogin();

    void logOut();

    void setServerAddress(String serverAddress);
}
