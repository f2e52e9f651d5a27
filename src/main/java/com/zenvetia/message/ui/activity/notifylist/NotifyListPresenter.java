package com.zenvetia.message.ui.activity.notifylist;

/**
 * Loads a notice list of one kind: its first page again, or the page after the last one loaded.
 */
public interface NotifyListPresenter {
    void refresh(int messageType);

    void loadMore(int messageType);
}
