/*
 * Routed unread-notification service whose only shown method, init, does nothing.
 */
package com.melsanor.sdjg.lite.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.router.messageservice.NotifyUnReadService;

@Route(path = "/app/UsNotifyCountServiceImpl")
public class UsNotifyCountServiceImpl implements NotifyUnReadService {
    @Override
    public void init(Context context) {

    }
}
