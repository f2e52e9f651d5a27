package com.zenvetia.bbs.unreadMessage;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.PostRefreshManager;
import com.zenvetia.core.service.CommunityUnreadEvent;
import com.zenvetia.core.utils.CoreSettings;
import com.zenvetia.router.messageservice.NoticeNotifyCountService;
import com.zenvetia.router.messageservice.NotifyUnReadService;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this ARouter path; init does nothing. Asked for the notice count (the
 * community tab asks), it counts the new community messages and shows them on the message tab.
 */
@Route(path = "/bbs/UnReadNotifyCountServiceImpl")
public class BbsNotifyUnReadServiceImpl implements NotifyUnReadService, NoticeNotifyCountService {
    /** The community's new messages show on the home screen's message tab, beside the message module's. */
    private final PostRefreshManager.NewMsgListener listener =
            count -> EventBus.getDefault().postSticky(new CommunityUnreadEvent(count));

    @Override
    public void init(Context context) {

    }

    @Override
    public void requestNoticeCount() {
        PostRefreshManager manager = PostRefreshManager.getInstance(CoreSettings.getInstance().getApplication());
        manager.addListener(listener);
        manager.refresh();
    }
}
