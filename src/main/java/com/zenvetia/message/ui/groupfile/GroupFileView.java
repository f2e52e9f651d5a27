/*
 * Receives the file list's states from GroupFilePresenterImpl: pages of files to append, the
 * no-network and empty views, and the footer as loading, no more or hidden.
 */
package com.zenvetia.message.ui.groupfile;

import android.content.Context;

import com.zenvetia.core.greendao.entity.GroupFileEntity;

import java.util.List;

/**
 * The group file list as its presenter drives it.
 */
public interface GroupFileView {
    Context getContext();

    void appendFiles(List<GroupFileEntity.MessageListBean> msgs);

    void showNoNetwork();

    void hideNoNetwork();

    void hideFooter();

    void showNoMoreFooter();

    void showEmptyView();

    void hideEmptyView();

    void showFooterLoading();

    void onLoadComplete();
}
