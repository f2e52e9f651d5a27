/*
 * Records who handed a group to whom: the group, the handler and the new manager, all ints. They
 * match IMGroupManagementModifyAlterNotify's fields 2 to 4 by name and type, so one such notify
 * can fill all three.
 */
package com.melsanor.internal.imsdk.imservice.model;

/**
 * A group handed to a new manager.
 */
public class GroupTransferModel extends BaseModel {
    private int groupId;
    private int handlerId;
    private int newManagerId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getHandlerId() {
        return handlerId;
    }

    public void setHandlerId(int handlerId) {
        this.handlerId = handlerId;
    }

    public int getNewManagerId() {
        return newManagerId;
    }

    public void setNewManagerId(int newManagerId) {
        this.newManagerId = newManagerId;
    }
}
