/*
 * Holds a member list change: the notify constructor copies type, group, handler and member ids,
 * and the caller constructors allow a change with no ids.
 */
package com.zenvetia.message.im.model;

import com.melsanor.internal.imsdk.protobuf.IMGroup;

import java.util.List;

/**
 * Members that joined, were kicked or quit (types 0, 1, 4), or a dismissed group (type 5).
 */
public class MemberListNotifyModel extends BaseNotifyModel {
    private List<Integer> mMemberIds;

    public MemberListNotifyModel(IMGroup.IMGroupMemberListAlterNotify notify) {
        setType(notify.getNotifyType());
        setGroupId(notify.getGroupId());
        setCreatorId(notify.getHandlerId());
        mMemberIds = notify.getMemberIdsList();
    }

    /**
     * Takes group before creator, unlike the four-argument form; the call passes them in that
     * form's order and leaves the member ids null.
     */
    public MemberListNotifyModel(int type, int groupId, int creatorId) {
        this(type, creatorId, groupId, null);
    }

    public MemberListNotifyModel(int type, int creatorId, int groupId, List<Integer> memberIds) {
        setType(type);
        setCreatorId(creatorId);
        setGroupId(groupId);
        mMemberIds = memberIds;
    }

    public List<Integer> getMemberIds() {
        return mMemberIds;
    }
}
