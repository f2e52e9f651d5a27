/*
 * A plain greenDAO row that links one message to the group it came from and to a content type,
 * with no logic beyond getters and setters.
 */
package com.zenvetia.core.greendao.imentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A message that mentions the user in a group (an @ or a notice), kept until it is read.
 */
@Entity
public class MessageWarnEntity {
    /**
     * Keyed by messageId, so each message has at most one warning row, while a groupId may repeat
     * across many rows.
     */
    @Id
    private long messageId;
    private long groupId;
    private int msgContentType;

    public MessageWarnEntity() {
    }

    public MessageWarnEntity(long messageId, long groupId, int msgContentType) {
        this.messageId = messageId;
        this.groupId = groupId;
        this.msgContentType = msgContentType;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getMsgContentType() {
        return msgContentType;
    }

    public void setMsgContentType(int msgContentType) {
        this.msgContentType = msgContentType;
    }
}
