package com.zenvetia.core.greendao.entity;

/**
 * A row of the notice lists that is read or unread.
 */
public interface NotifyReadInterface {
    boolean isRead();
}
