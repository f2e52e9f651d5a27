package com.zenvetia.bbs.unreadMessage;

/**
 * Loads the user's unread community messages a page at a time.
 */
public interface NewBBSMessagePresenter {
    void loadFirstPage();

    void loadNextPage();

    void detach();
}
