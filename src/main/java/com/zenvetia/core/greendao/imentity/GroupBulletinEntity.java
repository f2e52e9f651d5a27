/*
 * Persists one bulletin per group, keyed by group id, and can pass between Android components as a
 * Parcelable. The parcel constructor and writeToParcel move the five columns in one fixed order.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The current announcement of a group. flag holds the bits 1 new, 2 eject and 4 sticky.
 */
@Entity
public class GroupBulletinEntity implements Parcelable {
    /**
     * With the group id as key, a group can have only one stored bulletin.
     */
    @Id
    private long groupId;
    private String content;
    private String publishTime;
    private int userId;
    /**
     * Test the bits with a mask. For example, flag 5 is 1 + 4, so (flag & 4) != 0 marks it sticky
     * and (flag & 2) == 0 means no eject.
     */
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

    /** Parcels the columns (the bulletin is handed to the group detail screen). */
    protected GroupBulletinEntity(Parcel in) {
        // Reads must follow writeToParcel's order exactly: a long, two strings, then two ints. A
        // mismatch silently shifts values into the wrong fields.
        groupId = in.readLong();
        content = in.readString();
        publishTime = in.readString();
        userId = in.readInt();
        flag = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(groupId);
        dest.writeString(content);
        dest.writeString(publishTime);
        dest.writeInt(userId);
        dest.writeInt(flag);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable: bulletins are rebuilt through createFromParcel, and arrays of them
     * are sized through newArray.
     */
    public static final Creator<GroupBulletinEntity> CREATOR = new Creator<GroupBulletinEntity>() {
        @Override
        public GroupBulletinEntity createFromParcel(Parcel in) {
            return new GroupBulletinEntity(in);
        }

        @Override
        public GroupBulletinEntity[] newArray(int size) {
            return new GroupBulletinEntity[size];
        }
    };
}
