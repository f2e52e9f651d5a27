/*
 * Keeps the consult sessions table, one row per session type and order id, and runs the consult
 * queries over the message table. Lookups go through getConsultSession, which also lets a skynet
 * consult lookup fall back to the teacher's consult. Writes go through saveConsultSession, which
 * reuses an existing row's id so a session is replaced rather than duplicated. Unread changes are
 * mirrored into the session row kept by IMDBHelper, and the message queries all start from
 * consultMessages, which narrows to one message type and order.
 */
package com.zenvetia.message.im.common;

import android.content.Context;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.melsanor.sdjg.lite.ConsultSessionEntityDao;
import com.melsanor.sdjg.lite.DaoSession;
import com.melsanor.sdjg.lite.MessageEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The consult sessions (one per session type and order) and the consult queries over the message
 * table. Like IMDBHelper, every method gives null, 0 or nothing when there is no database.
 */
public class ConsultDBHelper {

    public static ConsultSessionEntity getConsultSession(Context context, int sessionType, int sessionId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        try {
            // limit(1) makes unique() return the first match, or null if there is none.
            ConsultSessionEntity session = daoSession.getConsultSessionEntityDao().queryBuilder()
                    .where(ConsultSessionEntityDao.Properties.SessionType.eq(sessionType),
                            ConsultSessionEntityDao.Properties.SessionId.eq(sessionId))
                    .limit(1).unique();
            // the teacher's consult (我的 → 我的老师) is chatted on the skynet consult's screen, whose messages and
            // reads find it as a skynet consult; it stays a teacher's, out of the counsellors' list
            boolean teachers = session == null && sessionType == ChatType.SKYNET_CONSULT.ordinal();
            // The recursion ends after one step: the TEACHER ordinal differs from the
            // SKYNET_CONSULT ordinal, so the second call cannot fall back again.
            return teachers ? getConsultSession(context, ChatType.TEACHER.ordinal(), sessionId) : session;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<ConsultSessionEntity> getAllSessionByChatType(Context context, int sessionType) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return new ArrayList<>();
        // Newest session first, by its last message id. Unlike the other methods, a query failure
        // here is not caught.
        return daoSession.getConsultSessionEntityDao().queryBuilder()
                .where(ConsultSessionEntityDao.Properties.SessionType.eq(sessionType))
                .orderDesc(ConsultSessionEntityDao.Properties.LastMessageId).list();
    }

    public static boolean saveConsultSession(Context context, ConsultSessionEntity session) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null || session == null) return false;
        if (session.getId() == null) {
            // A session with no primary key adopts the stored row's key for the same type and id,
            // so insertOrReplace overwrites that row. A null session type is looked up as 0.
            ConsultSessionEntity old = getConsultSession(context, session.getSessionType() == null ? 0 : session.getSessionType(), session.getSessionId());
            if (old != null) session.setId(old.getId());
        }
        // True when greenDAO's insertOrReplace returns a row id other than -1.
        return daoSession.getConsultSessionEntityDao().insertOrReplace(session) != -1;
    }

    public static void createNewConsultSession(Context context, long messageId, int orderId, String secProjName,
                                               int familyId, String familyName, int sessionType) {
        ConsultSessionEntity session = getConsultSession(context, sessionType, orderId);
        if (session == null) {
            session = new ConsultSessionEntity();
            session.setSessionId(orderId);
            session.setSessionType(sessionType);
        }
        session.setSecProjName(secProjName);
        session.setFamilyId(familyId);
        session.setFamilyName(familyName);
        // Never moves the last message back. For example, if the stored last message is 120 and
        // messageId is 100, the session keeps 120.
        session.setLastMessageId(Math.max(session.getLastMessageId(), messageId));
        saveConsultSession(context, session);
    }

    /**
     * The message's consult session takes it as its last message, creating the session if needed.
     */
    public static void updateConsultSessionByMessage(Context context, MessageEntity msg) {
        if (msg == null) return;
        ConsultSessionEntity session = getConsultSession(context, msg.getMessageType(), msg.getOrderId());
        if (session == null) {
            session = new ConsultSessionEntity();
            session.setSessionId(msg.getOrderId());
            session.setSessionType(msg.getMessageType());
        }
        // A message with no positive consult id leaves the session's consult id as it was.
        if (msg.getConsultId() > 0) session.setConsultId(msg.getConsultId());
        if (msg.getMessageId() > session.getLastMessageId()) session.setLastMessageId(msg.getMessageId());
        saveConsultSession(context, session);
        // and the consult's row in the 消息 tab, where the device holds one, shows it unless it holds a newer one
        SessionEntity row = IMDBHelper.getSessionByMsg(context, msg);
        // For example, if the row holds message 50, message 50 or 51 rewrites it but message 49
        // does not.
        if (row != null && msg.getMessageId() >= row.getMessageId()) IMDBHelper.updateSessionFromMsg(context, msg);
    }

    public static void addConsultUnreadMsgCount(Context context, int sessionType, int orderId) {
        ConsultSessionEntity session = getConsultSession(context, sessionType, orderId);
        // Counts only for sessions already stored; an unknown order adds nothing.
        if (session == null) return;
        session.setUnreadCount(session.getUnreadCount() + 1);
        saveConsultSession(context, session);
        // The tab's row is found by order id alone, while the consult session is found by both
        // type and order.
        IMDBHelper.addUnreadCount(context, orderId);
    }

    public static void resetConsultSessionUnreadMsgCount(Context context, int sessionType, int orderId) {
        ConsultSessionEntity session = getConsultSession(context, sessionType, orderId);
        if (session == null) return;
        session.setUnreadCount(0);
        saveConsultSession(context, session);
        // Zeroes both the consult session and its row in the message tab together, so the two
        // counts match.
        IMDBHelper.updateSessionUnreadCount(context, orderId, 0);
    }

    public static int getAllUnreadCount(Context context, int sessionType) {
        int count = 0;
        for (ConsultSessionEntity session : getAllSessionByChatType(context, sessionType)) {
            // Sums every stored session of the type; the result is 0 when there are none or there
            // is no database.
            count += session.getUnreadCount();
        }
        return count;
    }

    public static MessageEntity getValidNewestConsultMessage(Context context, int messageType, int orderId) {
        return IMDBHelper.getValidNewestConsultMessage(context, messageType, orderId);
    }

    /**
     * The consult's messages of one consult id.
     */
    public static List<MessageEntity> getSpecConsultMessages(Context context, int messageType, int orderId, int consultId) {
        QueryBuilder<MessageEntity> qb = consultMessages(context, messageType, orderId);
        // Null, not an empty list, when there is no database.
        if (qb == null) return null;
        // The consult id condition is added with AND to the type and order conditions from
        // consultMessages.
        return qb.where(MessageEntityDao.Properties.ConsultId.eq(consultId)).list();
    }

    /**
     * The messages the user sent in the consult after message msgId.
     */
    public static List<MessageEntity> getMySpecSendMessages(Context context, int messageType, int orderId, long msgId) {
        QueryBuilder<MessageEntity> qb = consultMessages(context, messageType, orderId);
        if (qb == null) return null;
        // Strictly after msgId, so the message msgId itself is left out.
        return qb.where(MessageEntityDao.Properties.FromImId.eq(SimpleImManager.getInstance().getMyImId()),
                MessageEntityDao.Properties.MessageId.gt(msgId)).list();
    }

    /**
     * The consult's messages still marked sending (2) were not sent: they are marked failed (1).
     */
    public static void updateSendingMessage(Context context, int messageType, int orderId) {
        QueryBuilder<MessageEntity> qb = consultMessages(context, messageType, orderId);
        if (qb == null) return;
        List<MessageEntity> sending = qb.where(MessageEntityDao.Properties.SendStatus.eq(2)).list();
        for (MessageEntity message : sending) {
            message.setSendStatus(1);
        }
        // Saves the changed list, even when it is empty.
        IMDBHelper.saveMsgListToDB(context, sending);
    }

    private static QueryBuilder<MessageEntity> consultMessages(Context context, int messageType, int orderId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        // Callers must check for null. Each adds its own where clause, and greenDAO joins the
        // clauses with AND.
        return daoSession.getMessageEntityDao().queryBuilder()
                .where(MessageEntityDao.Properties.MessageType.eq(messageType), MessageEntityDao.Properties.OrderId.eq(orderId));
    }
}
