package com.zenvetia.core.session.entity;

/**
 * Whether a chat is pinned to the top of the session list; its id is what the session keeps.
 */
public enum OnTopState {
    NORMAL(0),
    TOP(1);

    private final int id;

    OnTopState(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
