/*
 * Creates local notice messages as MessageEntity objects. Each builder stamps the entity with the
 * current time, formatted by TimeUtils.formatDateTime, and send status 4, then fills sender,
 * recipient, order id and content according to its chat kind. Most builders return null when the
 * text is empty, so callers must check the result; buildSkynetConsultNotifyMessage has no such
 * check. saveNotify chains buildNotifyMessage with two IMDBHelper calls, writing the message and
 * then updating its session from it.
 */
package com.zenvetia.message.im.common;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.message.IMMessageHelper;

public class NotifyUtils
{

    /**
     * 构建通知信息
     */
    public static MessageEntity buildNotifyMessage(Context context,
                                                   ChatType chatType,
                                                   long senderId,
                                                   String content)
    {
        // Empty or null text yields null rather than an entity with no content.
        if (TextUtils.isEmpty(content))
            return null;
        MessageEntity message = new MessageEntity();
        message.setContentType(6);
        message.setContent(content);
        long currentTime = System.currentTimeMillis();
        // MessageEntityComparator orders messages by comparing this string as text, so notices
        // sort among other messages only while formatDateTime keeps one fixed-width format.
        String dateTime = TimeUtils.formatDateTime(currentTime);
        // In a single chat the notice is attributed to the current user's IM id; in any other chat
        // type the sender is -1.
        if (chatType == ChatType.SINGLE)
            message.setFromImId(SimpleImManager.getInstance().getMyImId());
        else
            message.setFromImId(-1);

        // The stored message type is the enum ordinal, so reordering the ChatType constants would
        // change which type saved notices map to.
        message.setMessageType(chatType.ordinal());
        message.setSendStatus(4);
        message.setMessageTime(dateTime);
        // The long senderId is cast to int for the recipient field; values outside int range wrap,
        // e.g. 4294967301 (2^32 + 5) becomes 5.
        message.setToImId((int) senderId);

        return message;
    }

    public static MessageEntity buildConsultNotifyMessage(Context context,
                                                          int sessionType,
                                                          int receiverId,
                                                          String notify)
    {
        if (TextUtils.isEmpty(notify))
            return null;
        MessageEntity message = new MessageEntity();
        // Here the message type comes from mapping the service session type through
        // IMMessageHelper instead of a ChatType ordinal.
        int messageType = IMMessageHelper.getSessionTypeByService(sessionType);
        message.setMessageType(messageType);
        message.setContentType(6);
        message.setContent(notify);
        long currentTime = System.currentTimeMillis();
        String dateTime = TimeUtils.formatDateTime(currentTime);

        message.setFromImId(SimpleImManager.getInstance().getMyImId());
        message.setSendStatus(4);
        message.setMessageTime(dateTime);
        message.setToImId(receiverId);
        // receiverId fills both the recipient and the order id fields.
        message.setOrderId(receiverId);

        return message;
    }

    /**
     * 构建FAQ通知信息
     */
    public static MessageEntity buildFaqMsg(Context context, String content, int toId) {
        if (TextUtils.isEmpty(content))
            return null;
        MessageEntity message = new MessageEntity();
        message.setContent(content);
        // context is dereferenced here to read the robot name, so it must be non-null for this
        // builder.
        message.setFromName(context.getResources().getString(MessageStrings.im_consult_robot_name));
        long currentTime = System.currentTimeMillis();
        String dateTime = TimeUtils.formatDateTime(currentTime);
        message.setSendStatus(4);
        message.setMessageType(ChatType.TEACHER.ordinal());
        message.setMessageTime(dateTime);
        // The FAQ notice is addressed to the current user, and the caller's toId goes into the
        // order id rather than the recipient.
        message.setToImId(SimpleImManager.getInstance().getMyImId());
        message.setOrderId(toId);

        // 机器人头像使用本地资源
        message.setPortrait(UriUtil.getUriForResourceId(DrawableIds.ic_robot_avatar).toString());
        return message;
    }

    /**
     * 直接保存通知信息
     */
    public static MessageEntity saveNotify(Context context,
                                           ChatType chatType,
                                           long senderId,
                                           String content)
    {
        MessageEntity notifyMessage = buildNotifyMessage(context, chatType, senderId, content);

        // The message is written to the database first, then its session is updated from that same
        // entity.
        IMDBHelper.saveMsgToDB(context, notifyMessage);
        IMDBHelper.updateSessionFromMsg(context, notifyMessage);

        return notifyMessage;
    }

    public static MessageEntity buildSkynetConsultStatusChangeNotifyMessage(int senderId, int toId
            , int fromId, String notify)
    {
        if (TextUtils.isEmpty(notify))
            return null;
        MessageEntity message = new MessageEntity();
        message.setMessageType(ChatType.SKYNET_CONSULT.ordinal());
        message.setContentType(6);
        message.setContent(notify);
        long currentTime = System.currentTimeMillis();
        String dateTime = TimeUtils.formatDateTime(currentTime);

        message.setFromImId(fromId);
        message.setSendStatus(4);
        message.setMessageTime(dateTime);
        // Parameters map crosswise: senderId becomes the recipient, toId the order id, and fromId
        // the sender.
        message.setToImId(senderId);
        message.setOrderId(toId);
        return message;
    }

    public static MessageEntity buildSkynetConsultNotifyMessage(int toId, String notify, int fromId
            , String title, String extra)
    {
        // No empty-text check here, so an entity is built for any notify value; title and extra
        // are stored as sender name and portrait.
        MessageEntity message = new MessageEntity();
        message.setMessageType(ChatType.SKYNET_CONSULT.ordinal());
        message.setContentType(1);
        message.setContent(notify);
        long currentTime = System.currentTimeMillis();
        String dateTime = TimeUtils.formatDateTime(currentTime);

        message.setFromImId(fromId);
        message.setSendStatus(4);
        message.setMessageTime(dateTime);
        message.setToImId(SimpleImManager.getInstance().getMyImId());
        message.setOrderId(toId);

        message.setFromName(title);
        message.setPortrait(extra);
        return message;
    }

    public static MessageEntity buildConsultActiveNotifyMessage(Context context,
                                                                int sessionType,
                                                                int receiverId,
                                                                String notify,
                                                                String exc)
    {
        MessageEntity message = buildConsultNotifyMessage(context, sessionType, receiverId
                , notify);
        if (message != null) {
            // The consult notice is reused and retagged with content type -1, with exc kept in
            // remark; when notify is empty the null from buildConsultNotifyMessage is returned
            // unchanged.
            message.setContentType(-1);
            message.setRemark(exc);
        }
        return message;
    }


    public static MessageEntity buildConsultTipsMessage(Context context,
                                                        int sessionType,
                                                        int fromId,
                                                        int subjectCode,
                                                        String title,
                                                        String extra,
                                                        int senderId,
                                                        int toId,
                                                        String content)
    {
        if (TextUtils.isEmpty(content))
            return null;
        MessageEntity message = new MessageEntity();
        int messageType = IMMessageHelper.getSessionTypeByService(sessionType);
        message.setMessageType(messageType);
        message.setContentType(1);
        message.setContent(content);
        long currentTime = System.currentTimeMillis();
        String dateTime = TimeUtils.formatDateTime(currentTime);

        message.setFromImId(fromId);
        // subjectCode is stored as the sender identity; as in the Skynet status builder, senderId
        // becomes the recipient and toId the order id.
        message.setFromIdentity(subjectCode);
        message.setSendStatus(4);
        message.setMessageTime(dateTime);
        message.setToImId(senderId);
        message.setOrderId(toId);

        message.setFromName(title);
        message.setPortrait(extra);

        return message;
    }
}
