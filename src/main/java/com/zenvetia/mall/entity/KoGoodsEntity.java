/*
 * Holds a goods record: ids, counts, state, prices and times as plain fields, a nested
 * first-course teacher and a list of tags. Every accessor stores or returns its field unchanged
 * except getTags. getTags filters the raw tags into the reusable tagsList buffer on every call, so
 * what a caller holds depends on when getTags was last called.
 */
package com.zenvetia.mall.entity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KoGoodsEntity {
    private int activityId;
    /**
     * 考试日期
     */
    private String examDate;
    private KoGoodsEntity.Teacher firstCourseKoTeacher;
    private String iconUrl;
    /**
     * Ids, counts and state are ints that read 0 until set.
     */
    private int id;
    private int lessonCount;
    private String name;
    /**
     * The original price is held as a string; nothing here parses or formats it.
     */
    private String originPrice;
    /**
     * 试卷ID
     */
    private String paperId;
    private String picUrl;
    private String productNo;
    private int realDealCnt;
    private int realLeftCnt;
    private String startTime;
    private int state;
    /**
     * 标签
     */
    private List<KoGoodsEntity.Tag> tags;
    private String type;
    /**
     * Scratch buffer for getTags, created once and refilled on each call; setTags never touches
     * it.
     */
    private List<KoGoodsEntity.Tag> tagsList = new ArrayList<>();

    public int getActivityId() {
        return activityId;
    }

    public String getExamDate() {
        return examDate;
    }

    public KoGoodsEntity.Teacher getFirstCourseKoTeacher() {
        return firstCourseKoTeacher;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public String getName() {
        return name;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductNo() {
        return productNo;
    }

    public int getRealDealCnt() {
        return realDealCnt;
    }

    public int getRealLeftCnt() {
        return realLeftCnt;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns only tags whose text is non-null and not blank after trimming. Example: tags "A", "
     * " and a tag with null text yield a list holding just "A".
     */
    @androidx.annotation.NonNull
    public List<KoGoodsEntity.Tag> getTags() {
        // If the buffer is null, the method returns an empty list without looking at tags.
        if (tagsList == null) {
            return Collections.emptyList();
        }
        // Clearing first means each call rebuilds the result from tags. A list returned earlier is
        // emptied and refilled in place, so a caller that keeps it sees the latest filter result.
        tagsList.clear();
        if (this.tags != null) {
            for (KoGoodsEntity.Tag t: tags) {
                if (t.getTag() != null && !t.getTag().trim().isEmpty()) {
                    tagsList.add(t);
                }
            }
            // Returns the buffer itself, even when no tag survived the filter. Changes a caller
            // makes to it are wiped by the next call.
            return tagsList;
        }
        // With no raw tags the result is the immutable empty list, so adding to it throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    public String getType() {
        return type;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public void setFirstCourseKoTeacher(KoGoodsEntity.Teacher firstCourseKoTeacher) {
        this.firstCourseKoTeacher = firstCourseKoTeacher;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setRealDealCnt(int realDealCnt) {
        this.realDealCnt = realDealCnt;
    }

    public void setRealLeftCnt(int realLeftCnt) {
        this.realLeftCnt = realLeftCnt;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Stores the raw list unfiltered; blank tags are dropped only when getTags is called.
     */
    public void setTags(List<KoGoodsEntity.Tag> tags) {
        this.tags = tags;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Teacher details as four strings, null until set.
     */
    public static class Teacher {
        private String avatar;
        private String bodyPicUrl;
        private String introduction;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getBodyPicUrl() {
            return bodyPicUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getName() {
            return name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBodyPicUrl(String bodyPicUrl) {
            this.bodyPicUrl = bodyPicUrl;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A tag is a single string; getTags treats null or whitespace-only values as absent.
     */
    public static class Tag {
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
