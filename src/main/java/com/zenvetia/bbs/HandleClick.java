package com.zenvetia.bbs;

import com.zenvetia.core.greendao.entity.AlbumTag;
import com.zenvetia.core.greendao.entity.PostDetailEntity;

/**
 * What a post list's rows ask of the screen that shows them: open a post, section or user, share
 * or praise a post, and the album and up buttons.
 */
public interface HandleClick {
    void onPraiseClick(PostDetailEntity post);

    void onShareClick(PostDetailEntity post);

    void toPostDetail(int postId);

    void toSection(int sectionId, int position);

    void toUser(int userId);

    void onAlbumClick(AlbumTag albumTag);

    void onUpClick(int position);
}
