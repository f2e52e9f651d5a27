/*
 * Holds one answer (floor) of a post and its replies as the backend sends them. It is a plain
 * holder, not observable: the four setters, for praise state, praise count, reply count and
 * replies, change values without telling any view, so whatever shows the floor has to redraw it
 * itself.
 */
package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;
import com.zenvetia.core.span.at.AtUserEntity;

import java.util.List;

/**
 * A floor (an answer) of a post: its author (a vip or teacher) and the post's, its text, images,
 * mentioned users and time, its praise and its replies.
 */
public class PostFloorEntity implements IKeepEntity {
    private int postSlaveId;
    private int postMasterId;
    /**
     * The post author's id, kept apart from userId, the floor author's id.
     */
    private int postMasterUserId;
    private int userId;
    private String userNickname;
    private boolean isVip;
    private boolean isTeacher;
    private String content;
    private String richText;
    private List<AtUserEntity> userInfoList;
    private List<ImageLinkEntity> postLinkList;
    /**
     * Both postTime and createTime are kept as sent; nothing here fills one from the other, unlike
     * PostDetailEntity.parseJsonObject.
     */
    private String postTime;
    private String createTime;
    private int isPraise;
    private int praiseCount;
    private int replyCount;
    /**
     * May be null when nothing set it, since setReplyDTOList stores null as given; replyCount is
     * kept separately from this list's size.
     */
    private List<FloorReplyEntity> replyDTOList;

    public int getPostSlaveId() {
        return postSlaveId;
    }

    public int getPostMasterId() {
        return postMasterId;
    }

    public int getPostMasterUserId() {
        return postMasterUserId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public String getContent() {
        return content;
    }

    public String getRichText() {
        return richText;
    }

    public List<AtUserEntity> getUserInfoList() {
        return userInfoList;
    }

    public List<ImageLinkEntity> getPostLinkList() {
        return postLinkList;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * 1 when the user praised the floor.
     */
    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public List<FloorReplyEntity> getReplyDTOList() {
        return replyDTOList;
    }

    public void setReplyDTOList(List<FloorReplyEntity> replyDTOList) {
        this.replyDTOList = replyDTOList;
    }
}
