package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

/**
 * One user who praised a post: avatar, nickname and kind (0 a user, 1 a vip, 2 a teacher).
 */
public class PostDetailPraiseEntity implements IKeepEntity {
    private String imageUrl;
    private String nickname;
    private int isVip;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIsVip() {
        return isVip;
    }
}
