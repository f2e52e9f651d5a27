package com.zenvetia.bbs.unreadMessage;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.router.messageservice.NotifyUnReadService;

/**
 * Registered under this ARouter path; init does nothing.
 */
@Route(path = "/bbs/UnReadNotifyCountServiceImpl")
public class BbsNotifyUnReadServiceImpl implements NotifyUnReadService {
    @Override
    public void init(Context context) {

    }
}
