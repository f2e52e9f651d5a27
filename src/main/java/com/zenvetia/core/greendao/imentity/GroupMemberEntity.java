/*
 * Persists group members through greenDAO and passes them between Android components as a
 * Parcelable. A row holds the group and member ids, role, identity, three name fields, avatar,
 * group name and a forbidden status. The parcel constructor and writeToParcel carry all twelve
 * fields in one shared order, so the two must always be edited together.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A member of a group, one row per group and member IM id.
 */
@Entity
public class GroupMemberEntity implements Parcelable {
    /**
     * A generated surrogate key, null until insert. Because groupId and userImId are ordinary
     * columns, nothing in this class rejects a second row for the same group and IM id.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * An int, while GroupEntity keys groups by a long groupId.
     */
    private int groupId;
    /**
     * userImId and userId are two separate ids for one member, matching the ownerImId and ownerId
     * pair in GroupEntity.
     */
    private int userImId;
    private int userId;
    private int groupRole;
    private int identity;
    private String nickName;
    private String realName;
    private String remarkName;
    private String avatar;
    private String groupName;
    /**
     * The member's own forbiddenStatus, kept apart from GroupEntity's column of the same name.
     */
    private int forbiddenStatus;

    public GroupMemberEntity() {
    }

    /**
     * Takes the id first and then the columns in field order. Pass null as the id for a member not
     * yet stored.
     */
    public GroupMemberEntity(Long id, int groupId, int userImId, int userId, int groupRole, int identity, String nickName, String realName, String remarkName, String avatar, String groupName, int forbiddenStatus) {
        this.id = id;
        this.groupId = groupId;
        this.userImId = userImId;
        this.userId = userId;
        this.groupRole = groupRole;
        this.identity = identity;
        this.nickName = nickName;
        this.realName = realName;
        this.remarkName = remarkName;
        this.avatar = avatar;
        this.groupName = groupName;
        this.forbiddenStatus = forbiddenStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getUserImId() {
        return userImId;
    }

    public void setUserImId(int userImId) {
        this.userImId = userImId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(int groupRole) {
        this.groupRole = groupRole;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getForbiddenStatus() {
        return forbiddenStatus;
    }

    public void setForbiddenStatus(int forbiddenStatus) {
        this.forbiddenStatus = forbiddenStatus;
    }

    /** Parcels the columns. */
    protected GroupMemberEntity(Parcel in) {
        // The id goes through readValue and writeValue rather than readLong and writeLong, so a
        // null id (a member not yet inserted) survives the trip. The class loader lets readValue
        // rebuild the Long.
        id = (Long) in.readValue(Long.class.getClassLoader());
        groupId = in.readInt();
        userImId = in.readInt();
        userId = in.readInt();
        groupRole = in.readInt();
        identity = in.readInt();
        nickName = in.readString();
        realName = in.readString();
        remarkName = in.readString();
        avatar = in.readString();
        groupName = in.readString();
        forbiddenStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the parcel constructor field for field: the id, five ints, five
        // strings, then one int. A new field must go in at the same place in both methods.
        dest.writeValue(id);
        dest.writeInt(groupId);
        dest.writeInt(userImId);
        dest.writeInt(userId);
        dest.writeInt(groupRole);
        dest.writeInt(identity);
        dest.writeString(nickName);
        dest.writeString(realName);
        dest.writeString(remarkName);
        dest.writeString(avatar);
        dest.writeString(groupName);
        dest.writeInt(forbiddenStatus);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors travel in the parcel.
        return 0;
    }

    public static final Creator<GroupMemberEntity> CREATOR = new Creator<GroupMemberEntity>() {
        @Override
        public GroupMemberEntity createFromParcel(Parcel in) {
            return new GroupMemberEntity(in);
        }

        @Override
        public GroupMemberEntity[] newArray(int size) {
            return new GroupMemberEntity[size];
        }
    };
}
