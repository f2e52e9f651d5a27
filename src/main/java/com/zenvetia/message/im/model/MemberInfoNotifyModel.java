/*
 * Holds one member's change; the two notify constructors fill only the fields their notify
 * carries, and the third takes every field from the caller.
 */
package com.zenvetia.message.im.model;

import com.melsanor.internal.imsdk.protobuf.IMGroup;

/**
 * A change of one member: forbidden state (7), identity (8) or name (9).
 */
public class MemberInfoNotifyModel extends BaseNotifyModel {
    private int mUserImId;
    private String mUserName;
    /**
     * -1 marks that no identity was carried; only the identity notify constructor and the third
     * constructor overwrite it.
     */
    private int mIdentity = -1;
    /**
     * Stays 0 unless the third constructor sets it.
     */
    private int mState;

    /**
     * No creator is set here, so getCreatorId returns 0; the name comes from the notify's
     * nickname.
     */
    public MemberInfoNotifyModel(IMGroup.IMMemberBaseInfoAlterNotify notify) {
        setType(notify.getNotifyType());
        setGroupId(notify.getGroupId());
        mUserImId = notify.getUserId();
        mUserName = notify.getNickName();
    }

    public MemberInfoNotifyModel(IMGroup.IMGroupMemberIdentityAlterNotify notify) {
        setType(notify.getNotifyType());
        setGroupId(notify.getGroupId());
        mUserImId = notify.getUserId();
        mIdentity = notify.getIdentity();
    }

    public MemberInfoNotifyModel(int type, int creatorId, int groupId, int userImId, String userName, int identity, int state) {
        setType(type);
        setCreatorId(creatorId);
        setGroupId(groupId);
        mUserImId = userImId;
        mUserName = userName;
        mIdentity = identity;
        mState = state;
    }

    public int getUserImId() {
        return mUserImId;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getIdentity() {
        return mIdentity;
    }

    public int getState() {
        return mState;
    }
}
