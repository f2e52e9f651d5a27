package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

import java.util.List;

/**
 * One post on a user's profile page, as the backend lists them: the post, its section, images,
 * time and counts, and whether the viewer praised it (1).
 */
public class MyDynamicEntity implements IKeepEntity {
    private int postMasterId;
    private int albumParentId;
    private int albumChildId;
    private String postSubject;
    private String content;
    private List<ImageLinkEntity> postLinkList;
    private String createTime;
    private int replyCount;
    private int praiseCount;
    private int isPraise;

    public int getPostMasterId() {
        return postMasterId;
    }

    public int getAlbumParentId() {
        return albumParentId;
    }

    public int getAlbumChildId() {
        return albumChildId;
    }

    public String getPostSubject() {
        return postSubject;
    }

    public String getContent() {
        return content;
    }

    public List<ImageLinkEntity> getPostLinkList() {
        return postLinkList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getIsPraise() {
        return isPraise;
    }
}
