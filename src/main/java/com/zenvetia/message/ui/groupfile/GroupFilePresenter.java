package com.zenvetia.message.ui.groupfile;

/**
 * Loads a group's files a page at a time; the setters start the list over.
 */
public interface GroupFilePresenter {
    void requestFiles(long groupId);

    void setPageIndex(int pageIndex);

    void setLastPage(boolean lastPage);

    void setOffset(int offset);
}
