/*
 * Holds a user id and a state for writing in single chats; it can start empty or be filled from an
 * IMSingleForbidNotify.
 */
package com.melsanor.internal.imsdk.imservice.model;

import com.melsanor.internal.imsdk.protobuf.IMOther;

/**
 * Whether the user may write in single chats.
 */
public class UserForbiddenStateModel extends BaseModel {
    private int userId;
    private int state;

    public UserForbiddenStateModel() {
    }

    /**
     * Copies the notify's userId and state in one step; a null notify throws NullPointerException
     * here.
     */
    public UserForbiddenStateModel(IMOther.IMSingleForbidNotify notify) {
        userId = notify.getUserId();
        state = notify.getState();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
