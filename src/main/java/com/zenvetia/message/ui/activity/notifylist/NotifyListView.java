package com.zenvetia.message.ui.activity.notifylist;

import android.content.Context;

import com.zenvetia.core.greendao.entity.NotifyListItemEntity;

import java.util.List;

/**
 * A notice list as its presenter drives it. showNoNetwork(false) tells that a page arrived and
 * more may follow.
 */
public interface NotifyListView {
    Context getContext();

    void showNotifyList(List<NotifyListItemEntity> list);

    void appendNotifyList(List<NotifyListItemEntity> list);

    void showEmptyState();

    void showNoMoreData();

    void showLoadMoreError();

    void showNoNetwork(boolean noNet);
}
