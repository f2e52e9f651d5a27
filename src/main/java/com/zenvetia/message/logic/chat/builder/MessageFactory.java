package com.zenvetia.message.logic.chat.builder;

import android.content.Context;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.im.common.ConsultDBHelper;
import com.zenvetia.message.logic.chat.entity.MessageEntityFactory;

/**
 * New messages of a consult: from the user to the consult's teacher, in the consult session (its
 * order or chance id).
 */
public class MessageFactory {

    public static MessageEntity createMessage(Context context, int sessionId) {
        ConsultSessionEntity session = ConsultDBHelper.getConsultSession(context, ChatType.SKYNET_CONSULT.ordinal(), sessionId);
        MessageEntity message = MessageEntityFactory.create(context, session == null ? 0 : session.getTeacherImId());
        message.setOrderId(sessionId);
        return message;
    }
}
