/*
 * Stores, for each notification type, the latest remark, its send time and the unread count as a
 * greenDAO entity. It is built either empty or with all four columns at once.
 */
package com.zenvetia.core.greendao.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The newest notification of one type (4 likes, 5 comments, ...), shown in the message list header.
 */
@Entity
public class NotifyEntity {
    /**
     * type is the primary key, so at most one row exists for each notification type.
     */
    @Id
    private int type;
    private String remark;
    private long lastMessageSendTime;
    /**
     * The count is stored as given, and no method here changes it.
     */
    private int unreadCount;

    public NotifyEntity() {
    }

    public NotifyEntity(int type, String remark, long lastMessageSendTime, int unreadCount) {
        this.type = type;
        this.remark = remark;
        this.lastMessageSendTime = lastMessageSendTime;
        this.unreadCount = unreadCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getLastMessageSendTime() {
        return lastMessageSendTime;
    }

    public void setLastMessageSendTime(long lastMessageSendTime) {
        this.lastMessageSendTime = lastMessageSendTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
