/*
 * Carries a management transfer, built either from the server's notify or from the SDK's transfer
 * model with a caller-given type.
 */
package com.zenvetia.message.im.model;

import com.melsanor.internal.imsdk.imservice.model.GroupTransferModel;
import com.melsanor.internal.imsdk.protobuf.IMGroup;

/**
 * The group's management handed to a new manager (type 15).
 */
public class GroupTransferNotifyModel extends BaseNotifyModel {
    private int mNewManagerId;

    public GroupTransferNotifyModel(IMGroup.IMGroupManagementModifyAlterNotify notify) {
        setType(notify.getNotifyType());
        setGroupId(notify.getGroupId());
        setCreatorId(notify.getHandlerId());
        mNewManagerId = notify.getNewManagerId();
    }

    /**
     * A null model still yields a model of this type, with group, handler and new manager left at
     * 0.
     */
    public GroupTransferNotifyModel(int type, GroupTransferModel model) {
        setType(type);
        if (model == null) return;
        setGroupId(model.getGroupId());
        setCreatorId(model.getHandlerId());
        mNewManagerId = model.getNewManagerId();
    }

    public int getNewManagerId() {
        return mNewManagerId;
    }
}
