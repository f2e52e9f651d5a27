package com.zenvetia.router.messageservice.mipushservice;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * Handles the pushes about messages: IM pushes by their extras, normal pushes by type.
 */
public interface MessagePushService extends IProvider {

    void handleImPush(Map<String, String> map);

    void handleNormalPush(String messageType, String message);

    void onPushMessageArrived(String messageType, String message, String appOpenType);
}
