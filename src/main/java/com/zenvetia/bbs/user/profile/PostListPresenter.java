package com.zenvetia.bbs.user.profile;

/**
 * Loads a user's posts of a type (1: the posts the user wrote) page by page.
 */
public interface PostListPresenter {
    void refreshPosts(int userId, int type);

    void loadMorePosts(int userId, int type);

    void detach();
}
