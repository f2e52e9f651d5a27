package com.zenvetia.core.service;

/**
 * How many messages are unread, and whether the count includes the system messages.
 */
public class MessageCountEvent {
    private final int count;
    private final boolean includeSystemMessage;

    public MessageCountEvent(int count, boolean includeSystemMessage) {
        this.count = count;
        this.includeSystemMessage = includeSystemMessage;
    }

    public int getCount() {
        return count;
    }

    public boolean isIncludeSystemMessage() {
        return includeSystemMessage;
    }
}
