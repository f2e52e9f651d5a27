package com.zenvetia.core;

import android.content.Context;

/**
 * The community's pages a deep link names: sections and lists open the community's home tab,
 * questions and answers their page, topics the video questions, a post its page.
 */
public class BbsNavigator {

    public static void toPlate(int albumParentId, int albumChildId) {
        ChatLauncher.startSection(albumChildId, 0);
    }

    public static void toQaList() {
        UserNavigator.navigate(UserNavigator.TAB_HOME);
    }

    public static void toSubject(int subjectId) {
        UserNavigator.navigate(UserNavigator.TAB_HOME);
    }

    public static void toQuestionDetail(int questionId) {
        UserNavigator.openExamination(questionId);
    }

    public static void toAnswerDetail(int questionId) {
        UserNavigator.openExamination(questionId);
    }

    public static void toTopicDetail(int topicQuestionId) {
        ChatLauncher.openFeedAdVideo(topicQuestionId);
    }

    public static void toTopic(int topicQuestionId, String title) {
        ChatLauncher.openTopicQuestion(topicQuestionId);
    }

    public static void toTopicList() {
        ChatLauncher.openTopicQuestion(0);
    }

    public static void toPostDetail(int postId) {
        ChatLauncher.openPost(postId);
    }

    public static void toSendPost(Context context) {
        ChatLauncher.launch(context);
    }
}
