/*
 * Each field copies a BR property id, the int that ViewDataBinding.setVariable and
 * notifyPropertyChanged take. Some names here are aliases of one id, so setting the variable under
 * either name sets the same binding variable.
 */
package com.zenvetia.bbs;

/** Data-binding property ids under the names this module's code uses; they are the ids of BR. */
public final class BindingIds {
    /**
     * Vmodel, viewModel and vmodel all hold BR.vmodel, so any of the three reaches the same layout
     * variable.
     */
    public static final int Vmodel = BR.vmodel;
    /**
     * BR._all is the data-binding id that notifyPropertyChanged uses to mean that every property
     * of the observable changed.
     */
    public static final int _all = BR._all;
    public static final int activity = BR.activity;
    public static final int comment = BR.comment;
    public static final int commentCount = BR.commentCount;
    public static final int content = BR.content;
    public static final int coverUrl = BR.coverUrl;
    public static final int createTime = BR.createTime;
    public static final int createUserImageUrl = BR.createUserImageUrl;
    public static final int createUserName = BR.createUserName;
    public static final int customUrl = BR.customUrl;
    public static final int dmodel = BR.dmodel;
    public static final int entity = BR.entity;
    public static final int fragment = BR.fragment;
    public static final int imageUrl = BR.imageUrl;
    public static final int isEnableClickAvatar = BR.isEnableClickAvatar;
    /**
     * isTeacher and teacher both hold BR.teacher, and isVip and vip both hold BR.vip, so the "is"
     * names do not name separate properties.
     */
    public static final int isTeacher = BR.teacher;
    public static final int isVip = BR.vip;
    public static final int item = BR.item;
    public static final int likeIt = BR.likeIt;
    public static final int parentId = BR.parentId;
    public static final int participantNum = BR.participantNum;
    public static final int position = BR.position;
    public static final int post = BR.post;
    public static final int postGlobal = BR.postGlobal;
    public static final int postNum = BR.postNum;
    public static final int postStar = BR.postStar;
    public static final int postSubject = BR.postSubject;
    public static final int praiseCount = BR.praiseCount;
    public static final int replyCount = BR.replyCount;
    public static final int sendFromPC = BR.sendFromPC;
    /**
     * settingModel and settingVM both hold BR.settingVM.
     */
    public static final int settingModel = BR.settingVM;
    public static final int settingVM = BR.settingVM;
    public static final int sex = BR.sex;
    public static final int subjectId = BR.subjectId;
    public static final int subjectImageUrl = BR.subjectImageUrl;
    public static final int subjectName = BR.subjectName;
    public static final int teacher = BR.teacher;
    public static final int toNickname = BR.toNickname;
    public static final int toUid = BR.toUid;
    public static final int userId = BR.userId;
    public static final int userNickname = BR.userNickname;
    public static final int video = BR.video;
    public static final int view = BR.view;
    public static final int viewModel = BR.vmodel;
    public static final int vip = BR.vip;
    /**
     * A layout that renames its variable changes the BR field, and every line that names the old
     * field stops compiling.
     */
    public static final int vmodel = BR.vmodel;

    private BindingIds() {
    }
}

