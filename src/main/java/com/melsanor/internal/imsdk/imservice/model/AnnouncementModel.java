/*
 * Holds a group's announcement as plain values, with no validation, derivation or behaviour beyond
 * its accessors.
 */
package com.melsanor.internal.imsdk.imservice.model;

/**
 * A group's announcement; updateTime is in seconds.
 */
public class AnnouncementModel extends BaseModel {
    private int groupId;
    private int userId;
    private String creatorName;
    private String announcement;
    private String groupName;
    private long updateTime;

    /**
     * Accessors store and return values unchanged, so nulls and zero ids pass through.
     */
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * No conversion is done, so a millisecond value would be stored unchanged and misread as
     * seconds.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
