package com.zenvetia.core;

/** Data-binding property ids under the names this module's code uses; they are the ids of BR. */
public final class PropertyIds {
    public static final int AVATAR = BR.avatar;
    public static final int COUNT_DOWN_TIME = BR.countDownTime;
    public static final int GROUP_LIST = BR.groupList;
    public static final int ID = BR.id;
    public static final int MEMBER = BR.member;
    public static final int NICKNAME = BR.nickname;
    public static final int SKIP_URL = BR.skipUrl;
    public static final int accountInstuction = BR.accountInstuction;
    public static final int accountKey = BR.accountKey;
    public static final int accountName = BR.accountName;
    public static final int addTime = BR.addTime;
    public static final int answerContent = BR.answerContent;
    public static final int buyCount = BR.buyCount;
    public static final int categoryId = BR.categoryId;
    public static final int classHour = BR.classHour;
    public static final int collegeExaminersName = BR.collegeExaminersName;
    public static final int commentAnswerId = BR.commentAnswerId;
    public static final int commentCount = BR.commentCount;
    public static final int commentsAnswerList = BR.commentsAnswerList;
    public static final int content = BR.content;
    public static final int contentType = BR.contentType;
    public static final int cover = BR.cover;
    public static final int coverUrl = BR.coverUrl;
    public static final int createUserImageUrl = BR.createUserImageUrl;
    public static final int createUserName = BR.createUserName;
    public static final int degree = BR.degree;
    public static final int educationalBackground = BR.educationalBackground;
    public static final int endTime = BR.endTime;
    public static final int examinationPeriodList = BR.examinationPeriodList;
    public static final int id = BR.id;
    public static final int ifHave = BR.ifHave;
    public static final int ifHaveFreePackage = BR.ifHaveFreePackage;
    public static final int ifShowCard = BR.ifShowCard;
    public static final int itemList = BR.itemList;
    public static final int jobOrientation = BR.jobOrientation;
    public static final int koTeacherList = BR.koTeacherList;
    public static final int likeCount = BR.likeCount;
    public static final int likeIt = BR.likeIt;
    public static final int major = BR.major;
    public static final int majorMinPrice = BR.majorMinPrice;
    public static final int makingExplain = BR.makingExplain;
    public static final int nickname = BR.nickname;
    public static final int oldCategoryId = BR.oldCategoryId;
    public static final int oneWordInstuction = BR.oneWordInstuction;
    public static final int openStatus = BR.openStatus;
    public static final int praiseCount = BR.praiseCount;
    public static final int priceNote = BR.priceNote;
    public static final int questionContent = BR.questionContent;
    public static final int replyAnswerId = BR.replyAnswerId;
    public static final int replyCount = BR.replyCount;
    public static final int replyType = BR.replyType;
    public static final int requiredExamList = BR.requiredExamList;
    public static final int selectExamList = BR.selectExamList;
    public static final int signUpTime = BR.signUpTime;
    public static final int studyNumber = BR.studyNumber;
    public static final int subjectForFreeDays = BR.subjectForFreeDays;
    public static final int subjectList = BR.subjectList;
    public static final int subjectNo = BR.subjectNo;
    public static final int teacherInfoList = BR.teacherInfoList;
    public static final int toNickName = BR.toNickName;
    public static final int toUid = BR.toUid;
    public static final int topicQuestionId = BR.topicQuestionId;
    public static final int type = BR.type;
    public static final int uid = BR.uid;
    public static final int videoUrl = BR.videoUrl;

    private PropertyIds() {
    }
}

