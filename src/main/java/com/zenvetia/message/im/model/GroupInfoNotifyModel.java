package com.zenvetia.message.im.model;

import com.melsanor.internal.imsdk.protobuf.IMGroup;

/**
 * A change of a group's name or avatar, its dismissal or its forbidden state (types 5, 6, 10).
 */
public class GroupInfoNotifyModel extends BaseNotifyModel {
    private String mGroupAvatar;

    public GroupInfoNotifyModel(IMGroup.IMGroupBaseInfoAlterNotify notify) {
        setType(notify.getNotifyType());
        setGroupId(notify.getGroupId());
        setCreatorId(notify.getHandlerId());
        setGroupName(notify.getGroupName());
        mGroupAvatar = notify.getGroupAvatar();
    }

    public String getGroupAvatar() {
        return mGroupAvatar;
    }
}
