/*
 * Plain serializable holder of the fields shared by the group notify models; the subclasses fill
 * it from server notifies or caller values and add their own fields, and handlers pass it on by
 * type.
 */
package com.zenvetia.message.im.model;

import com.melsanor.internal.imsdk.imservice.model.BaseModel;

import java.io.Serializable;

/**
 * What every group notify carries: its type, the group, and who caused it.
 */
public class BaseNotifyModel extends BaseModel implements Serializable {
    /**
     * Notify type number, copied from the notify or given by the caller.
     */
    protected int mType;
    protected int mGroupId;
    /**
     * Who caused the change; GroupAtHandler stores the mentioning user here.
     */
    protected int mCreatorId;
    protected String mCreatorName;
    protected String mGroupName;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public int getGroupId() {
        return mGroupId;
    }

    public void setGroupId(int groupId) {
        this.mGroupId = groupId;
    }

    public int getCreatorId() {
        return mCreatorId;
    }

    public void setCreatorId(int creatorId) {
        this.mCreatorId = creatorId;
    }

    public String getCreatorName() {
        return mCreatorName;
    }

    public void setCreatorName(String creatorName) {
        this.mCreatorName = creatorName;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        this.mGroupName = groupName;
    }
}
