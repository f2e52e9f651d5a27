package com.zenvetia.core.service.channelservice;

/**
 * How many consultation messages are unread.
 */
public class SingleChannelUnReadEvent {
    private final int unreadCount;

    public SingleChannelUnReadEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
