/*
 * Pairs a group id with that group's description text; the id is 0 and the text null until set,
 * and neither setter checks its value.
 */
package com.melsanor.internal.imsdk.imservice.model;

/**
 * A group's description.
 */
public class GroupDescriptionModel extends BaseModel {
    private int groupId;
    private String groupDescription;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }
}
