package com.zenvetia.core.span.at;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.IKeepEntity;

/**
 * A user mentioned ("@name") in a post: id, names, avatar and type ("V" vip, "T" teacher).
 */
public class AtUserEntity implements IKeepEntity, Parcelable {
    public int userId;
    public String nickName;
    public String realName;
    public String avatar;
    public String userType;

    public AtUserEntity() {
    }

    protected AtUserEntity(Parcel in) {
        userId = in.readInt();
        nickName = in.readString();
        realName = in.readString();
        avatar = in.readString();
        userType = in.readString();
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserType() {
        return userType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(nickName);
        dest.writeString(realName);
        dest.writeString(avatar);
        dest.writeString(userType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AtUserEntity> CREATOR = new Creator<AtUserEntity>() {
        @Override
        public AtUserEntity createFromParcel(Parcel in) {
            return new AtUserEntity(in);
        }

        @Override
        public AtUserEntity[] newArray(int size) {
            return new AtUserEntity[size];
        }
    };
}
