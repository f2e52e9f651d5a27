package com.zenvetia.router.messageservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Hands the message assistant's unread count to the message module.
 */
public interface MsgAssistantUnReadService extends IProvider {

    void updateUnReadCount(int unReadCount);
}
