/*
 * Persists each group the user is in, one row per group id. A row holds the name, avatar,
 * description, type and status values, the two owner ids, mute and shield settings, a message id
 * and the member count. Rows are built either empty and filled through setters, or in one step
 * through the all-column constructor. No method checks or derives a value.
 */
package com.zenvetia.core.greendao.imentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A group the user belongs to.
 */
@Entity
public class GroupEntity {
    /**
     * The key is a long here, while GroupMemberEntity stores groupId as an int. Moving an id from
     * here into a member row needs a cast that keeps only the low 32 bits.
     */
    @Id
    private long groupId;
    private String groupName;
    private String groupAvatar;
    private String groupDescription;
    private int groupType;
    private int groupStatus;
    /**
     * The status columns are plain ints with no range kept by this class, and their setters store
     * any value as given.
     */
    private int isNotDisturb;
    /**
     * ownerId alongside ownerImId mirrors the userId and userImId pair in GroupMemberEntity, so
     * compare each one only with its counterpart.
     */
    private int ownerId;
    private int ownerImId;
    private int myStatus;
    private int forbiddenStatus;
    private int shieldState;
    /**
     * A long, the same type as MessageEntity's messageId key.
     */
    private long atMessageId;
    private int showTeacherMessage;
    /**
     * Stored, not counted: this class never recomputes it from GroupMemberEntity rows.
     */
    private int memberCount;

    public GroupEntity() {
    }

    /**
     * Takes all fifteen columns in field order. With so many adjacent int parameters a swapped
     * argument still compiles, so keep callers and this list aligned whenever a column changes.
     */
    public GroupEntity(long groupId, String groupName, String groupAvatar, String groupDescription, int groupType, int groupStatus, int isNotDisturb, int ownerId, int ownerImId, int myStatus, int forbiddenStatus, int shieldState, long atMessageId, int showTeacherMessage, int memberCount) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        this.groupDescription = groupDescription;
        this.groupType = groupType;
        this.groupStatus = groupStatus;
        this.isNotDisturb = isNotDisturb;
        this.ownerId = ownerId;
        this.ownerImId = ownerImId;
        this.myStatus = myStatus;
        this.forbiddenStatus = forbiddenStatus;
        this.shieldState = shieldState;
        this.atMessageId = atMessageId;
        this.showTeacherMessage = showTeacherMessage;
        this.memberCount = memberCount;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getIsNotDisturb() {
        return isNotDisturb;
    }

    public void setIsNotDisturb(int isNotDisturb) {
        this.isNotDisturb = isNotDisturb;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getOwnerImId() {
        return ownerImId;
    }

    public void setOwnerImId(int ownerImId) {
        this.ownerImId = ownerImId;
    }

    public int getMyStatus() {
        return myStatus;
    }

    public void setMyStatus(int myStatus) {
        this.myStatus = myStatus;
    }

    public int getForbiddenStatus() {
        return forbiddenStatus;
    }

    public void setForbiddenStatus(int forbiddenStatus) {
        this.forbiddenStatus = forbiddenStatus;
    }

    public int getShieldState() {
        return shieldState;
    }

    public void setShieldState(int shieldState) {
        this.shieldState = shieldState;
    }

    public long getAtMessageId() {
        return atMessageId;
    }

    public void setAtMessageId(long atMessageId) {
        this.atMessageId = atMessageId;
    }

    public int getShowTeacherMessage() {
        return showTeacherMessage;
    }

    public void setShowTeacherMessage(int showTeacherMessage) {
        this.showTeacherMessage = showTeacherMessage;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }
}
