package com.melsanor.internal.imsdk.imservice.model;

/**
 * Whether the user keeps a group on top of the session list.
 */
public class GroupOnTopModel extends BaseModel {
    private int groupId;
    private int state;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
