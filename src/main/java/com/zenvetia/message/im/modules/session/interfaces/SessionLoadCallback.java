package com.zenvetia.message.im.modules.session.interfaces;

/**
 * Told when a session list load ends; isAll is true for the full list, false for unread ones.
 */
public interface SessionLoadCallback {
    void onLoadSessionCompleted(int sessionType, boolean isAll);

    void onLoadSessionFailed(int sessionType, boolean isAll);
}
