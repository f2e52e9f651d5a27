/*
 * A plain greenDAO row describing one user, with a nickname, avatar and type, found by IM id. It
 * carries values and holds no logic.
 */
package com.zenvetia.core.greendao.imentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A user known to the IM, keyed by IM id.
 */
@Entity
public class UserInfoEntity {
    /**
     * The key is the long IM id, which the caller sets. userId is a separate int, and nothing here
     * makes it unique.
     */
    @Id
    private long userImId;
    private int userId;
    private String nickName;
    private String avatar;
    private int userType;

    public UserInfoEntity() {
    }

    /**
     * Arguments follow field order, with userImId first and userId second, so the two ids are easy
     * to swap.
     */
    public UserInfoEntity(long userImId, int userId, String nickName, String avatar, int userType) {
        this.userImId = userImId;
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.userType = userType;
    }

    public long getUserImId() {
        return userImId;
    }

    public void setUserImId(long userImId) {
        this.userImId = userImId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
