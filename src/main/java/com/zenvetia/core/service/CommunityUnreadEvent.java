package com.zenvetia.core.service;

/**
 * How many of the community's messages are new: the home screen's message tab shows them added
 * to the message module's count.
 */
public class CommunityUnreadEvent extends UnreadMessageEvent {

    public CommunityUnreadEvent(int count) {
        super(count, 5);
    }
}
