package com.zenvetia.bbs.user.profile;

import com.zenvetia.core.greendao.entity.MyDynamicEntity;

import java.util.List;

/**
 * A profile page's post list as PostListPresenter fills it, a page at a time.
 */
public interface PostListView {
    void onPostsRefreshed(List<MyDynamicEntity> models);

    void onPostsLoaded(List<MyDynamicEntity> models);

    /** The user has no posts. */
    void showEmptyState();

    void showFooterLoading();

    void hideFooter();

    /** A page failed; the footer retries it. */
    void showFooter(boolean firstPage);

    void showNoMoreData();

    void showToast(String msg);
}
