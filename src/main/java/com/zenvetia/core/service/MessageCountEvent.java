package com.zenvetia.core.service;

/**
 * How many messages are unread, and whether the count includes the system messages: the home
 * screen's message tab hears it as an UnreadMessageEvent (the notice dot for system messages).
 */
public class MessageCountEvent extends UnreadMessageEvent {

    public MessageCountEvent(int count, boolean includeSystemMessage) {
        super(count, includeSystemMessage ? 1 : 0);
    }
}
