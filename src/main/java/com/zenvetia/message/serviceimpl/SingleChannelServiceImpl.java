/*
 * Exposes consult sessions stored in the local database, filtered by ChatType, along with the IM
 * online state. Opening a consult session goes through MessagePushServiceImpl.openConsultSession,
 * which falls back to the home screen when the session row is missing. The database calls use the
 * context saved by init, so init must run before them.
 */
package com.zenvetia.message.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.service.channelservice.SingleChannelService;
import com.zenvetia.message.im.common.ConsultDBHelper;
import com.zenvetia.message.im.manager.SimpleImManager;

import java.util.List;

@Route(path = "/message/SingleChannelServiceImpl")
public class SingleChannelServiceImpl implements SingleChannelService {
    private Context context;

    @Override
    public List<ConsultSessionEntity> getSessionsByChatType(ChatType chatType) {
        return ConsultDBHelper.getAllSessionByChatType(context, chatType.ordinal());
    }

    @Override
    public List<ConsultSessionEntity> getTeacherSessions() {
        return ConsultDBHelper.getAllSessionByChatType(context, ChatType.TEACHER.ordinal());
    }

    @Override
    public boolean isOnline() {
        return SimpleImManager.getInstance().isOnline();
    }

    @Override
    public void pushConsultSession(int sessionId, ChatType chatType) {
        MessagePushServiceImpl.openConsultSession(context, sessionId, chatType);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
