package com.zenvetia.message.service;

/**
 * How many of the message assistant's messages are unread.
 */
public class MsgAssistantUnReadEvent {
    private final int unReadCount;

    public MsgAssistantUnReadEvent(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
