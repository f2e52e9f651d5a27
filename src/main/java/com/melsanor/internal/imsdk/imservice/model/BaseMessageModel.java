/*
 * Holds one chat message's ids, time, type, status and text, plus the names and pictures shown for
 * its sender and receiver, as plain fields with no checks. TextMessageModel and
 * BaseConsultMsgModel extend it, so single, group and consult messages share these fields. Ints
 * start at 0 and strings at null until set.
 */
package com.melsanor.internal.imsdk.imservice.model;

/**
 * A chat message as the message server carries it; created is in seconds.
 */
public class BaseMessageModel extends BaseModel {
    /**
     * An int, the same type IMConsultData uses for its field 3 and IMGroupAtAlterNotify for its
     * field 5, so ids from either fit without conversion.
     */
    private int msgId;
    private int fromId;
    private int toId;
    /**
     * Seconds held in an int. To get milliseconds, widen first, as created * 1000L: int arithmetic
     * overflows for any value above 2,147,483 (that is, 2,147,483,647 / 1000).
     */
    private int created;
    private int msgType;
    /**
     * IMConsultData's getDisplayType lists text 1, picture 2 and voice 5 for this value; msgType
     * is a separate field.
     */
    private int displayType;
    private int status;
    /**
     * Null until setContent runs, so readers must allow for a null value.
     */
    private String content;
    private String fromName;
    private String toName;
    private int fromAppUserId;
    private int singleChatType;
    private String realName;
    private String portrait;
    private int communityIdentity;
    private int groupIdentity;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public int getToId() {
        return toId;
    }

    public void setToId(int toId) {
        this.toId = toId;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getFromAppUserId() {
        return fromAppUserId;
    }

    public void setFromAppUserId(int fromAppUserId) {
        this.fromAppUserId = fromAppUserId;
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

    public int getCommunityIdentity() {
        return communityIdentity;
    }

    public void setCommunityIdentity(int communityIdentity) {
        this.communityIdentity = communityIdentity;
    }

    public int getGroupIdentity() {
        return groupIdentity;
    }

    public void setGroupIdentity(int groupIdentity) {
        this.groupIdentity = groupIdentity;
    }
}
