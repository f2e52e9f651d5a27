package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

/**
 * A comment on a user's page (an impression): its author, text and whether the user praised it
 * (1) or not (0).
 */
public class ImpressionFloorEntity implements IKeepEntity {
    private int id;
    private int userId;
    private String userNickname;
    private String content;
    private int hasPraisedComment;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getContent() {
        return content;
    }

    public int getHasPraisedComment() {
        return hasPraisedComment;
    }
}
