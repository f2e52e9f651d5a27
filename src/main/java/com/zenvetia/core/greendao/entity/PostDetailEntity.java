/*
 * Holds one community post for data-bound layouts and builds it from a feed row's JSON.
 * parseJsonObject maps the object through JsonUtils, falls back to an empty post, and takes
 * "postTime" when no creation time came through. Getters marked @Bindable are what layouts bind
 * to, and a setter that calls notifyPropertyChanged with the matching BR id makes those views
 * redraw. Setters without that call, and direct writes to the public sex field, change the value
 * without notifying.
 */
package com.zenvetia.core.greendao.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zenvetia.core.BR;
import com.zenvetia.core.IKeepEntity;
import com.zenvetia.core.span.at.AtUserEntity;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.core.utils.UserUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * A community post as the feed and the post pages show it: its author, subject, text (plain,
 * rich or styled), images, mentioned users, counts, flags and place. It is observable: the
 * setters of the values the post layouts show tell the bindings (BR ids) to redraw.
 */
public class PostDetailEntity extends BaseObservable implements IKeepEntity {
    private int postMasterId;
    private int albumParentId;
    private int albumChildId;
    private int userId;
    private String userNickname;
    /** 1 a man, 0 a woman, other values unknown. */
    public int sex;
    private boolean isVip;
    private boolean isTeacher;
    private String postSubject;
    private String content;
    private String richText;
    private int postStyleType;
    private String topicText;
    private List<AtUserEntity> userInfoList;
    private List<ImageLinkEntity> postLinkList;
    private String createTime;
    private int replyCount;
    private int praiseCount;
    private int isPraise;
    private boolean postGlobal;
    private boolean postStar;
    private boolean sendFromPC;
    private boolean relation;
    private String cityName;
    private String distance;

    /**
     * A feed row's post; the backend's "postTime" counts as its creation time.
     */
    public static PostDetailEntity parseJsonObject(JSONObject json) {
        // A null object, or a mapping that JsonUtils returns as null, both yield a new empty post,
        // so the caller always gets a non-null result.
        PostDetailEntity post = json == null ? null : JsonUtils.fromJson(json.toString(), PostDetailEntity.class);
        if (post == null) {
            return new PostDetailEntity();
        }
        // Only fills a gap: a post whose JSON has "createTime" keeps it. For {"postTime": "x"}
        // with no "createTime", createTime becomes "x"; with neither key it stays null. The field
        // is written directly, with no notification.
        if (post.createTime == null) {
            post.createTime = json.optString("postTime", null);
        }
        return post;
    }

    public int getPostMasterId() {
        return postMasterId;
    }

    /**
     * Writes without notifying, as do the album id setters and setPostLinkList, so bound views
     * keep the old value until they are rebound.
     */
    public void setPostMasterId(int postMasterId) {
        this.postMasterId = postMasterId;
    }

    public int getAlbumParentId() {
        return albumParentId;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public int getAlbumChildId() {
        return albumChildId;
    }

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
    }

    @Bindable
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
        notifyPropertyChanged(BR.userId);
    }

    /**
     * Accepts the id as text, converts it through UserUtils.toIntId and notifies the same
     * BR.userId as the int overload.
     */
    public void setUserId(String userId) {
        this.userId = UserUtils.toIntId(userId);
        notifyPropertyChanged(BR.userId);
    }

    @Bindable
    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
        notifyPropertyChanged(BR.userNickname);
    }

    @Bindable
    public boolean isVip() {
        return isVip;
    }

    /**
     * Data binding names the property of a boolean getter isX as x, so isVip pairs with BR.vip
     * here, and isTeacher, isSendFromPC and isRelation pair with BR.teacher, BR.sendFromPC and
     * BR.relation.
     */
    public void setIsVip(boolean vip) {
        this.isVip = vip;
        notifyPropertyChanged(BR.vip);
    }

    @Bindable
    public boolean isTeacher() {
        return isTeacher;
    }

    @Bindable
    public String getPostSubject() {
        return postSubject;
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(BR.content);
    }

    public String getRichText() {
        return richText;
    }

    /**
     * 1 shows the content as it is; other styles show the rich text when there is one.
     */
    @Bindable
    public int getPostStyleType() {
        return postStyleType;
    }

    public String getTopicText() {
        return topicText;
    }

    /**
     * The mentioned users, rich text, topic, city and distance have no setter in this class, so
     * nothing here changes them after mapping, and none of them is bindable.
     */
    public List<AtUserEntity> getUserInfoList() {
        return userInfoList;
    }

    public List<ImageLinkEntity> getPostLinkList() {
        return postLinkList;
    }

    public void setPostLinkList(List<ImageLinkEntity> postLinkList) {
        this.postLinkList = postLinkList;
    }

    @Bindable
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        notifyPropertyChanged(BR.createTime);
    }

    @Bindable
    public int getReplyCount() {
        return replyCount;
    }

    @Bindable
    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
        notifyPropertyChanged(BR.praiseCount);
    }

    /**
     * 1 when the user praised the post.
     */
    @Bindable
    public int getIsPraise() {
        return isPraise;
    }

    /**
     * Uses BR.isPraise because the getter is getIsPraise, whose property name is isPraise.
     */
    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
        notifyPropertyChanged(BR.isPraise);
    }

    @Bindable
    public boolean isPostGlobal() {
        return postGlobal;
    }

    @Bindable
    public boolean isPostStar() {
        return postStar;
    }

    @Bindable
    public boolean isSendFromPC() {
        return sendFromPC;
    }

    public void setSendFromPC(boolean sendFromPC) {
        this.sendFromPC = sendFromPC;
        notifyPropertyChanged(BR.sendFromPC);
    }

    /**
     * Whether the user follows the author.
     */
    @Bindable
    public boolean isRelation() {
        return relation;
    }

    public void setRelation(boolean relation) {
        this.relation = relation;
        notifyPropertyChanged(BR.relation);
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistance() {
        return distance;
    }

    @Bindable
    public int getSex() {
        return sex;
    }

    /**
     * Notifies BR.sex; a direct write to the public field skips this, and bound views then show
     * the old value.
     */
    public void setSex(int sex) {
        this.sex = sex;
        notifyPropertyChanged(BR.sex);
    }

    public void setTeacher(boolean teacher) {
        this.isTeacher = teacher;
        notifyPropertyChanged(BR.teacher);
    }

    public void setPostSubject(String postSubject) {
        this.postSubject = postSubject;
        notifyPropertyChanged(BR.postSubject);
    }

    public void setPostStyleType(int postStyleType) {
        this.postStyleType = postStyleType;
        notifyPropertyChanged(BR.postStyleType);
    }

    /**
     * Reply and praise counts each notify their own id, so changing one count redraws the views
     * bound to that count.
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
        notifyPropertyChanged(BR.replyCount);
    }

    public void setPostGlobal(boolean postGlobal) {
        this.postGlobal = postGlobal;
        notifyPropertyChanged(BR.postGlobal);
    }

    /**
     * Like postGlobal, postStar notifies the id that data binding derives from its isX getter.
     */
    public void setPostStar(boolean postStar) {
        this.postStar = postStar;
        notifyPropertyChanged(BR.postStar);
    }
}
