/*
 * Holds one history message as read-only values. Every field but content has only a getter, so the
 * other fields keep Java defaults (0 or null) unless something sets them by reflection. Content is
 * the one field a caller can rewrite.
 */
package com.zenvetia.core.greendao.imentity;

/**
 * A message of a session's history as the backend lists it (stored as MessageEntity rows).
 */
public class ChatMessageEntity {
    /**
     * An int here, while MessageEntity keys its rows by a long messageId, so copying the id across
     * widens it without loss.
     */
    private int messageId;
    private int fromImId;
    private int toImId;
    private String fromName;
    private String toName;
    private String realName;
    private String portrait;
    private String content;
    private int contentType;
    private int messageType;
    private String messageTime;
    private String messageStatus;
    /**
     * fromIdentity and groupIdentity are strings here but ints in MessageEntity, so copying them
     * needs a numeric conversion, and Integer.parseInt throws on non-numeric text.
     */
    private String fromIdentity;
    private String groupIdentity;

    public int getMessageId() {
        return messageId;
    }

    public int getFromImId() {
        return fromImId;
    }

    public int getToImId() {
        return toImId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getToName() {
        return toName;
    }

    public String getRealName() {
        return realName;
    }

    public String getPortrait() {
        return portrait;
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

    public int getMessageType() {
        return messageType;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public String getFromIdentity() {
        return fromIdentity;
    }

    public String getGroupIdentity() {
        return groupIdentity;
    }
}
