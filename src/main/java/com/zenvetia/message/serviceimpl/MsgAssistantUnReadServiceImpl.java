/*
 * Broadcasts the message assistant's unread count by posting a MsgAssistantUnReadEvent carrying
 * that count on the default EventBus. Subscribers update without calling this provider directly;
 * it keeps no state and init is empty.
 */
package com.zenvetia.message.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.message.service.MsgAssistantUnReadEvent;
import com.zenvetia.router.messageservice.MsgAssistantUnReadService;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/message/MsgAssistantUnReadServiceImpl")
public class MsgAssistantUnReadServiceImpl implements MsgAssistantUnReadService {
    @Override
    public void updateUnReadCount(int unReadCount) {
        EventBus.getDefault().post(new MsgAssistantUnReadEvent(unReadCount));
    }

    @Override
    public void init(Context context) {

    }
}
