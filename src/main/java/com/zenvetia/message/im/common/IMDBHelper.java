/*
 * Static helpers that read and write the local greenDAO store behind the IM screens. The store
 * holds messages and their extras, sessions, groups and members, bulletins, user info, offline
 * markers, warnings and FAQ data. Most methods fetch a DaoSession from DaoUtil on each call and
 * return null, false or nothing when it is unavailable. Most also print and swallow persistence
 * exceptions. Message queries pick a conversation in one of three ways: single chats match the
 * local im id and the peer in either direction, group chats match ToImId, and order-based chat
 * types match OrderId. Most session writes end in notifySessionChanged, which fires the
 * SessionListProvider URI.
 */
package com.zenvetia.message.im.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.dao.ChatMessageToUserEntity;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.imentity.ChatMessageEntity;
import com.zenvetia.core.greendao.imentity.FaqQuestionEntity;
import com.zenvetia.core.greendao.imentity.FaqRelationEntity;
import com.zenvetia.core.greendao.imentity.GroupBulletinEntity;
import com.zenvetia.core.greendao.imentity.GroupEntity;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.MessageExtraEntity;
import com.zenvetia.core.greendao.imentity.MessageWarnEntity;
import com.zenvetia.core.greendao.imentity.OffLineEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.message.entity.GroupPageType;
import com.zenvetia.message.group.model.GroupRole;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.message.IMMessageHelper;
import com.zenvetia.message.provider.SessionListProvider;
import com.melsanor.internal.imsdk.imservice.model.BaseConsultMsgModel;
import com.melsanor.internal.imsdk.imservice.model.BaseMessageModel;
import com.melsanor.internal.imsdk.utils.CollectionUtils;
import com.melsanor.sdjg.lite.ChatMessageToUserEntityDao;
import com.melsanor.sdjg.lite.DaoSession;
import com.melsanor.sdjg.lite.FaqQuestionEntityDao;
import com.melsanor.sdjg.lite.FaqRelationEntityDao;
import com.melsanor.sdjg.lite.GroupBulletinEntityDao;
import com.melsanor.sdjg.lite.GroupEntityDao;
import com.melsanor.sdjg.lite.GroupMemberEntityDao;
import com.melsanor.sdjg.lite.MessageEntityDao;
import com.melsanor.sdjg.lite.MessageExtraEntityDao;
import com.melsanor.sdjg.lite.MessageWarnEntityDao;
import com.melsanor.sdjg.lite.OffLineEntityDao;
import com.melsanor.sdjg.lite.SessionEntityDao;
import com.melsanor.sdjg.lite.UserInfoEntityDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds no state of its own. Callers pass a Context so that DaoUtil can resolve the database and
 * notifySessionChanged can reach the content resolver.
 */
public class IMDBHelper {

    /**
     * Builds an unsaved SessionEntity from a message without touching the database. Unread count
     * starts at 0, and the message supplies the last message, its id, its time and the session
     * type.
     */
    public static SessionEntity createSession(Context context, MessageEntity messageEntity) {
        if (messageEntity == null) return null;
        SessionEntity sessionEntity = new SessionEntity();
        // For a single chat the session id is the other party. If the local im id sent the
        // message, the receiver is used, otherwise the sender; e.g. local id 7 sending to 9 gives
        // session 9, and 9 sending to 7 also gives 9. Group messages use ToImId. Any other message
        // type leaves the session id at the entity default.
        if (messageEntity.getMessageType() == ChatType.SINGLE.ordinal()) {
            if (messageEntity.getFromImId() == SimpleImManager.getInstance().getMyImId()) {
                sessionEntity.setSessionId((long) messageEntity.getToImId());
            } else {
                sessionEntity.setSessionId((long) messageEntity.getFromImId());
            }
        } else if (messageEntity.getMessageType() == ChatType.GROUP.ordinal()) {
            sessionEntity.setSessionId((long) messageEntity.getToImId());
        }
        sessionEntity.setUnreadCount(0);
        sessionEntity.setLastMessageTime(messageEntity.getMessageTime());
        sessionEntity.setMessageId(messageEntity.getMessageId());
        sessionEntity.setSessionType(messageEntity.getMessageType());
        sessionEntity.setLastMessage(messageEntity);
        return sessionEntity;
    }

    /**
     * Inserts or replaces one message row. Returns true only when the DAO returns a row id other
     * than -1 and no exception is thrown, so saving an existing key again overwrites that row and
     * still returns true.
     */
    public static boolean saveMsgToDB(Context context, MessageEntity messageEntity) {
        if (messageEntity == null) return false;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return false;
        boolean result = false;
        try {
            // An exception skips the assignment below and leaves result false.
            long resultId = daoSession.getMessageEntityDao().insertOrReplace(messageEntity);
            if (resultId != -1) result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Deletes the row that matches the entity's key. A failure is printed and ignored, so the
     * caller gets no signal either way.
     */
    public static void removeMsgFromDB(Context context, MessageEntity messageEntity) {
        if (messageEntity == null) {
            return;
        }
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getMessageEntityDao().delete(messageEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the single-chat message with the largest MessageId across all conversations, or null
     * when there is none or the query fails.
     */
    public static MessageEntity getMaxSingleMsgFromDB(Context context) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        MessageEntity chatMessageEntity = null;
        try {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            // Descending order with limit 1 leaves at most one row, so unique() cannot see a
            // second match.
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageType.eq(ChatType.SINGLE.ordinal()));
            messageEntityQueryBuilder.orderDesc(MessageEntityDao.Properties.MessageId);
            messageEntityQueryBuilder.limit(1);
            chatMessageEntity = messageEntityQueryBuilder.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatMessageEntity;
    }

    /**
     * Same query as getMaxSingleMsgFromDB, filtered to the GROUP message type instead, so the
     * result is the highest-id group message across all groups.
     */
    public static MessageEntity getMaxGroupMsgFromDB(Context context) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        MessageEntity chatMessageEntity = null;
        try {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageType.eq(ChatType.GROUP.ordinal()));
            messageEntityQueryBuilder.orderDesc(MessageEntityDao.Properties.MessageId);
            messageEntityQueryBuilder.limit(1);
            chatMessageEntity = messageEntityQueryBuilder.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatMessageEntity;
    }

    /**
     * Looks up a message by MessageId alone, across every chat type. If more than one row matches,
     * greenDAO's unique() throws; that exception is caught here and null is returned.
     */
    public static MessageEntity getMsgFromDB(Context context, long messageId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        MessageEntity messageEntity = null;
        try {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageId.eq(messageId));
            messageEntity = messageEntityQueryBuilder.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageEntity;
    }

    /**
     * Loads every message of one conversation in database order, with no paging and no sorting.
     * sessionId is the peer im id for SINGLE, the group id for GROUP and the order id for TEACHER
     * and REFUND. For any other chat type, only the message type filters, so every message of that
     * type comes back.
     */
    public static List<MessageEntity> getAllMsgFromDB(Context context, ChatType chatType, long sessionId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        List<MessageEntity> chatMessageEntities = null;
        try {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageType.eq(chatType.ordinal()));
            if (chatType == ChatType.SINGLE) {
                int myImId = SimpleImManager.getInstance().getMyImId();
                // The two AND pairs joined by OR cover both directions. With local id 7 and
                // session 9, rows 7→9 and 9→7 match, while 7→8 and 9→9 do not.
                WhereCondition fromMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(myImId), MessageEntityDao.Properties.ToImId.eq(sessionId));
                WhereCondition toMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(sessionId), MessageEntityDao.Properties.ToImId.eq(myImId));
                WhereCondition combineCondition = messageEntityQueryBuilder.or(fromMe, toMe);
                messageEntityQueryBuilder.where(combineCondition);
            } else if (chatType == ChatType.GROUP) {
                // A group message is addressed to the group, so ToImId alone identifies the
                // conversation, whoever sent it.
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.ToImId.eq(sessionId));
            } else if (chatType == ChatType.TEACHER || chatType == ChatType.REFUND) {
                // These types share one OrderId namespace. A teacher and a refund chat with the
                // same order id are told apart only by the message type filter above.
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.OrderId.eq(sessionId));
            }
            chatMessageEntities = messageEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatMessageEntities;
    }


    /**
     * Returns one page of a conversation's messages at or before createTime. SQL returns them
     * newest first, and IMMessageHelper.sortMsgList then reorders them. Unlike getAllMsgFromDB,
     * SKYNET_CONSULT is also matched by OrderId here. When no DaoSession is available, the null
     * list still goes through sortMsgList and null is returned.
     */
    public static List<MessageEntity> getHistoryMsgFromDB(Context context, ChatType chatType, long sessionId, String createTime, int page, int itemsNumber) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        List<MessageEntity> chatMessageEntities = null;

        if (daoSession != null) {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageType.eq(chatType.ordinal()));
            if (chatType == ChatType.GROUP) {
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.ToImId.eq(sessionId));
            } else if (chatType == ChatType.SINGLE) {
                int myImId = SimpleImManager.getInstance().getMyImId();
                WhereCondition fromMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(myImId), MessageEntityDao.Properties.ToImId.eq(sessionId));
                WhereCondition toMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(sessionId), MessageEntityDao.Properties.ToImId.eq(myImId));
                WhereCondition combineCondition = messageEntityQueryBuilder.or(fromMe, toMe);
                messageEntityQueryBuilder.where(combineCondition);
            } else if (chatType == ChatType.TEACHER || chatType == ChatType.REFUND || chatType == ChatType.SKYNET_CONSULT) {
                //课堂群聊直接用orderId作为消息会话的唯一标识
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.OrderId.eq(sessionId));
            }
            // MessageTime is a String column, so le compares text. The bound follows time order
            // only while every stored time uses the same sortable layout, for example the same
            // field widths.
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageTime.le(createTime));

            // Page 0 takes the newest itemsNumber rows. Any other page value skips exactly one row
            // and then takes itemsNumber rows: page 1 and page 5 both give offset 1. To reach
            // older rows the caller must lower createTime; the page value only decides whether
            // that one row is skipped.
            if (page == 0) {
                messageEntityQueryBuilder.limit(itemsNumber);
            } else {
                messageEntityQueryBuilder.offset(1);
                messageEntityQueryBuilder.limit(itemsNumber);
            }

            try {
                // Ordering by time and then by id breaks ties between messages with the same
                // timestamp, so limit and offset cut the rows at a repeatable point.
                messageEntityQueryBuilder.orderDesc(MessageEntityDao.Properties.MessageTime, MessageEntityDao.Properties.MessageId);
                chatMessageEntities = messageEntityQueryBuilder.list();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs even when the query failed and the list is null.
        IMMessageHelper.sortMsgList(chatMessageEntities);

        return chatMessageEntities;
    }

    /**
     * Pages through one group's messages at or before createTime, newest first in SQL and then
     * reordered by sortMsgList. The sender filter and the paging are both optional.
     */
    public static List<MessageEntity> getSpecialMsgFromDB(Context context, long sessionId, int userId, String createTime, int page, int itemsNumber) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        List<MessageEntity> chatMessageEntities = null;

        if (daoSession != null) {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageType.eq(ChatType.GROUP.ordinal()));
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.ToImId.eq(sessionId));

            // userId -1 turns the sender filter off. Any other value keeps only rows sent by that
            // member or by the local user; e.g. userId 12 with local id 7 keeps senders 12 and 7
            // and drops everything from 15.
            if (userId != -1) {
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.FromImId.in(userId, SimpleImManager.getInstance().getMyImId()));
            }

            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageTime.le(createTime));
            // page -1 returns every matching row. Otherwise the offset grows with the page, so
            // page 2 with 20 items skips 40 rows and returns rows 41 to 60 counted from the
            // newest.
            if (page != -1) {
                messageEntityQueryBuilder.offset(page * itemsNumber);
                messageEntityQueryBuilder.limit(itemsNumber);
            }
            try {
                messageEntityQueryBuilder.orderDesc(MessageEntityDao.Properties.MessageTime, MessageEntityDao.Properties.MessageId);
                chatMessageEntities = messageEntityQueryBuilder.list();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        IMMessageHelper.sortMsgList(chatMessageEntities);

        return chatMessageEntities;
    }

    /**
     * Reads the older ChatMessageToUserEntity table for one receiver. Only ToUserId is matched, so
     * this filter does not include rows addressed to anyone else. Paging follows
     * getSpecialMsgFromDB: page -1 returns all rows, otherwise the offset is page * itemsNumber.
     */
    @Deprecated
    public static List<ChatMessageToUserEntity> getOldSingleHistoryMsgFromDB(Context context, ChatType chatType, long teacherSignId, String createTime, int page, int itemsNumber) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        List<ChatMessageToUserEntity> chatMessageEntities = null;


        if (daoSession != null) {
            QueryBuilder<ChatMessageToUserEntity> messageEntityQueryBuilder = daoSession.getChatMessageToUserEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(ChatMessageToUserEntityDao.Properties.MessageType.eq(chatType.ordinal()));
            messageEntityQueryBuilder.where(ChatMessageToUserEntityDao.Properties.ToUserId.eq(teacherSignId));
            // SendTime is compared with le as well, so the same requirement for a sortable text
            // layout applies as for MessageTime.
            messageEntityQueryBuilder.where(ChatMessageToUserEntityDao.Properties.SendTime.le(createTime));
            if (page != -1) {
                messageEntityQueryBuilder.offset(page * itemsNumber);
                messageEntityQueryBuilder.limit(itemsNumber);
            }
            try {
                messageEntityQueryBuilder.orderDesc(ChatMessageToUserEntityDao.Properties.SendTime);
                chatMessageEntities = messageEntityQueryBuilder.list();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //按发送时间升序排列消息
        if (!CollectionUtils.isEmpty(chatMessageEntities)) {
            // SQL picks the newest rows for the page, and this in-memory sort turns the page into
            // oldest-first order. Each row must carry a non-null SendTime, because compareTo is
            // called on it directly.
            Collections.sort(chatMessageEntities, new Comparator<ChatMessageToUserEntity>() {
                @Override
                public int compare(ChatMessageToUserEntity o1, ChatMessageToUserEntity o2) {
                    return o1.getSendTime().compareTo(o2.getSendTime());
                }
            });
        }
        return chatMessageEntities;
    }

    /**
     * Rejects a null extra and a negative message id before opening the database; id 0 is
     * accepted. An exception leaves result at -1, so the method then returns false.
     */
    public static boolean saveMessageExtra(Context context, MessageExtraEntity messageExtraEntity) {
        if (messageExtraEntity == null) return false;
        if (messageExtraEntity.getMessageId() < 0) return false;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return false;
        long result = -1L;
        try {
            result = daoSession.getMessageExtraEntityDao().insertOrReplace(messageExtraEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result != -1L;
    }

    /**
     * Merges incoming sessions with the stored ones and writes them all in one batch. For each
     * item that already has a stored row, the stored unread count is added to the item's, e.g. 2
     * incoming plus 5 stored gives 7. Items with no stored row are written unchanged. The session
     * list is notified after the write.
     */
    public static void updateUnreadSessions(Context context, List<SessionEntity> sessionEntities) {
        if (CollectionUtils.isEmpty(sessionEntities)) return;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        QueryBuilder<SessionEntity> sessionEntityQueryBuilder = daoSession.getSessionEntityDao().queryBuilder();
        // The query is compiled once with the first item's id and then rebound to each item's id
        // through parameter 0. One prepared Query therefore serves the whole loop.
        sessionEntityQueryBuilder.where(SessionEntityDao.Properties.SessionId.eq(sessionEntities.get(0).getSessionId()));
        Query<SessionEntity> query = sessionEntityQueryBuilder.build();
        try {
            for (SessionEntity item : sessionEntities) {
                // Each item is compared with the stored row, not with earlier items in the list.
                // If the same id appears twice, both copies add the same stored count, and the
                // later copy is the one left after the batch write.
                SessionEntity sessionEntity = query.setParameter(0, item.getSessionId()).unique();
                if (sessionEntity != null) {
                    item.setUnreadCount(item.getUnreadCount() + sessionEntity.getUnreadCount());
                    // Whenever a stored row exists, the item's last message is overwritten with
                    // the stored one.
                    item.setLastMessage((sessionEntity.getLastMessage()));
                }
            }
            // One transaction covers the whole list; the notification follows only if the write
            // does not throw.
            daoSession.getSessionEntityDao().insertOrReplaceInTx(sessionEntities);
            notifySessionChanged(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every stored session in database order, unsorted. Returns null when no DaoSession is
     * available or the query throws, and an empty list when the table has no rows.
     */
    public static List<SessionEntity> getAllSessionFromDB(Context context) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        List<SessionEntity> sessionEntities = null;
        try {
            QueryBuilder<SessionEntity> sessionEntityQueryBuilder = daoSession.getSessionEntityDao().queryBuilder();
            sessionEntities = sessionEntityQueryBuilder.list();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sessionEntities;
    }

    /**
     * Same as getAllSessionFromDB, limited to rows whose SessionType is the GROUP ordinal.
     * createSession and createEmptyGroupSession both store that value for group sessions.
     */
    public static List<SessionEntity> getAllGroupSessionFromDB(Context context) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        List<SessionEntity> sessionEntities = null;
        try {
            QueryBuilder<SessionEntity> sessionEntityQueryBuilder = daoSession.getSessionEntityDao().queryBuilder();
            sessionEntityQueryBuilder.where(SessionEntityDao.Properties.SessionType.eq(ChatType.GROUP.ordinal()));
            sessionEntities = sessionEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sessionEntities;
    }

    /**
     * Writes one session and notifies session observers only when the write succeeds.
     * addUnreadCount and updateSessionUnreadCount go through here, so their changes also refresh
     * the list.
     */
    public static boolean saveSession(Context context, SessionEntity session) {
        if (session == null) return false;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return false;
        try {
            long result = daoSession.getSessionEntityDao().insertOrReplace(session);
            if (result != -1) {
                notifySessionChanged(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Batch insert-or-replace of groups in one transaction. An empty list returns before the
     * database is opened.
     */
    public static void insertGroups(Context context, List<GroupEntity> groupEntities) {
        if (CollectionUtils.isEmpty(groupEntities)) return;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getGroupEntityDao().insertOrReplaceInTx(groupEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the members exactly as given. Unlike saveMembers, stored rows for the same group and
     * im ids are not removed first, so whether a row is replaced depends only on the DAO key.
     */
    public static void insertMembers(Context context, List<GroupMemberEntity> groupMemberEntities) {
        if (CollectionUtils.isEmpty(groupMemberEntities)) return;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getGroupMemberEntityDao().insertOrReplaceInTx(groupMemberEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the members of one group whose UserImId is in the given list. saveMembers and
     * removeMembers use it to find the stored rows that a batch will replace or delete.
     */
    public static List<GroupMemberEntity> getMembersByIDsFromDB(Context context, int groupId, List<Integer> userImIds) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        List<GroupMemberEntity> members = null;
        try {
            QueryBuilder<GroupMemberEntity> memberEntityQueryBuilder = daoSession.getGroupMemberEntityDao().queryBuilder();
            memberEntityQueryBuilder.where(GroupMemberEntityDao.Properties.UserImId.in(userImIds));
            memberEntityQueryBuilder.where(GroupMemberEntityDao.Properties.GroupId.eq(groupId));
            members = memberEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return members;
    }


    /**
     * Loads user info for a set of im ids in one IN query. Ids with no stored row are simply
     * missing from the result, so the list can be shorter than the input, and its order follows
     * the database rather than the input.
     */
    public static List<UserInfoEntity> getUserInfoByIds(Context context, List<Integer> userImIds) {
        if (CollectionUtils.isEmpty(userImIds)) return null;

        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) {
            return null;
        }
        List<UserInfoEntity> userInfoEntities = null;
        try {
            QueryBuilder<UserInfoEntity> userInfoEntityQueryBuilder = daoSession.getUserInfoEntityDao().queryBuilder();
            userInfoEntityQueryBuilder.where(UserInfoEntityDao.Properties.UserImId.in(userImIds));
            userInfoEntities = userInfoEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userInfoEntities;
    }

    //将群成员的imId与对应的用户信息转为SparseArray
    public static SparseArray<UserInfoEntity> getUserInfoByMembers(Context context, List<GroupMemberEntity> membersInDB) {
        // Collects the members' im ids, loads their user info in one query and keys the result by
        // im id. For example, members 11 and 12 with stored info only for 12 give a map holding
        // just 12. Returns null when there are no members or no stored info, so a returned map is
        // never empty.
        if (CollectionUtils.isEmpty(membersInDB)) return null;
        List<Integer> userImIds = new ArrayList<>();
        for (GroupMemberEntity item : membersInDB) {
            userImIds.add(item.getUserImId());
        }

        List<UserInfoEntity> userInfoEntities = getUserInfoByIds(context, userImIds);

        if (CollectionUtils.isEmpty(userInfoEntities)) {
            return null;
        }
        SparseArray<UserInfoEntity> userNameMap = new SparseArray<>();
        for (UserInfoEntity item : userInfoEntities) {
            // SparseArray keys are int, so the stored id is cast. A later entry with the same id
            // replaces an earlier one.
            userNameMap.put((int) item.getUserImId(), item);
        }
        return userNameMap;
    }


    /**
     * Finds one group by GroupId. Returns null when the group is absent, when no DaoSession is
     * available, or when unique() throws because several rows share the id.
     */
    public static GroupEntity getSingleGroupFromDB(Context context, long groupId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        GroupEntity groupEntity = null;
        try {
            QueryBuilder<GroupEntity> groupEntityQueryBuilder = daoSession.getGroupEntityDao().queryBuilder();
            groupEntityQueryBuilder.where(GroupEntityDao.Properties.GroupId.eq(groupId));
            groupEntity = groupEntityQueryBuilder.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupEntity;
    }

    /**
     * Returns groups whose GroupStatus equals 1, the same status test getAvaGroupsByType applies.
     * Groups with any other status, including an unset one, are left out.
     */
    public static List<GroupEntity> getAvailableGroupsFromDB(Context context) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        List<GroupEntity> groupEntities = null;
        try {
            QueryBuilder<GroupEntity> groupEntityQueryBuilder = daoSession.getGroupEntityDao().queryBuilder();
            groupEntityQueryBuilder.where(GroupEntityDao.Properties.GroupStatus.eq(1));
            groupEntities = groupEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupEntities;
    }

    /**
     * Returns every stored group regardless of status, in database order.
     */
    public static List<GroupEntity> getAllGroupsFromDB(Context context) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        List<GroupEntity> groupEntities = null;
        try {
            QueryBuilder<GroupEntity> groupEntityQueryBuilder = daoSession.getGroupEntityDao().queryBuilder();
            groupEntities = groupEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupEntities;
    }


    /**
     * Adds one to a stored session's unread count and saves it through saveSession, which also
     * notifies the list. If no session exists for the id, nothing is created and nothing changes.
     */
    public static void addUnreadCount(Context context, long sessionId) {
        SessionEntity sessionEntity = getSessionFromDB(context, sessionId);
        if (sessionEntity != null) {
            sessionEntity.setUnreadCount(sessionEntity.getUnreadCount() + 1);
            saveSession(context, sessionEntity);
        }
    }

    /**
     * Returns the extra record stored under a message id, as written by saveMessageExtra or
     * saveMsgExtraListToDB, or null when there is none.
     */
    public static MessageExtraEntity getMessageExtraByID(Context context, long messageId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        MessageExtraEntity messageExtraEntity = null;
        try {
            QueryBuilder<MessageExtraEntity> messageExtraEntityQueryBuilder = daoSession.getMessageExtraEntityDao().queryBuilder();
            messageExtraEntityQueryBuilder.where(MessageExtraEntityDao.Properties.MessageId.eq(messageId));
            messageExtraEntity = messageExtraEntityQueryBuilder.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageExtraEntity;
    }

    /**
     * Keeps the session list in step with a newly stored message. Unread count is not changed
     * here; addUnreadCount and updateSessionUnreadCount handle it. Returns true only when a
     * session row was created or updated.
     */
    public static boolean updateSessionFromMsg(Context context, MessageEntity messageEntity) {
        if (messageEntity == null) {
            return false;
        }
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return false;
        // The session is found through the peer id that IMMessageHelper.getMessagePeerId derives
        // from the message. When no session exists yet, createSessionByMsg builds and stores one,
        // and that path skips the content-type checks below.
        SessionEntity sessionSourceBean = getSessionByMsg(context, messageEntity);
        if (sessionSourceBean == null) {
            return createSessionByMsg(context, messageEntity);
        } else {
            //内容类型为14的消息不做会话处理
            if (messageEntity.getContentType() == 14) {
                return false;
            }
            // A content type 13 message updates the session only when the session already points
            // at that same message id. For example, a session holding message 50 accepts a type-13
            // message 50 and ignores a type-13 message 51.
            if (messageEntity.getContentType() == 13 && sessionSourceBean.getMessageId() != messageEntity.getMessageId()) {
                return false;
            }

            // The message id, time and last message are all taken from this message. The session
            // then points at it even if its time is earlier than the stored last message time.
            sessionSourceBean.setMessageId(messageEntity.getMessageId());
            sessionSourceBean.setLastMessageTime(messageEntity.getMessageTime());
            sessionSourceBean.setLastMessage(messageEntity);
            try {
                if (daoSession.getSessionEntityDao().insertOrReplace(sessionSourceBean) != -1) {
                    notifySessionChanged(context);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Builds a session with createSession, stores it, then asks SimpleImManager for the peer's
     * user info or the group's info. The static synchronized modifier locks the class object. Only
     * calls to this method are serialized; the other helpers here are not synchronized.
     */
    public static synchronized boolean createSessionByMsg(Context context, final MessageEntity messageEntity) {
        if (messageEntity == null) {
            return false;
        }
        final DaoSession daoSession = DaoUtil.getDaoSession(context);
        final SessionEntity session = createSession(context, messageEntity);
        // createSession returns null only for a null message, which was already rejected, so in
        // practice this check guards against a missing DaoSession.
        if (daoSession == null || session == null) {
            return false;
        }
        try {
            long result = daoSession.getSessionEntityDao().insertOrReplace(session);
            if (result != -1L) {
                // 缓存用户信息和群信息
                if (messageEntity.getMessageType() == ChatType.SINGLE.ordinal()) {
                    //请求对方用户信息
                    SimpleImManager.getInstance().requestUserInfoByImId((int) session.getSessionId(), null);
                } else if (messageEntity.getMessageType() == ChatType.GROUP.ordinal()) {
                    // For a group, the method returns true right away, and the list is notified
                    // only from the callback. On success the session takes the group name and is
                    // written again; on failure it is notified unchanged. The callback uses the
                    // same session object and DaoSession captured above.
                    SimpleImManager.getInstance().requestGroupInfo((int) session.getSessionId(), new SimpleImManager.RequestGroupInfoCallback() {
                        @Override
                        public void onGetGroupInfoSuccess(GroupEntity group) {
                            // The second write reuses the session object built above, so every
                            // other field is written again exactly as it was first created.
                            session.setSessionName(group.getGroupName());
                            daoSession.getSessionEntityDao().insertOrReplace(session);
                            notifySessionChanged(context);
                        }

                        @Override
                        public void onGetGroupInfoFailed(int errCode, String errMsg) {
                            notifySessionChanged(context);
                        }
                    });
                    return true;
                }
                // Single chats and message types other than single and group reach here and notify
                // at once. The single-chat user info request was given a null callback, so nothing
                // in this method waits for its reply.
                notifySessionChanged(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sets the unread count rather than adding to it, clamping negative values to 0; e.g. -3
     * becomes 0. No session is created when none is stored for the id.
     */
    public static void updateSessionUnreadCount(Context context, long sessionId, int allReadCount) {
        if (allReadCount < 0) {
            allReadCount = 0;
        }
        SessionEntity sessionFromDB = getSessionFromDB(context, sessionId);
        if (sessionFromDB != null) {
            sessionFromDB.setUnreadCount(allReadCount);
            saveSession(context, sessionFromDB);
        }
    }

    /**
     * Inserts or replaces one user info row. Returns true only if the DAO returned an id other
     * than -1 and nothing was thrown.
     */
    public static boolean saveUserInfo(Context context, UserInfoEntity userInfoEntity) {
        if (userInfoEntity == null) return false;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return false;
        try {
            long result = daoSession.getUserInfoEntityDao().insertOrReplace(userInfoEntity);
            if (result != -1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Changes the nickname only for a user already stored under this im id. An empty nick or an
     * unknown user returns false, and no row is created.
     */
    public static boolean updateUserNick(Context context, int userImId, String nick) {
        if (TextUtils.isEmpty(nick)) return false;
        UserInfoEntity userInfoFromDB = getUserInfoFromDB(context, userImId);
        if (userInfoFromDB != null) {
            userInfoFromDB.setNickName(nick);
            return IMDBHelper.saveUserInfo(context, userInfoFromDB);
        }
        return false;
    }

    /**
     * Batch writes rows of the older ChatMessageToUserEntity table in one transaction;
     * getOldSingleHistoryMsgFromDB reads from that table.
     */
    public static void saveOldSingleMsgListToDB(Context context, List<ChatMessageToUserEntity> chatMessageToUserEntities) {
        if (CollectionUtils.isEmpty(chatMessageToUserEntities)) {
            return;
        }
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) {
            return;
        }
        try {
            daoSession.getChatMessageToUserEntityDao().insertOrReplaceInTx(chatMessageToUserEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Batch insert-or-replace of user info in one transaction. An empty list returns before the
     * database is opened.
     */
    public static void saveUserList(Context context, List<UserInfoEntity> userInfoEntities) {
        if (CollectionUtils.isEmpty(userInfoEntities)) {
            return;
        }
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getUserInfoEntityDao().insertOrReplaceInTx(userInfoEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one warning record. queryMsgWarn later looks it up by GroupId and MsgContentType.
     */
    public static boolean saveMsgWarn(Context context, MessageWarnEntity msgWarn) {
        if (msgWarn == null) return false;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return false;
        try {
            long result = daoSession.getMessageWarnEntityDao().insertOrReplace(msgWarn);
            if (result != -1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Finds this conversation's messages whose SendStatus is 2 and rewrites all of them with
     * SendStatus 1 in one batch. For SINGLE only ToImId is matched, so only rows addressed to the
     * peer are considered, not both directions as in the history queries. Other chat types besides
     * single, group, teacher and refund are filtered by message type alone.
     */
    public static void refreshSendingMsgFromDb(Context context, ChatType chatType, long sessionId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageType.eq(chatType.ordinal()));
            if (chatType == ChatType.SINGLE || chatType == ChatType.GROUP) {
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.ToImId.eq(sessionId));
            } else if (chatType == ChatType.TEACHER || chatType == ChatType.REFUND) {
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.OrderId.eq(sessionId));
            }
            // This status filter is applied together with the conversation filter above; rows in
            // every other status are left untouched.
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.SendStatus.eq(2));
            List<MessageEntity> chatMessageEntities = messageEntityQueryBuilder.list();

            if (CollectionUtils.isEmpty(chatMessageEntities)) {
                return;
            }

            for (MessageEntity item : chatMessageEntities) {
                item.setSendStatus(1);
            }
            // The changed entities are written back in one transaction. Since they were loaded
            // from the DAO, their keys match the stored rows, which are replaced.
            daoSession.getMessageEntityDao().insertOrReplaceInTx(chatMessageEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存群公告到数据库
     */
    public static boolean saveGroupAnnouncement(Context context, GroupBulletinEntity groupBulletin) {
        // Replaces a group's bulletin. Any bulletin stored for the same GroupId is deleted first,
        // and then the new one is inserted or replaced. If no DaoSession is available after the
        // delete, the method returns false and the group is left without a stored bulletin.
        if (groupBulletin == null) return false;
        GroupBulletinEntity bulletin = getAnnouncementFromDB(context, groupBulletin.getGroupId());
        if (bulletin != null) {
            removeGroupAnnouncement(context, bulletin);
        }
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return false;
        try {
            long result = daoSession.getGroupBulletinEntityDao().insertOrReplace(groupBulletin);
            if (result != -1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes the given bulletin by its key. saveGroupAnnouncement calls it before writing a
     * replacement.
     */
    public static void removeGroupAnnouncement(Context context, GroupBulletinEntity bulletin) {
        if (bulletin == null) {
            return;
        }
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getGroupBulletinEntityDao().delete(bulletin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the bulletin stored for a group. If more than one row matches, unique() throws, the
     * exception is printed and null is returned.
     */
    public static GroupBulletinEntity getAnnouncementFromDB(Context context, long groupId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        GroupBulletinEntity groupBulletin = null;
        try {
            QueryBuilder<GroupBulletinEntity> groupBulletinQueryBuilder = daoSession.getGroupBulletinEntityDao().queryBuilder();
            groupBulletinQueryBuilder.where(GroupBulletinEntityDao.Properties.GroupId.eq(groupId));
            groupBulletin = groupBulletinQueryBuilder.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupBulletin;
    }

    /**
     * Returns every stored member of one group in database order. getSortedMemFromDB orders them
     * by role, and the overload with a limit returns a capped list.
     */
    public static List<GroupMemberEntity> getGroupMembersFromDB(Context context, int groupId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        List<GroupMemberEntity> memberEntities = null;
        try {
            QueryBuilder<GroupMemberEntity> userImIdQueryBuilder = daoSession.getGroupMemberEntityDao().queryBuilder();
            userImIdQueryBuilder.where(GroupMemberEntityDao.Properties.GroupId.eq(groupId));
            memberEntities = userImIdQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberEntities;
    }

    /**
     * Matches the UserId column, a different column from the UserImId used by getUserInfoFromDB,
     * so the two lookups expect different ids.
     */
    public static UserInfoEntity getUserInfoByUserIdFromDB(Context context, long epId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        UserInfoEntity userInfoEntity = null;
        try {
            QueryBuilder<UserInfoEntity> userInfoEntityQueryBuilder = daoSession.getUserInfoEntityDao().queryBuilder();
            userInfoEntityQueryBuilder.where(UserInfoEntityDao.Properties.UserId.eq(epId));
            userInfoEntity = userInfoEntityQueryBuilder.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfoEntity;
    }

    /**
     * Looks up user info by UserImId. updateUserNick reads through this method before saving a new
     * nickname.
     */
    public static UserInfoEntity getUserInfoFromDB(Context context, long userImId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        UserInfoEntity userInfoEntity = null;
        try {
            QueryBuilder<UserInfoEntity> userInfoEntityQueryBuilder = daoSession.getUserInfoEntityDao().queryBuilder();
            userInfoEntityQueryBuilder.where(UserInfoEntityDao.Properties.UserImId.eq(userImId));
            userInfoEntity = userInfoEntityQueryBuilder.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfoEntity;
    }

    /**
     * Deletes a session row by the entity's key and notifies the list. The conversation's messages
     * stay in the message table.
     */
    public static void removeSession(Context context, SessionEntity sessionEntity) {
        if (sessionEntity == null) {
            return;
        }
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getSessionEntityDao().delete(sessionEntity);
            notifySessionChanged(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes a group by primary key, so the value passed must be the GroupEntity key, not a
     * session-table id. Members, sessions and bulletins of the group stay in place.
     */
    public static void removeGroupById(Context context, long sessionId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getGroupEntityDao().deleteByKey(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a group through the entity's key. A null entity returns without opening the
     * database.
     */
    public static void removeGroupInfo(Context context, GroupEntity groupEntity) {
        if (groupEntity == null) {
            return;
        }
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getGroupEntityDao().delete(groupEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces a batch of members of one group. All items are treated as belonging to the first
     * item's group, because only that group id is used for the lookup of stored rows.
     */
    public static void saveMembers(Context context, List<GroupMemberEntity> groupMemberEntities) {
        if (CollectionUtils.isEmpty(groupMemberEntities)) return;
        List<Integer> UserImIds = new ArrayList<>();
        for (GroupMemberEntity item : groupMemberEntities) {
            UserImIds.add(item.getUserImId());
        }
        // The lookup collects the stored rows with the same group and im ids; e.g. a batch for
        // users 11 and 12 in group 3 finds their existing rows in group 3 only.
        List<GroupMemberEntity> membersInDB = getMembersByIDsFromDB(context, groupMemberEntities.get(0).getGroupId(), UserImIds);
        if (!CollectionUtils.isEmpty(membersInDB)) {
            // Deleting first keeps a stored row whose key differs but whose group and im id match
            // from surviving next to the new one. insertOrReplace alone would replace only rows
            // with the same primary key.
            removeMembers(context, membersInDB);
        }
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getGroupMemberEntityDao().insertOrReplaceInTx(groupMemberEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes stored rows that match the given members by group and im id rather than by the
     * entities' own keys, so freshly built objects work too. The group id comes from the first
     * item, so the list must not start with null.
     */
    public static void removeMembers(Context context, List<GroupMemberEntity> groupMemberEntities) {
        if (CollectionUtils.isEmpty(groupMemberEntities)) return;
        List<Integer> userInfoIds = new ArrayList<>();
        for (GroupMemberEntity item : groupMemberEntities) {
            // Null items are skipped when collecting ids; at that point the first item has already
            // supplied the group id.
            if (item == null) continue;
            userInfoIds.add(item.getUserImId());
        }
        List<GroupMemberEntity> membersByIDsFromDB = getMembersByIDsFromDB(context, groupMemberEntities.get(0).getGroupId(), userInfoIds);
        if (CollectionUtils.isEmpty(membersByIDsFromDB)) {
            return;
        }

        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getGroupMemberEntityDao().deleteInTx(membersByIDsFromDB);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one member through the entity's key. saveMemberInfo passes a row it has just read,
     * so the key is the stored one.
     */
    public static void removeSingleMember(Context context, GroupMemberEntity item) {
        if (item == null) {
            return;
        }
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getGroupMemberEntityDao().delete(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts server ChatMessageEntity records into MessageEntity rows and stores them together
     * with their media extras. Every stored row starts with SendStatus 3. Messages and extras are
     * written as two separate batches after the loop.
     */
    public static void saveSessionMsg(Context context, List<ChatMessageEntity> chatMessageEntities) {
        if (CollectionUtils.isEmpty(chatMessageEntities)) {
            return;
        }
        List<MessageEntity> messageEntities = new ArrayList<>();
        List<MessageExtraEntity> oldMessageExtraEntities = new ArrayList<>();
        for (ChatMessageEntity item : chatMessageEntities) {
            // Records with empty content are dropped entirely, so no row and no extra is written
            // for them.
            if (TextUtils.isEmpty(item.getContent())) {
                continue;
            }
            MessageEntity messageEntity = new MessageEntity();
            messageEntity.setMessageId((long) item.getMessageId());
            messageEntity.setToImId(item.getToImId());
            messageEntity.setContent(item.getContent());
            messageEntity.setToName(item.getToName());
            //原数据时间戳后追加":000"
            messageEntity.setMessageTime(item.getMessageTime() + ":000");
            messageEntity.setSendStatus(3);
            // A single-chat record whose sender equals its receiver is stored with the local user
            // as receiver and that id as sender. For example, 9→9 with local id 7 becomes 9→7. All
            // other records keep their sender as given.
            if (item.getMessageType() == ChatType.SINGLE.ordinal() && item.getFromImId() == item.getToImId()) {
                messageEntity.setToImId(SimpleImManager.getInstance().getMyImId());
                messageEntity.setFromImId(item.getToImId());
            } else {
                messageEntity.setFromImId(item.getFromImId());
            }
            messageEntity.setContentType(item.getContentType());
            messageEntity.setMessageType(item.getMessageType());
            messageEntity.setFromName(item.getFromName());
            messageEntity.setRealName(item.getRealName());
            messageEntity.setPortrait(item.getPortrait());
            // Both identities are parsed inside one try. A non-numeric FromIdentity therefore
            // skips GroupIdentity, which keeps the entity default; the message is still saved.
            // Empty strings map to 0.
            try {
                if (TextUtils.isEmpty(item.getFromIdentity())) {
                    messageEntity.setFromIdentity(0);
                } else {
                    messageEntity.setFromIdentity(Integer.parseInt(item.getFromIdentity()));
                }
                if (TextUtils.isEmpty(item.getGroupIdentity())) {
                    messageEntity.setGroupIdentity(0);
                } else {
                    messageEntity.setGroupIdentity(Integer.parseInt(item.getGroupIdentity()));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            //处理图片语音消息的规范化
            MessageExtraEntity messageExtra = IMMessageHelper.checkMultimediaMsg(context, item.getContent(), item.getMessageId(), item.getContentType(), false);
            if (messageExtra != null) {
                oldMessageExtraEntities.add(messageExtra);
                messageEntity.setMessageExtra(messageExtra);
                item.setContent(IMMessageHelper.getRealContent(context, item.getFromImId(), item.getContentType(), item.getContent(), item.getFromName()));
            }

            // A record whose MessageStatus string equals "3" is stored as content type 13 with
            // SendStatus 4. Its content is replaced by getRealContent for type 13, computed from
            // the row's sender and content, and the same text is written back to the source item.
            if (TextUtils.equals(item.getMessageStatus(), String.valueOf(3))) {
                String oldContent = IMMessageHelper.getRealContent(context, messageEntity.getFromImId(), 13, messageEntity.getContent(), messageEntity.getFromName());
                messageEntity.setContentType(13);
                messageEntity.setContent(oldContent);
                messageEntity.setSendStatus(4);
                item.setContent(oldContent);
            }
            messageEntities.add(messageEntity);
        }
        // The two batches are separate transactions, so a failure in one does not undo the other.
        saveMsgListToDB(context, messageEntities);
        saveMsgExtraListToDB(context, oldMessageExtraEntities);
    }

    /**
     * Batch insert-or-replace of message extras in one transaction. An empty list returns before
     * the database is opened.
     */
    public static void saveMsgExtraListToDB(Context context, List<MessageExtraEntity> oldMessageExtraEntities) {
        if (CollectionUtils.isEmpty(oldMessageExtraEntities)) {
            return;
        }
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getMessageExtraEntityDao().insertOrReplaceInTx(oldMessageExtraEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Batch insert-or-replace of messages in one transaction; rows whose key already exists are
     * overwritten.
     */
    public static void saveMsgListToDB(Context context, List<MessageEntity> messageEntities) {
        if (CollectionUtils.isEmpty(messageEntities)) {
            return;
        }
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getMessageEntityDao().insertOrReplaceInTx(messageEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the stored session for a message through the peer id that
     * IMMessageHelper.getMessagePeerId computes. The DaoSession fetched here only gates the
     * lookup; getSessionFromDB fetches its own.
     */
    public static SessionEntity getSessionByMsg(Context context, MessageEntity messageEntity) {
        if (messageEntity == null) {
            return null;
        }
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        long sessionId = IMMessageHelper.getMessagePeerId(messageEntity);
        return getSessionFromDB(context, sessionId);
    }

    /**
     * Looks up one session by SessionId. Returns null when it is absent, when no DaoSession is
     * available, or when unique() throws on duplicates. addUnreadCount, updateSessionUnreadCount
     * and getSessionByMsg all read through here.
     */
    public static SessionEntity getSessionFromDB(Context context, long sessionId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        SessionEntity sessionEntity = null;
        try {
            QueryBuilder<SessionEntity> sessionEntityQueryBuilder = daoSession.getSessionEntityDao().queryBuilder();
            sessionEntityQueryBuilder.where(SessionEntityDao.Properties.SessionId.eq(sessionId));
            sessionEntity = sessionEntityQueryBuilder.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sessionEntity;
    }

    /**
     * Maps an IM SDK message model to a MessageEntity, stores it, and returns the stored entity,
     * or null on any failure. Read status and play status start at 0 and remark is empty. The SDK
     * display type is translated to a local content type first.
     */
    public static MessageEntity saveRawMsgToDB(Context context, BaseMessageModel baseMessageModel, int messageType) {
        if (baseMessageModel == null) return null;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        // The translated value is used both as the stored content type and as the type passed to
        // the multimedia check below.
        int displayType = IMMessageHelper.getLocalDisplayType(baseMessageModel.getDisplayType());

        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setFromImId(baseMessageModel.getFromId());
        messageEntity.setToImId(baseMessageModel.getToId());
        messageEntity.setContent(baseMessageModel.getContent());
        messageEntity.setContentType(displayType);
        messageEntity.setSendStatus(baseMessageModel.getStatus());
        messageEntity.setMessageType(messageType);
        messageEntity.setMessageId((long) baseMessageModel.getMsgId());
        messageEntity.setReadStatus(0);
        // created is multiplied by 1000 before TimeUtils.toMillis, and the L suffix keeps the
        // product in long arithmetic. For example, 3,000,000 times 1000 would overflow int but
        // fits in long.
        messageEntity.setMessageTime(TimeUtils.toMillis(baseMessageModel.getCreated() * 1000L));
        messageEntity.setRemark("");
        messageEntity.setFromAppUserId(baseMessageModel.getFromAppUserId());
        messageEntity.setPlayStatus(0);
        messageEntity.setFromName(baseMessageModel.getFromName());
        messageEntity.setToName(baseMessageModel.getToName());
        messageEntity.setSingleChatType(baseMessageModel.getSingleChatType());
        messageEntity.setRealName(baseMessageModel.getRealName());
        messageEntity.setPortrait(baseMessageModel.getPortrait());
        messageEntity.setFromIdentity(baseMessageModel.getCommunityIdentity());
        messageEntity.setGroupIdentity(baseMessageModel.getGroupIdentity());

        // Consult models also carry order, consult, source and receiver identity. Their
        // FromIdentity overwrites the community identity set above.
        if (baseMessageModel instanceof BaseConsultMsgModel) {
            BaseConsultMsgModel baseConsultMsgModel = (BaseConsultMsgModel) baseMessageModel;
            messageEntity.setOrderId(baseConsultMsgModel.getOrderId());
            messageEntity.setConsultId(baseConsultMsgModel.getConsultId());
            messageEntity.setFromSource(baseConsultMsgModel.getFromSource());
            messageEntity.setToIdentity(baseConsultMsgModel.getToIdentity());
            messageEntity.setFromIdentity(baseConsultMsgModel.getFromIdentity());
        }

        // Receives the mapped local content type, and passes true where saveSessionMsg passes
        // false. This method only attaches the returned extra to the entity; it does not write it
        // through the extra DAO itself.
        MessageExtraEntity messageExtraEntity = IMMessageHelper.checkMultimediaMsg(context, baseMessageModel.getContent(), baseMessageModel.getMsgId(), messageEntity.getContentType(), true);
        if (messageExtraEntity != null) {
            messageEntity.setMessageExtra(messageExtraEntity);
        }
        try {
            long resultId = daoSession.getMessageEntityDao().insertOrReplace(messageEntity);
            if (resultId != -1) {
                return messageEntity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds, but does not save, a group session with only its id and type set. Unread count, last
     * message and name keep the entity defaults.
     */
    public static SessionEntity createEmptyGroupSession(Context context, GroupEntity groupEntity) {
        if (groupEntity == null) return null;
        SessionEntity sessionEntity = new SessionEntity();
        sessionEntity.setSessionId(groupEntity.getGroupId());
        sessionEntity.setSessionType(ChatType.GROUP.ordinal());
        return sessionEntity;
    }

    /**
     * Returns a group's members with non-normal roles first, in ascending role value, followed by
     * the normal members. Returns null rather than an empty list when the group has no stored
     * members or the query fails.
     */
    public static List<GroupMemberEntity> getSortedMemFromDB(Context context, int groupId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        try {
            QueryBuilder<GroupMemberEntity> memberEntityQueryBuilder = daoSession.getGroupMemberEntityDao().queryBuilder();
            memberEntityQueryBuilder.where(GroupMemberEntityDao.Properties.GroupId.eq(groupId));
            List<GroupMemberEntity> memberEntities = memberEntityQueryBuilder.list();
            if (!ListUtils.isEmpty(memberEntities)) {
                Collections.sort(memberEntities, new Comparator<GroupMemberEntity>() {
                    @Override
                    public int compare(GroupMemberEntity left, GroupMemberEntity right) {
                        // Null entries sort last, and two normal members compare equal.
                        // Collections.sort is stable, so normal members keep their database order.
                        // For example, roles 3, NORMAL and 1 sort as 1, 3, NORMAL, whatever number
                        // NORMAL has.
                        if (left == null) {
                            return 1;
                        }

                        if (right == null) {
                            return -1;
                        }

                        if (left.getGroupRole() == GroupRole.NORMAL.getValue()
                                && right.getGroupRole() == GroupRole.NORMAL.getValue()) {
                            return 0;
                        }

                        if (left.getGroupRole() == GroupRole.NORMAL.getValue()) {
                            return 1;
                        }

                        if (right.getGroupRole() == GroupRole.NORMAL.getValue()) {
                            return -1;
                        }

                        if (left.getGroupRole() > right.getGroupRole()) {
                            return 1;
                        }

                        if (left.getGroupRole() < right.getGroupRole()) {
                            return -1;
                        }

                        return 0;
                    }
                });
                return memberEntities;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns groups whose IsNotDisturb column equals 2. Every other value, including null, is
     * excluded by the equality test.
     */
    public static List<GroupEntity> getIsNotDisturbGroups(Context context) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        List<GroupEntity> groupEntities = null;
        try {
            QueryBuilder<GroupEntity> groupEntityQueryBuilder = daoSession.getGroupEntityDao().queryBuilder();
            groupEntityQueryBuilder.where(GroupEntityDao.Properties.IsNotDisturb.eq(2));
            groupEntities = groupEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupEntities;
    }

    /**
     * Batch writes the sessions exactly as given and notifies the list. Unlike
     * updateUnreadSessions, stored unread counts and last messages are not merged in, so stored
     * rows with the same key are overwritten.
     */
    public static void addSessionListToDB(Context context, List<SessionEntity> sessionEntities) {
        if (CollectionUtils.isEmpty(sessionEntities)) {
            return;
        }
        try {
            DaoUtil.getDaoSession(context).getSessionEntityDao().insertOrReplaceInTx(sessionEntities);
            notifySessionChanged(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies session observers without writing anything.
     */
    public static void refreshSession(Context context) {
        notifySessionChanged(context);
    }

    /**
     * Passing null as the observer argument of notifyChange means every ContentObserver registered
     * for the SessionListProvider URI is notified. A null context is ignored.
     */
    public static void notifySessionChanged(Context context) {
        if (context != null) {
            context.getContentResolver().notifyChange(SessionListProvider.getContentUri(context), null);
        }
    }

    /**
     * Returns all of a conversation's messages whose MessageTime lies in an inclusive range, with
     * no limit, then reordered by sortMsgList. The lower bound is newestMessageCreateTime and the
     * upper bound is oldMessageCreateTime. SKYNET_CONSULT has no branch here and is filtered by
     * message type alone.
     */
    public static List<MessageEntity> getSectionHistoryMsgFromDB(Context context, ChatType chatType
            , long sessionId, String oldMessageCreateTime, String newestMessageCreateTime) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        List<MessageEntity> chatMessageEntities = null;


        if (daoSession != null) {
            // Normalizes a null or empty lower bound before it is bound into the query.
            if (TextUtils.isEmpty(newestMessageCreateTime)) {
                newestMessageCreateTime = "";
            }
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageType.eq(chatType.ordinal()));
            if (chatType == ChatType.GROUP) {
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.ToImId.eq(sessionId));
            } else if (chatType == ChatType.SINGLE) {
                int myImId = SimpleImManager.getInstance().getMyImId();
                WhereCondition fromMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(myImId), MessageEntityDao.Properties.ToImId.eq(sessionId));
                WhereCondition toMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(sessionId), MessageEntityDao.Properties.ToImId.eq(myImId));
                //获取结果为ToImId=来源imUserId 或 FromImId=来源imUserId
                WhereCondition combineCondition = messageEntityQueryBuilder.or(fromMe, toMe);
                messageEntityQueryBuilder.where(combineCondition);
            } else if (chatType == ChatType.TEACHER || chatType == ChatType.REFUND) {
                //课堂群聊直接用orderId作为消息会话的唯一标识
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.OrderId.eq(sessionId));
            }
            // Both bounds form one AND condition. If the lower bound sorts after the upper one, no
            // row can match and an empty list comes back.
            messageEntityQueryBuilder.where(messageEntityQueryBuilder.and(MessageEntityDao.Properties.MessageTime.le(oldMessageCreateTime),
                    MessageEntityDao.Properties.MessageTime.ge(newestMessageCreateTime)));
            try {
                messageEntityQueryBuilder.orderDesc(MessageEntityDao.Properties.MessageTime, MessageEntityDao.Properties.MessageId);
                chatMessageEntities = messageEntityQueryBuilder.list();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        IMMessageHelper.sortMsgList(chatMessageEntities);

        return chatMessageEntities;
    }

    /**
     * Returns at most one message of the conversation that has SendStatus 3 and a MessageTime at
     * or after createTime. Descending order with limit 1 picks the latest such row; e.g. with
     * qualifying times 10:01, 10:05 and 10:09 and createTime 10:00, the 10:09 message comes back.
     */
    public static MessageEntity getClosestAndGeDesMsgId(Context context, ChatType chatType
            , int sessionId, String createTime) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        List<MessageEntity> messageEntities = null;
        MessageEntity messageEntity = null;
        if (daoSession != null) {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageType.eq(chatType.ordinal()));
            if (chatType == ChatType.GROUP) {
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.ToImId.eq(sessionId));
            } else if (chatType == ChatType.SINGLE) {
                int myImId = SimpleImManager.getInstance().getMyImId();
                WhereCondition fromMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(myImId), MessageEntityDao.Properties.ToImId.eq(sessionId));
                WhereCondition toMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(sessionId), MessageEntityDao.Properties.ToImId.eq(myImId));
                //获取结果为ToImId=来源imUserId 或 FromImId=来源imUserId
                WhereCondition combineCondition = messageEntityQueryBuilder.or(fromMe, toMe);
                messageEntityQueryBuilder.where(combineCondition);
            } else if (chatType == ChatType.TEACHER || chatType == ChatType.REFUND || chatType == ChatType.SKYNET_CONSULT) {
                //课堂群聊直接用orderId作为消息会话的唯一标识
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.OrderId.eq(sessionId));
            }
            // ge and le compare MessageTime as text, so createTime must use the same layout as the
            // stored times.
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageTime.ge(createTime));
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.SendStatus.eq(3));
            messageEntityQueryBuilder.limit(1);
            try {
                messageEntityQueryBuilder.orderDesc(MessageEntityDao.Properties.MessageTime, MessageEntityDao.Properties.MessageId);
                messageEntities = messageEntityQueryBuilder.list();
                if (!ListUtils.isEmpty(messageEntities)) {
                    messageEntity = messageEntities.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return messageEntity;
    }

    /**
     * Returns the latest message of the conversation that has SendStatus 3 and a MessageTime at or
     * before messageTime, or null. When several rows share that time, the larger MessageId wins.
     */
    public static MessageEntity getClosestAndLeDesMsgId(Context context,
                                                        ChatType chatType, int sessionId, String messageTime) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        List<MessageEntity> messageEntities = null;
        MessageEntity messageEntity = null;
        if (daoSession != null) {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageType.eq(chatType.ordinal()));
            if (chatType == ChatType.GROUP) {
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.ToImId.eq(sessionId));
            } else if (chatType == ChatType.SINGLE) {
                int myImId = SimpleImManager.getInstance().getMyImId();
                WhereCondition fromMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(myImId), MessageEntityDao.Properties.ToImId.eq(sessionId));
                WhereCondition toMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(sessionId), MessageEntityDao.Properties.ToImId.eq(myImId));
                //获取结果为ToImId=来源imUserId 或 FromImId=来源imUserId
                WhereCondition combineCondition = messageEntityQueryBuilder.or(fromMe, toMe);
                messageEntityQueryBuilder.where(combineCondition);
            } else if (chatType == ChatType.TEACHER || chatType == ChatType.REFUND || chatType == ChatType.SKYNET_CONSULT) {
                //课堂群聊直接用orderId作为消息会话的唯一标识
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.OrderId.eq(sessionId));
            }
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageTime.le(messageTime));
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.SendStatus.eq(3));
            messageEntityQueryBuilder.limit(1);
            try {
                messageEntityQueryBuilder.orderDesc(MessageEntityDao.Properties.MessageTime, MessageEntityDao.Properties.MessageId);
                messageEntities = messageEntityQueryBuilder.list();
                if (!ListUtils.isEmpty(messageEntities)) {
                    messageEntity = messageEntities.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return messageEntity;
    }


    /**
     * The list holds full MessageEntity objects; each is deleted by its key in one transaction.
     */
    public static void deleteAllMsgFromDB(Context context, List<MessageEntity> messageEntityIds) {

        if (CollectionUtils.isEmpty(messageEntityIds)) {
            return;
        }
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getMessageEntityDao().deleteInTx(messageEntityIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新数据库的群
     */
    public static boolean saveGroupInfo(Context context, GroupEntity groupEntity) {
        // Inserts or replaces one group row; true only when the returned id is not -1. Unlike
        // saveGroupAnnouncement, nothing is deleted first.
        if (groupEntity == null) return false;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return false;
        try {
            long result = daoSession.getGroupEntityDao().insertOrReplace(groupEntity);
            if (result != -1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the latest message strictly before messageTime whose SendStatus is 3 or 4, or null.
     * No limit is set, so all matching rows are loaded and only the first is used.
     */
    public static MessageEntity getPreviousShowMsgFromDB(Context context, ChatType chatType, long sessionId
            , String messageTime) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        List<MessageEntity> messageEntities = null;
        try {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageType.eq(chatType.ordinal()));
            // Every type other than SINGLE is matched by ToImId here, including teacher and
            // refund, which most other queries match by OrderId.
            if (chatType != ChatType.SINGLE) {
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.ToImId.eq(sessionId));
            } else {
                int myImId = SimpleImManager.getInstance().getMyImId();
                WhereCondition fromMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(myImId), MessageEntityDao.Properties.ToImId.eq(sessionId));
                WhereCondition toMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(sessionId), MessageEntityDao.Properties.ToImId.eq(myImId));
                messageEntityQueryBuilder.where(messageEntityQueryBuilder.or(fromMe, toMe));
            }
            // Strict lt excludes every row whose time equals messageTime exactly, including any
            // other message stored with that same time.
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageTime.lt(messageTime));
            messageEntityQueryBuilder.where(messageEntityQueryBuilder.or(MessageEntityDao.Properties.SendStatus.eq(3), MessageEntityDao.Properties.SendStatus.eq(4)));
            messageEntityQueryBuilder.orderDesc(MessageEntityDao.Properties.MessageTime);
            messageEntities = messageEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!CollectionUtils.isEmpty(messageEntities)) {
            return messageEntities.get(0);
        }

        return null;
    }

    /**
     * Batch insert-or-replace of offline records in one transaction. An empty list returns before
     * the database is opened.
     */
    public static void saveOfflineInfoList(Context context, List<OffLineEntity> offLineEntities) {
        if (CollectionUtils.isEmpty(offLineEntities)) return;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getOffLineEntityDao().insertOrReplaceInTx(offLineEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts or replaces one offline record; true only when the DAO returns an id other than -1.
     */
    public static boolean saveOfflineInfo(Context context, OffLineEntity offLineEntity) {
        if (offLineEntity == null) return false;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return false;
        try {
            long result = daoSession.getOffLineEntityDao().insertOrReplace(offLineEntity);
            if (result != -1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lists offline records for a chat type, newest CurId first, with PullId breaking ties.
     */
    public static List<OffLineEntity> getSessionOfflineInfos(Context context, ChatType chatType, long sessionId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        List<OffLineEntity> offLineEntities = null;
        try {
            QueryBuilder<OffLineEntity> offlineEntityQueryBuilder = daoSession.getOffLineEntityDao().queryBuilder();
            // A sessionId of 0 or below drops the session filter, so records of every session for
            // the chat type come back.
            if (sessionId > 0) {
                offlineEntityQueryBuilder.where(OffLineEntityDao.Properties.SessionId.eq(sessionId));
            }
            // For GROUP, rows with a null ChatType also match, so records stored without a chat
            // type are read as group records. Other types need an exact match.
            if (chatType == ChatType.GROUP) {
                WhereCondition chatTypeCondition = offlineEntityQueryBuilder.or(OffLineEntityDao.Properties.ChatType.eq(chatType.ordinal()),
                        OffLineEntityDao.Properties.ChatType.isNull());
                offlineEntityQueryBuilder.where(chatTypeCondition);
            } else {
                offlineEntityQueryBuilder.where(OffLineEntityDao.Properties.ChatType.eq(chatType.ordinal()));
            }
            offlineEntityQueryBuilder.orderDesc(OffLineEntityDao.Properties.CurId, OffLineEntityDao.Properties.PullId);
            offLineEntities = offlineEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offLineEntities;
    }

    /**
     * Deletes the given offline records by key in one transaction.
     */
    public static void removeAllOfflineInfos(Context context, List<OffLineEntity> allNeedRemoveOfflineInfos) {
        if (CollectionUtils.isEmpty(allNeedRemoveOfflineInfos)) return;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getOffLineEntityDao().deleteInTx(allNeedRemoveOfflineInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one offline record by key; a null record returns without opening the database.
     */
    public static void removeOfflineInfo(Context context, OffLineEntity offLineEntity) {
        if (offLineEntity == null) return;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getOffLineEntityDao().delete(offLineEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every member row with this im id, one for each group row in which the user is
     * stored.
     */
    public static List<GroupMemberEntity> getMembersForAllGroup(Context context, int userImId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        List<GroupMemberEntity> memberEntities = null;
        try {
            QueryBuilder<GroupMemberEntity> groupMemberEntityQueryBuilder = daoSession.getGroupMemberEntityDao().queryBuilder();
            groupMemberEntityQueryBuilder.where(GroupMemberEntityDao.Properties.UserImId.eq(userImId));
            memberEntities = groupMemberEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberEntities;
    }

    /**
     * Finds a user's membership row in one group. Returns null when it is absent or when unique()
     * throws because of duplicates.
     */
    public static GroupMemberEntity getSingleMemberFromDB(Context context, int groupId, int userImId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        GroupMemberEntity groupMember = null;
        try {
            QueryBuilder<GroupMemberEntity> groupMemberQueryBuilder = daoSession.getGroupMemberEntityDao().queryBuilder();
            groupMemberQueryBuilder.where(GroupMemberEntityDao.Properties.UserImId.eq(userImId));
            groupMemberQueryBuilder.where(GroupMemberEntityDao.Properties.GroupId.eq(groupId));
            groupMember = groupMemberQueryBuilder.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupMember;
    }

    /**
     * Lists a group's members in ascending numeric GroupRole order, optionally leaving out the
     * local user. Unlike getSortedMemFromDB, the normal role sits wherever its number falls.
     */
    public static List<GroupMemberEntity> getAtGroupMemFromDB(Context context, int groupId, boolean includeSelf) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        List<GroupMemberEntity> members = null;
        try {
            QueryBuilder<GroupMemberEntity> memberEntityQueryBuilder = daoSession.getGroupMemberEntityDao().queryBuilder();
            memberEntityQueryBuilder.where(GroupMemberEntityDao.Properties.GroupId.eq(groupId));
            if (!includeSelf) {
                memberEntityQueryBuilder.where(GroupMemberEntityDao.Properties.UserImId.notEq(SimpleImManager.getInstance().getMyImId()));
            }
            memberEntityQueryBuilder.orderAsc(GroupMemberEntityDao.Properties.GroupRole);

            members = memberEntityQueryBuilder.list();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return members;
    }

    /**
     * Returns the conversation's message with the largest MessageId among those with SendStatus 3.
     * Types other than SINGLE are matched by ToImId. All matches are loaded before the first is
     * taken.
     */
    public static MessageEntity getLastValidMsgFromDB(Context context, ChatType chatType, long sessionId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        List<MessageEntity> messageEntities = null;

        try {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageType.eq(chatType.ordinal()));
            if (chatType == ChatType.SINGLE) {
                int myImId = SimpleImManager.getInstance().getMyImId();
                WhereCondition fromMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(myImId), MessageEntityDao.Properties.ToImId.eq(sessionId));
                WhereCondition toMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(sessionId), MessageEntityDao.Properties.ToImId.eq(myImId));
                WhereCondition combineCondition = messageEntityQueryBuilder.or(fromMe, toMe);
                messageEntityQueryBuilder.where(combineCondition);
            } else {
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.ToImId.eq(sessionId));
            }
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.SendStatus.eq(3));
            messageEntityQueryBuilder.orderDesc(MessageEntityDao.Properties.MessageId);
            messageEntities = messageEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!CollectionUtils.isEmpty(messageEntities)) {
            return messageEntities.get(0);
        }

        return null;
    }

    /**
     * Returns the newest message by MessageTime for an order that was addressed to the local im
     * id, across all message types. Messages the local user sent do not pass the ToImId filter.
     */
    public static MessageEntity getNewestTeacherConsultMsg(Context context, int orderId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;

        try {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder
                    .where(MessageEntityDao.Properties.OrderId.eq(orderId))
                    .where(MessageEntityDao.Properties.ToImId.eq(SimpleImManager.getInstance().getMyImId()));
            messageEntityQueryBuilder.orderDesc(MessageEntityDao.Properties.MessageTime);
            messageEntityQueryBuilder.limit(1);
            List<MessageEntity> messageEntities = messageEntityQueryBuilder.list();
            if (!ListUtils.isEmpty(messageEntities)) {
                return messageEntities.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds the warning stored for a group and content subtype. Returns null when it is absent or
     * when unique() throws on more than one row.
     */
    public static MessageWarnEntity queryMsgWarn(Context context, long groupId, int msgWarnSubType) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        MessageWarnEntity warnEntity = null;
        try {
            QueryBuilder<MessageWarnEntity> messageWarnQueryBuilder = daoSession.getMessageWarnEntityDao().queryBuilder();
            messageWarnQueryBuilder.where(MessageWarnEntityDao.Properties.GroupId.eq(groupId));
            messageWarnQueryBuilder.where(MessageWarnEntityDao.Properties.MsgContentType.eq(msgWarnSubType));
            warnEntity = messageWarnQueryBuilder.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return warnEntity;
    }

    /**
     * Returns the message with the highest MessageId for the given type and order whose SendStatus
     * is 3, or null. This method orders by id, whereas getNewestTeacherConsultMsg orders by time.
     */
    public static MessageEntity getValidNewestConsultMessage(Context context, int messageType, int orderId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;

        try {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder
                    .where(MessageEntityDao.Properties.MessageType.eq(messageType))
                    .where(MessageEntityDao.Properties.OrderId.eq(orderId))
                    .where(MessageEntityDao.Properties.SendStatus.eq(3));
            messageEntityQueryBuilder.orderDesc(MessageEntityDao.Properties.MessageId);
            messageEntityQueryBuilder.limit(1);
            List<MessageEntity> messageEntities = messageEntityQueryBuilder.list();
            if (!ListUtils.isEmpty(messageEntities)) {
                return messageEntities.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Counts an order's messages of one type by loading them all and taking the list size, with no
     * SendStatus filter. Returns 0 when no DaoSession is available or the query fails.
     */
    public static int getConsutlMsgCount(Context context, int messageType, int orderId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return 0;

        try {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder
                    .where(MessageEntityDao.Properties.MessageType.eq(messageType))
                    .where(MessageEntityDao.Properties.OrderId.eq(orderId));
            return messageEntityQueryBuilder.list().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the relation stored for an order. Returns null when it is absent or when unique()
     * throws on duplicates.
     */
    public static FaqRelationEntity getFaqRelation(Context context, int orderId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        FaqRelationEntity result = null;
        try {
            QueryBuilder<FaqRelationEntity> faqRelationEntityQueryBuilder = daoSession.getFaqRelationEntityDao().queryBuilder();
            faqRelationEntityQueryBuilder.where(FaqRelationEntityDao.Properties.OrderId.eq(orderId));
            result = faqRelationEntityQueryBuilder.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Inserts or replaces one FAQ relation; true only when the DAO returns an id other than -1.
     */
    public static boolean saveFaqRelation(Context context, FaqRelationEntity faqRelationEntity) {
        boolean result = false;
        if (faqRelationEntity == null) return result;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return false;
        try {
            long longResult = daoSession.getFaqRelationEntityDao().insertOrReplace(faqRelationEntity);
            if (longResult != -1) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Batch insert-or-replace of FAQ questions in one transaction. An empty list returns before
     * the database is opened.
     */
    public static void saveFaqAllQuestions(Context context, List<FaqQuestionEntity> questionEntities) {
        if (ListUtils.isEmpty(questionEntities)) return;
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return;
        try {
            daoSession.getFaqQuestionEntityDao().insertOrReplaceInTx(questionEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns all FAQ questions for an order. No exception is caught here, so a query failure
     * reaches the caller.
     */
    public static List<FaqQuestionEntity> getFaqAllQuestions(Context context, int orderId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        QueryBuilder<FaqQuestionEntity> faqQuestionEntityQueryBuilder = daoSession.getFaqQuestionEntityDao().queryBuilder();
        faqQuestionEntityQueryBuilder.where(FaqQuestionEntityDao.Properties.OrderId.eq(orderId));
        return faqQuestionEntityQueryBuilder.list();
    }

    /**
     * Returns questions whose id is in the child id list and whose OrderId equals orderId; a
     * one-value IN matches the same rows as equality. Exceptions reach the caller.
     */
    public static List<FaqQuestionEntity> getFaqSubQuestions(Context context, List<Integer> childQuestionIds, long orderId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        QueryBuilder<FaqQuestionEntity> faqQuestionEntityQueryBuilder = daoSession.getFaqQuestionEntityDao().queryBuilder();
        faqQuestionEntityQueryBuilder.where(FaqQuestionEntityDao.Properties.QuestionId.in(childQuestionIds),
                FaqQuestionEntityDao.Properties.OrderId.in(new Object[]{orderId}));
        return faqQuestionEntityQueryBuilder.list();
    }

    /**
     * Finds one question by question id and order id. Exceptions, including unique() on
     * duplicates, reach the caller.
     */
    public static FaqQuestionEntity getFaqQuestionEntity(Context context, int questionId, long orderId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        QueryBuilder<FaqQuestionEntity> faqQuestionEntityQueryBuilder = daoSession.getFaqQuestionEntityDao().queryBuilder();

        faqQuestionEntityQueryBuilder.where(FaqQuestionEntityDao.Properties.QuestionId.eq(questionId),
                FaqQuestionEntityDao.Properties.OrderId.eq(orderId));

        return faqQuestionEntityQueryBuilder.unique();
    }

    /**
     * 持久化或更新群成员
     */
    public static boolean saveMemberInfo(Context context, GroupMemberEntity groupMemberEntity) {
        // Replaces one user's membership in a group. The stored row with the same group and im id
        // is deleted first, then the new entity is inserted or replaced, so a row with a different
        // key cannot remain alongside it.
        if (groupMemberEntity == null) return false;
        //先删除已存在的成员
        GroupMemberEntity groupMember = getSingleMemberFromDB(context, groupMemberEntity.getGroupId(), groupMemberEntity.getUserImId());
        if (groupMember != null) {
            removeSingleMember(context, groupMember);
        }
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return false;
        try {
            long result = daoSession.getGroupMemberEntityDao().insertOrReplace(groupMemberEntity);
            if (result != -1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns groups with GroupStatus 1 and the GroupType value of the page type. where() combines
     * both conditions with AND.
     */
    public static List<GroupEntity> getAvaGroupsByType(Context context, GroupPageType type) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        List<GroupEntity> groupEntities = null;
        try {
            QueryBuilder<GroupEntity> groupEntityQueryBuilder = daoSession.getGroupEntityDao().queryBuilder();
            groupEntityQueryBuilder.where(GroupEntityDao.Properties.GroupStatus.eq(1),
                    GroupEntityDao.Properties.GroupType.eq(type.getType()));
            groupEntities = groupEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupEntities;
    }

    //群主或自己发出的、发送成功或失败的最新群消息
    public static MessageEntity getMasterModeLatestMsg(Context context, long groupId) {
        // Needs the group row, because the owner's im id comes from it; without a stored group,
        // null is returned. The latest group message by MessageTime is chosen among rows sent by
        // the owner or the local user with SendStatus 3 or 4. All matches are loaded and only the
        // first is used.
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        GroupEntity groupEntity = getSingleGroupFromDB(context, groupId);
        if (groupEntity == null) return null;
        List<MessageEntity> messageEntities = null;
        try {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageType.eq(ChatType.GROUP.ordinal()));
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.ToImId.eq(groupId));
            WhereCondition senderCondition = messageEntityQueryBuilder.or(MessageEntityDao.Properties.FromImId.eq(groupEntity.getOwnerImId()),
                    MessageEntityDao.Properties.FromImId.eq(SimpleImManager.getInstance().getMyImId()));
            WhereCondition statusCondition = messageEntityQueryBuilder.or(MessageEntityDao.Properties.SendStatus.eq(3),
                    MessageEntityDao.Properties.SendStatus.eq(4));
            messageEntityQueryBuilder.where(messageEntityQueryBuilder.and(senderCondition, statusCondition));
            messageEntityQueryBuilder.orderDesc(MessageEntityDao.Properties.MessageTime);
            messageEntities = messageEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!CollectionUtils.isEmpty(messageEntities)) {
            return messageEntities.get(0);
        }
        return null;
    }

    /**
     * Returns the highest-id message for an order and consult whose FromIdentity is 6. Rows with
     * any other sender identity are ignored.
     */
    public static MessageEntity getNewestRobotConsultMsg(Context context, int orderId, int consultId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;

        try {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.OrderId.eq(orderId));
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.ConsultId.eq(consultId));
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.FromIdentity.eq(6));
            messageEntityQueryBuilder.orderDesc(MessageEntityDao.Properties.MessageId);
            messageEntityQueryBuilder.limit(1);
            List<MessageEntity> messageEntities = messageEntityQueryBuilder.list();
            if (!ListUtils.isEmpty(messageEntities)) {
                return messageEntities.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the latest message by MessageId in one group with the given content type, or null.
     */
    public static MessageEntity queryLastGroupMsg(Context context, long groupId, int contentType) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;

        try {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.ToImId.eq(groupId),
                    MessageEntityDao.Properties.MessageType.eq(ChatType.GROUP.ordinal()));
            //内容类型为4时同时查询内容类型为8的消息
            if (contentType == 4) {
                // whereOr adds the two content types as one OR group, which is ANDed with the
                // group and message type conditions above, so only this group's messages can
                // match.
                messageEntityQueryBuilder.whereOr(MessageEntityDao.Properties.ContentType.eq(4),
                        MessageEntityDao.Properties.ContentType.eq(8));
            } else {
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.ContentType.eq(contentType));
            }
            messageEntityQueryBuilder.orderDesc(MessageEntityDao.Properties.MessageId);
            messageEntityQueryBuilder.limit(1);
            List<MessageEntity> messageEntities = messageEntityQueryBuilder.list();
            if (!ListUtils.isEmpty(messageEntities)) {
                return messageEntities.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns up to limit members of a group in ascending GroupRole order. SQL sorts before
     * applying the limit, so the members with the lowest role values are kept.
     */
    public static List<GroupMemberEntity> getGroupMembersFromDB(Context context, int groupId, int limit) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        if (daoSession == null) return null;
        List<GroupMemberEntity> memberEntities = null;
        try {
            QueryBuilder<GroupMemberEntity> memberEntityQueryBuilder = daoSession.getGroupMemberEntityDao().queryBuilder();
            memberEntityQueryBuilder.where(GroupMemberEntityDao.Properties.GroupId.eq(groupId));
            memberEntityQueryBuilder.limit(limit);
            memberEntityQueryBuilder.orderAsc(GroupMemberEntityDao.Properties.GroupRole);
            memberEntities = memberEntityQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberEntities;
    }

    /**
     * Variant keyed by message id: returns the latest message of the conversation with SendStatus
     * 3 whose MessageId is below messageId. Rows are still ordered by time first. For example,
     * with messageId 50, a row with id 40 at 10:05 beats a row with id 45 at 10:02.
     */
    public static MessageEntity getClosestAndLeDesMsgId(Context context,
                                                        ChatType chatType, long sessionId, long messageId) {
        DaoSession daoSession = DaoUtil.getDaoSession(context);
        List<MessageEntity> messageEntities = null;
        MessageEntity messageEntity = null;
        if (daoSession != null) {
            QueryBuilder<MessageEntity> messageEntityQueryBuilder = daoSession.getMessageEntityDao().queryBuilder();
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageType.eq(chatType.ordinal()));
            if (chatType == ChatType.GROUP) {
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.ToImId.eq(sessionId));
            } else if (chatType == ChatType.SINGLE) {
                int myImId = SimpleImManager.getInstance().getMyImId();
                WhereCondition fromMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(myImId), MessageEntityDao.Properties.ToImId.eq(sessionId));
                WhereCondition toMe = messageEntityQueryBuilder.and(MessageEntityDao.Properties.FromImId.eq(sessionId), MessageEntityDao.Properties.ToImId.eq(myImId));
                WhereCondition combineCondition = messageEntityQueryBuilder.or(fromMe, toMe);
                messageEntityQueryBuilder.where(combineCondition);
            } else if (chatType == ChatType.TEACHER || chatType == ChatType.REFUND) {
                //课堂群聊直接用orderId作为消息会话的唯一标识
                messageEntityQueryBuilder.where(MessageEntityDao.Properties.OrderId.eq(sessionId));
            }
            // Strict lt excludes the message with this id itself. SKYNET_CONSULT has no branch
            // above and is filtered by message type alone.
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.MessageId.lt(messageId));
            messageEntityQueryBuilder.where(MessageEntityDao.Properties.SendStatus.eq(3));
            messageEntityQueryBuilder.limit(1);
            try {
                messageEntityQueryBuilder.orderDesc(MessageEntityDao.Properties.MessageTime, MessageEntityDao.Properties.MessageId);
                messageEntities = messageEntityQueryBuilder.list();
                if (!ListUtils.isEmpty(messageEntities)) {
                    messageEntity = messageEntities.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return messageEntity;
    }
}
