package com.zenvetia.router.messageservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A module's unread-notice counter, registered by its route.
 */
public interface NotifyUnReadService extends IProvider {
}
