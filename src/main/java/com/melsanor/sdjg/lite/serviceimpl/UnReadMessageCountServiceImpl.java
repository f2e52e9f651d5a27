/*
 * Routed unread-count service; updateCount posts the count and system-message flag as a
 * MessageCountEvent on the default EventBus, reaching whichever subscribers are registered there,
 * and init does nothing.
 */
package com.melsanor.sdjg.lite.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.service.MessageCountEvent;
import com.zenvetia.router.messageservice.UnReadMessageCountService;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/UnReadMessageCountServiceImpl")
public class UnReadMessageCountServiceImpl implements UnReadMessageCountService {

    @Override
    public void updateCount(int num, boolean includeSystemMessage) {
        EventBus.getDefault().post(new MessageCountEvent(num, includeSystemMessage));
    }

    @Override
    public void init(Context context) {

    }
}
