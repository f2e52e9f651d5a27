package com.zenvetia.router.messageservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Asks for the count of unread notices, for the community's home page.
 */
public interface NoticeNotifyCountService extends IProvider {

    void requestNoticeCount();
}
