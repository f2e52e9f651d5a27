/*
 * Persists IM messages through greenDAO, one row per message id. A row holds the sender and
 * receiver ids and names, the content, type and status columns, the related order and consult, and
 * a local file path. Four more fields are transient, so they exist only on the object in memory.
 * They hold whatever a caller sets and are empty again whenever the message is rebuilt from its
 * columns.
 */
package com.zenvetia.core.greendao.imentity;

import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A stored IM message, one row per message id. messageType is the ChatType ordinal, contentType the local display type, messageTime a "yyyy-MM-dd HH:mm:ss:SSS" string.
 */
@Entity
public class MessageEntity {
    /**
     * The key is the message id itself. When a message's id changes, it no longer matches a row
     * saved under the old id, and the transient uuid is what links the two in memory.
     */
    @Id
    private long messageId;
    private int fromImId;
    private int toImId;
    private String content;
    /**
     * Both are stored as plain ints. Since messageType is an ordinal, reordering or inserting
     * ChatType constants changes the meaning of rows already saved.
     */
    private int contentType;
    private int sendStatus;
    private int messageType;
    private int readStatus;
    /**
     * Every part of the time pattern is zero-padded to a fixed width, so plain string comparison
     * of two times agrees with their order in time, and the column sorts without parsing.
     */
    private String messageTime;
    private String remark;
    private int fromAppUserId;
    private int playStatus;
    private String fromName;
    private String toName;
    private int singleChatType;
    private String realName;
    private String portrait;
    /**
     * These are ints here but strings in ChatMessageEntity, so history messages need a numeric
     * conversion before they fit these columns.
     */
    private int fromIdentity;
    private int groupIdentity;
    /**
     * orderId and consultId are ints, like ConsultSessionEntity's consultId, while
     * FaqRelationEntity keys orders by a long.
     */
    private int orderId;
    private int consultId;
    private int fromSource;
    private int toIdentity;
    /**
     * A real column, unlike the transient fields below, so the local path is saved along with the
     * message.
     */
    private String filePath;

    /** The media details; not a column: callers set it from MessageExtraEntity rows. */
    @Transient
    private MessageExtraEntity messageExtra;
    /** The id the app gave a message it sends (its message id changes when the server takes it); not a column. */
    @Transient
    private String uuid;
    /** How a picture is uploaded (0 compressed first); not a column. */
    @Transient
    private int imageUploadType;
    /** The session the message is shown in (set by the chat list); not a column. */
    @Transient
    private SessionEntity session;

    public MessageEntity() {
    }

    /**
     * Takes the 24 columns in field order and none of the transient fields. An object built here
     * starts with messageExtra, uuid and session null and imageUploadType 0, which is the
     * compress-first mode.
     */
    public MessageEntity(long messageId, int fromImId, int toImId, String content, int contentType, int sendStatus, int messageType, int readStatus, String messageTime, String remark, int fromAppUserId, int playStatus, String fromName, String toName, int singleChatType, String realName, String portrait, int fromIdentity, int groupIdentity, int orderId, int consultId, int fromSource, int toIdentity, String filePath) {
        this.messageId = messageId;
        this.fromImId = fromImId;
        this.toImId = toImId;
        this.content = content;
        this.contentType = contentType;
        this.sendStatus = sendStatus;
        this.messageType = messageType;
        this.readStatus = readStatus;
        this.messageTime = messageTime;
        this.remark = remark;
        this.fromAppUserId = fromAppUserId;
        this.playStatus = playStatus;
        this.fromName = fromName;
        this.toName = toName;
        this.singleChatType = singleChatType;
        this.realName = realName;
        this.portrait = portrait;
        this.fromIdentity = fromIdentity;
        this.groupIdentity = groupIdentity;
        this.orderId = orderId;
        this.consultId = consultId;
        this.fromSource = fromSource;
        this.toIdentity = toIdentity;
        this.filePath = filePath;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getFromImId() {
        return fromImId;
    }

    public void setFromImId(int fromImId) {
        this.fromImId = fromImId;
    }

    public int getToImId() {
        return toImId;
    }

    public void setToImId(int toImId) {
        this.toImId = toImId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getFromAppUserId() {
        return fromAppUserId;
    }

    public void setFromAppUserId(int fromAppUserId) {
        this.fromAppUserId = fromAppUserId;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public int getSingleChatType() {
        return singleChatType;
    }

    public void setSingleChatType(int singleChatType) {
        this.singleChatType = singleChatType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getFromIdentity() {
        return fromIdentity;
    }

    public void setFromIdentity(int fromIdentity) {
        this.fromIdentity = fromIdentity;
    }

    public int getGroupIdentity() {
        return groupIdentity;
    }

    public void setGroupIdentity(int groupIdentity) {
        this.groupIdentity = groupIdentity;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getConsultId() {
        return consultId;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
    }

    public int getFromSource() {
        return fromSource;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public int getToIdentity() {
        return toIdentity;
    }

    public void setToIdentity(int toIdentity) {
        this.toIdentity = toIdentity;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    /**
     * Null on any instance whose setMessageExtra was never called, so media handling must check it
     * before use.
     */
    public MessageExtraEntity getMessageExtra() {
        return messageExtra;
    }

    public void setMessageExtra(MessageExtraEntity messageExtra) {
        this.messageExtra = messageExtra;
    }

    public int getImageUploadType() {
        return imageUploadType;
    }

    /**
     * Stores any int without a check; only 0 has a meaning stated on the field.
     */
    public void setImageUploadType(int imageUploadType) {
        this.imageUploadType = imageUploadType;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Plain assignment: nothing here generates or checks the uuid.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public SessionEntity getSession() {
        return session;
    }

    /**
     * Keeps a reference to the caller's SessionEntity, not a copy, so later changes to that
     * session show through this message.
     */
    public void setSession(SessionEntity session) {
        this.session = session;
    }
}
