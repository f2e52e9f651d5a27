/*
 * Holds whether a user shields one peer: the user id, the peer id and an int state, all 0 until
 * set and not checked. One pair of ids makes one entry, so shielding two peers takes two models.
 */
package com.melsanor.internal.imsdk.imservice.model;

/**
 * Whether the user shields a peer in single chat.
 */
public class UserShieldStateModel extends BaseModel {
    private int userId;
    private int peerId;
    private int state;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPeerId() {
        return peerId;
    }

    public void setPeerId(int peerId) {
        this.peerId = peerId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
