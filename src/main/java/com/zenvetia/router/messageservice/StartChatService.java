package com.zenvetia.router.messageservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens a chat with a user (routed as "/message/StartChatServiceImpl").
 */
public interface StartChatService extends IProvider {

    void startChat(int userId, String channel, int chatType);
}
