package com.zenvetia.message.entity;

/**
 * A mention typed into a group message: its text ("@name "), and whom it mentions (everybody, or
 * the member with that IM id).
 */
public class AtMessage {
    private boolean atAll;
    private int atMemberId;
    private String message;

    public boolean isAtAll() {
        return atAll;
    }

    public void setAtAll(boolean atAll) {
        this.atAll = atAll;
    }

    public int getAtMemberId() {
        return atMemberId;
    }

    public void setAtMemberId(int atMemberId) {
        this.atMemberId = atMemberId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
