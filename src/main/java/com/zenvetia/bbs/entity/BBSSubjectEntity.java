/*
 * Holds one discussion subject as an observable data-binding model that can also be passed in a
 * Parcel. It stores an id, an image URL, a name, a post count and a participant count.
 * parseJsonArray and parseJsonObject build instances through the setters, so each assignment also
 * fires notifyPropertyChanged with its BindingIds key. writeToParcel and the Parcel constructor
 * must use the same field order. getChatNum formats the two counts into a localized string.
 */
package com.zenvetia.bbs.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.BbsStrings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 话题实体类
 */
public class BBSSubjectEntity extends BaseObservable implements Parcelable {
    /**
     * Ints default to 0 and strings to null until set.
     */
    private int subjectId;
    private String subjectImageUrl;
    private String subjectName;
    private int postNum;
    private int participantNum;

    public BBSSubjectEntity() {
    }

    /**
     *  获取话题的帖子数与参与人数文本
     */
    public static String getChatNum(Context context, BBSSubjectEntity t) {
        if (t == null) {
            // A null entity yields an empty string instead of formatted text.
            return "";
        }

        // The counts go in as format arguments, posts first and participants second. The
        // resource's placeholders must take them in that order.
        return context.getString(BbsStrings.homebbs_subject_chatnum, t.postNum, t.participantNum);
    }

    /**
     * 解析json数组
     */
    public static List<BBSSubjectEntity> parseJsonArray(JSONArray array) {
        // A null or empty array returns null, not an empty list, so callers must check for null.
        if (array != null && array.length() >= 1) {
            List<BBSSubjectEntity> entities = new ArrayList<>();
            for (int i = 0, size = array.length(); i < size; i++) {
                // optJSONObject gives null for entries that are not objects, and those entries are
                // skipped. For example, [{"subjectId":1},"x"] yields a list of one.
                JSONObject jsonObject = array.optJSONObject(i);
                BBSSubjectEntity entity = parseJsonObject(jsonObject);
                if (entity != null) {
                    entities.add(entity);
                }
            }

            return entities;
        }

        return null;
    }

    /**
     * 解析json对象
     */
    public static BBSSubjectEntity parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        BBSSubjectEntity entity = new BBSSubjectEntity();
        // Missing or mistyped keys fall back to the opt defaults, which are 0 for ints and "" for
        // strings.
        entity.setSubjectId(jsonObject.optInt("subjectId"));
        entity.setSubjectImageUrl(jsonObject.optString("subjectImageUrl"));
        entity.setSubjectName(jsonObject.optString("subjectName"));
        entity.setPostNum(jsonObject.optInt("postNum"));
        entity.setParticipantNum(jsonObject.optInt("participantNum"));

        return entity;
    }

    /**
     * 获取参与人数量
     */
    @Bindable
    public int getParticipantNum() {
        return participantNum;
    }

    /**
     * 获取动态数量
     */
    @Bindable
    public int getPostNum() {
        return postNum;
    }

    /**
     * 获取话题id
     */
    @Bindable
    public int getSubjectId() {
        return subjectId;
    }

    /**
     * 获取话题图片地址
     */
    @Bindable
    public String getSubjectImageUrl() {
        return subjectImageUrl;
    }

    /**
     * 获取话题名称
     */
    @Bindable
    public String getSubjectName() {
        return subjectName;
    }

    /**
     * 设置参与人数量
     */
    public void setParticipantNum(int participantNum) {
        this.participantNum = participantNum;
        // The BindingIds key must match the @Bindable getter so bound views refresh.
        notifyPropertyChanged(BindingIds.participantNum);
    }

    /**
     * 设置动态数量
     */
    public void setPostNum(int postNum) {
        this.postNum = postNum;
        notifyPropertyChanged(BindingIds.postNum);
    }

    /**
     * 设置话题id
     */
    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
        notifyPropertyChanged(BindingIds.subjectId);
    }

    /**
     * 设置图片连接
     */
    public void setSubjectImageUrl(String subjectImageUrl) {
        this.subjectImageUrl = subjectImageUrl;
        notifyPropertyChanged(BindingIds.subjectImageUrl);
    }

    /**
     * 设置话题名称
     */
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
        notifyPropertyChanged(BindingIds.subjectName);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so the value is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes int, string, string, int, int. The Parcel constructor reads them back in exactly
        // this order.
        dest.writeInt(this.subjectId);
        dest.writeString(this.subjectImageUrl);
        dest.writeString(this.subjectName);
        dest.writeInt(this.postNum);
        dest.writeInt(this.participantNum);
    }

    /**
     * Assigns the fields directly, not through the setters, so no change notifications fire during
     * unparceling.
     */
    protected BBSSubjectEntity(Parcel in) {
        this.subjectId = in.readInt();
        this.subjectImageUrl = in.readString();
        this.subjectName = in.readString();
        this.postNum = in.readInt();
        this.participantNum = in.readInt();
    }

    public static final Parcelable.Creator<BBSSubjectEntity> CREATOR = new Parcelable.Creator<BBSSubjectEntity>() {
        @Override
        public BBSSubjectEntity createFromParcel(Parcel source) {
            return new BBSSubjectEntity(source);
        }

        @Override
        public BBSSubjectEntity[] newArray(int size) {
            // Arrays start with null elements for the framework to fill.
            return new BBSSubjectEntity[size];
        }
    };
}
