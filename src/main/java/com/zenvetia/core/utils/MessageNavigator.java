package com.zenvetia.core.utils;

import android.app.Activity;
import android.content.Context;

import com.melsanor.sdjg.lite.DaoSession;
import com.melsanor.sdjg.lite.NotifyEntityDao;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.NotifyEntity;
import com.zenvetia.core.service.UnreadMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Keeps the newest notification of each type (system notices 1-3, likes 4, replies 5, teacher
 * messages 6) with its unread count, and tells the home screen's message tab how many are
 * unread.
 */
public class MessageNavigator {

    /**
     * The home screen is showing: it gets the current unread total.
     */
    public static void attach(Activity home) {
        DaoSession session = DaoUtil.getDaoSession(home);
        if (session != null) {
            EventBus.getDefault().postSticky(new UnreadMessageEvent(totalUnread(session), 0));
        }
    }

    /**
     * A pushed notification of a type arrived: it becomes the type's newest, one more is unread.
     */
    public static void notifyMessageArrived(Context context, int type, String message) {
        DaoSession session = DaoUtil.getDaoSession(context);
        if (session == null) {
            return;
        }
        NotifyEntity entity = queryNotifyEntity(session, type);
        int unread = entity == null ? 1 : entity.getUnreadCount() + 1;
        session.getNotifyEntityDao().insertOrReplace(new NotifyEntity(type, message, System.currentTimeMillis(), unread));
        EventBus.getDefault().postSticky(new UnreadMessageEvent(totalUnread(session), type));
    }

    /**
     * The newest notification of the type, or null when none came.
     */
    public static NotifyEntity queryNotifyEntity(DaoSession session, int type) {
        if (session == null) {
            return null;
        }
        return session.getNotifyEntityDao().queryBuilder()
                .where(NotifyEntityDao.Properties.Type.eq(type)).unique();
    }

    private static int totalUnread(DaoSession session) {
        int total = 0;
        List<NotifyEntity> all = session.getNotifyEntityDao().loadAll();
        for (NotifyEntity entity : all) {
            total += entity.getUnreadCount();
        }
        return total;
    }
}
