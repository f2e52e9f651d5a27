package com.zenvetia.router.messageservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Tells the message module that the user double-tapped the message tab.
 */
public interface MessageDoubleTapService extends IProvider {

    void notifyDoubleTap();
}
