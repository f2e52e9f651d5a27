package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

import java.util.List;

/**
 * A profile page's post in the feed's post form (the fields PostDetailEntity reads), made from the
 * user's post and the profile's owner: id, nickname, sex (1 a man) and whether the viewer follows
 * the owner (relation 1).
 */
public class UserProfilePostEntity implements IKeepEntity {
    private final int postMasterId;
    private final int albumParentId;
    private final int albumChildId;
    private final int userId;
    private final String userNickname;
    private final int sex;
    private final boolean relation;
    private final String postSubject;
    private final String content;
    private final List<ImageLinkEntity> postLinkList;
    private final String createTime;
    private final int replyCount;
    private final int praiseCount;
    private final int isPraise;

    public UserProfilePostEntity(MyDynamicEntity post, int userId, int gender, int relation, String nickname) {
        this.postMasterId = post.getPostMasterId();
        this.albumParentId = post.getAlbumParentId();
        this.albumChildId = post.getAlbumChildId();
        this.userId = userId;
        this.userNickname = nickname;
        this.sex = gender;
        this.relation = relation == 1;
        this.postSubject = post.getPostSubject();
        this.content = post.getContent();
        this.postLinkList = post.getPostLinkList();
        this.createTime = post.getCreateTime();
        this.replyCount = post.getReplyCount();
        this.praiseCount = post.getPraiseCount();
        this.isPraise = post.getIsPraise();
    }
}
