package com.zenvetia.message.group.model;

/**
 * A member's role in a group, as the server sends it; lower values rank first.
 */
public enum GroupRole {
    OWNER(1),
    MANAGER(2),
    NORMAL(3);

    private final int value;

    GroupRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
