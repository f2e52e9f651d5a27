package com.zenvetia.core.service.channelservice;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;

import java.util.List;

/**
 * The message module's consultation chats, for the other modules (routed as
 * "/message/SingleChannelServiceImpl"): the sessions with consulting teachers, whether the chat
 * is online, and opening a session.
 */
public interface SingleChannelService extends IProvider {

    List<ConsultSessionEntity> getSessionsByChatType(ChatType chatType);

    List<ConsultSessionEntity> getTeacherSessions();

    boolean isOnline();

    /**
     * Opens the chat of a consultation session.
     */
    void pushConsultSession(int sessionId, ChatType chatType);
}
