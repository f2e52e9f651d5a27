package com.zenvetia.core.greendao.imentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The current announcement of a group. flag holds the bits 1 new, 2 eject and 4 sticky.
 */
@Entity
public class GroupBulletinEntity {
    @Id
    private long groupId;
    private String content;
    private String publishTime;
    private int userId;
    private int flag;

    public GroupBulletinEntity() {
    }

    public GroupBulletinEntity(long groupId, String content, String publishTime, int userId, int flag) {
        this.groupId = groupId;
        this.content = content;
        this.publishTime = publishTime;
        this.userId = userId;
        this.flag = flag;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
