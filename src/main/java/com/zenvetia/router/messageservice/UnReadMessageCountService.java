package com.zenvetia.router.messageservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Hands the count of unread messages to the app's home screen.
 */
public interface UnReadMessageCountService extends IProvider {

    void updateCount(int num, boolean includeSystemMessage);
}
