/*
 * Relays a double-tap notification to subscribers by posting a new DoubleTapEvent on the default
 * EventBus; it holds no state, so init is empty.
 */
package com.zenvetia.message.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.router.messageservice.MessageDoubleTapService;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/message/MessageDoubleTapServiceImpl")
public class MessageDoubleTapServiceImpl implements MessageDoubleTapService{
    @Override
    public void notifyDoubleTap() {
        EventBus.getDefault().post(new DoubleTapEvent());
    }

    @Override
    public void init(Context context) {

    }
}
