/*
 * A value key that groups held-back messages by order id and session type, so messages with the
 * same pair share one hash-map entry.
 */
package com.zenvetia.message.im.consult;

import com.zenvetia.core.greendao.imentity.MessageEntity;

/**
 * The bucket of messages held back while a consult is being created: one order and session type.
 */
public class PendingMsgKey {
    private final int mOrderId;
    private final int mSessionType;

    public PendingMsgKey(int orderId, int sessionType) {
        mOrderId = orderId;
        mSessionType = sessionType;
    }

    public static PendingMsgKey parseKey(MessageEntity msg) {
        // The message-type field of MessageEntity holds the session type, and that is what the key
        // stores.
        return new PendingMsgKey(msg.getOrderId(), msg.getMessageType());
    }

    public int getOrderId() {
        return mOrderId;
    }

    public int getSessionType() {
        return mSessionType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PendingMsgKey)) return false;
        PendingMsgKey other = (PendingMsgKey) o;
        return mOrderId == other.mOrderId && mSessionType == other.mSessionType;
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal keys always hash alike. Example: order 10 and session 2 give 10
        // * 31 + 2 = 312.
        return mOrderId * 31 + mSessionType;
    }
}
