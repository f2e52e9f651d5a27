package com.zenvetia.core.service;

/**
 * How many messages of a kind are unread, for the home screen's message tab.
 */
public class UnreadMessageEvent {
    private final int unreadCount;
    private final int unreadType;

    public UnreadMessageEvent(int unreadCount, int unreadType) {
        this.unreadCount = unreadCount;
        this.unreadType = unreadType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getUnreadType() {
        return unreadType;
    }
}
