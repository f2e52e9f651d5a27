package com.zenvetia.bbs.unreadMessage;

import com.zenvetia.core.greendao.entity.NewBBSMessageEntity;

import java.util.List;

/**
 * The unread community messages screen as its presenter drives it.
 */
public interface NewBBSMessageView {
    void showError(String error);

    void showNoNetwork();

    void refreshPostCache();

    void showNoMoreData();

    void showLoadMoreFooter();

    void hideLoadMore();

    void resetLoadMoreFooter();

    void showLoadMoreLoading();

    void showMessages(List<NewBBSMessageEntity.MessageBean> list);
}
