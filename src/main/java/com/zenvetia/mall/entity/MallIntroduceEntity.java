/*
 * Holds the introduction data of a program: several descriptive strings, the requiredExamList and
 * selectExamList subject lists, teacher profiles, sign-up times and type, a specialty code, two
 * flags and a list of years. Three list getters replace null with an empty list. signUpTimeList
 * and whichYearList are returned as stored and can be null, so callers must handle the two groups
 * differently. The nested Subject and Teacher classes only store strings.
 */
package com.zenvetia.mall.entity;

import java.util.Collections;
import java.util.List;

public class MallIntroduceEntity {
    /**
     * 主考院校名称
     */
    private String collegeExaminersName;

    /**
     * 学位类型
     */
    private String degree;
    /**
     * 就业方向
     */
    private String jobOrientation;
    /**
     * 命题说明
     */
    private String makingExplain;
    /**
     * 必考科目
     */
    private List<Subject> requiredExamList;
    /**
     * 选考科目
     */
    private List<Subject> selectExamList;
    /**
     * 老师介绍
     */
    private List<Teacher> teacherInfoList;
    /**
     * 报名时间
     */
    private List<String> signUpTimeList;

    /**
     * 报名类型
     */
    private String signUpType;

    /**
     * 专业代码
     */
    private String specialtyCode;

    /**
     * 是否含有赠送公开课
     */
    private boolean ifHaveFreePackage;

    /**
     * 是否展示卡片
     */
    private boolean ifShowCard;
    /**
     * 年份列表
     */
    private List<String> whichYearList;

    /**
     * String getters return the stored value, null when never set.
     */
    public String getCollegeExaminersName() {
        return collegeExaminersName;
    }

    public String getDegree() {
        return degree;
    }

    public String getJobOrientation() {
        return jobOrientation;
    }

    public String getMakingExplain() {
        return makingExplain;
    }

    /**
     * A null list reads back as Collections.emptyList(), which is immutable. A non-null list is
     * returned itself, so the caller may get either a mutable or an immutable list.
     */
    public List<Subject> getRequiredExamList() {
        return requiredExamList == null ? Collections.emptyList() : requiredExamList;
    }

    public List<Subject> getSelectExamList() {
        return selectExamList == null  ? Collections.emptyList() : selectExamList;
    }

    /**
     * No null guard here. This returns null when the list was never set, unlike the required,
     * select and teacher list getters.
     */
    public List<String> getSignUpTimeList() {
        return signUpTimeList;
    }

    public String getSignUpType() {
        return signUpType;
    }

    public String getSpecialtyCode() {
        return specialtyCode;
    }

    /**
     * Same null-to-empty rule as the two subject lists, so the result can be iterated without a
     * null check.
     */
    public List<Teacher> getTeacherInfoList() {
        return teacherInfoList == null ? Collections.emptyList() : teacherInfoList;
    }

    /**
     * Returned as stored and may be null, like signUpTimeList.
     */
    public List<String> getWhichYearList() {
        return whichYearList;
    }

    /**
     * Both flags are false until set.
     */
    public boolean isIfHaveFreePackage() {
        return ifHaveFreePackage;
    }

    public boolean isIfShowCard() {
        return ifShowCard;
    }

    public void setCollegeExaminersName(String collegeExaminersName) {
        this.collegeExaminersName = collegeExaminersName;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setIfHaveFreePackage(boolean ifHaveFreePackage) {
        this.ifHaveFreePackage = ifHaveFreePackage;
    }

    public void setIfShowCard(boolean ifShowCard) {
        this.ifShowCard = ifShowCard;
    }

    public void setJobOrientation(String jobOrientation) {
        this.jobOrientation = jobOrientation;
    }

    public void setMakingExplain(String makingExplain) {
        this.makingExplain = makingExplain;
    }

    /**
     * Setters keep null as given. The conversion to an empty list happens only in the getters, so
     * the field itself can still be null.
     */
    public void setRequiredExamList(List<Subject> requiredExamList) {
        this.requiredExamList = requiredExamList;
    }

    public void setSelectExamList(List<Subject> selectExamList) {
        this.selectExamList = selectExamList;
    }

    public void setSignUpTimeList(List<String> signUpTimeList) {
        this.signUpTimeList = signUpTimeList;
    }

    public void setSignUpType(String signUpType) {
        this.signUpType = signUpType;
    }

    public void setSpecialtyCode(String specialtyCode) {
        this.specialtyCode = specialtyCode;
    }

    public void setTeacherInfoList(List<Teacher> teacherInfoList) {
        this.teacherInfoList = teacherInfoList;
    }

    public void setWhichYearList(List<String> whichYearList) {
        this.whichYearList = whichYearList;
    }

    /**
     * A subject entry of three strings, all null until set.
     */
    public static class Subject {
        private String accountKey;
        private String accountName;
        private String examination;

        public String getAccountKey() {
            return accountKey;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getExamination() {
            return examination;
        }

        public void setAccountKey(String accountKey) {
            this.accountKey = accountKey;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setExamination(String examination) {
            this.examination = examination;
        }
    }

    /**
     * Teacher profile of six strings. It is a separate type from the teacher classes in
     * KoGoodsEntity and FreeSeriesEntity, and its fields differ from theirs.
     */
    public static class Teacher {
        private String banner;
        private String email263;
        private String headImgUrl;
        private String instructorName;
        private String teacherZenvetiaUserId;
        private String teachingFeatures;

        public String getBanner() {
            return banner;
        }

        /**
         * Reads and writes the email263 field as stored; no format check is made.
         */
        public String getEmail263() {
            return email263;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getInstructorName() {
            return instructorName;
        }

        public String getTeacherZenvetiaUserId() {
            return teacherZenvetiaUserId;
        }

        public String getTeachingFeatures() {
            return teachingFeatures;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setEmail263(String email263) {
            this.email263 = email263;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setInstructorName(String instructorName) {
            this.instructorName = instructorName;
        }

        public void setTeacherZenvetiaUserId(String teacherZenvetiaUserId) {
            this.teacherZenvetiaUserId = teacherZenvetiaUserId;
        }

        /**
         * Like every setter in this class, stores the value as given, null included.
         */
        public void setTeachingFeatures(String teachingFeatures) {
            this.teachingFeatures = teachingFeatures;
        }
    }
}
