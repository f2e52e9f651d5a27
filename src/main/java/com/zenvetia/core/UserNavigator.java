package com.zenvetia.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.entity.VoteEntity;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.utils.CoreSettings;
import com.zenvetia.core.utils.UserUtils;

import java.util.List;

/**
 * Opens the app's screens from any module through their routes: the home screen at a tab,
 * login, a user's page, the exam screens, web pages, votes, questions and chats.
 */
public class UserNavigator {
    public static final String HOME = "/app/homeactivity";
    public static final String FREE_LOGIN = "/app/freeloginactivity";
    public static final String ONE_CLICK_LOGIN = "/app/OneClickLoginActivity";
    public static final String USER_PAGE = "/bbs/user";
    public static final String EXAM_WORK = "/questionbank/ExamWorkActivity";
    public static final String EXAM_RESULT = "/questionbank/ExamWorkResultActivity";
    public static final String QUIZ_REPORT = "/app/quizreportactivity";
    public static final String TEACHER_QR = "/app/TeacherQRCodeActivity";
    public static final String ENTRANCE_QUIZ = "/app/EnterSchoolTestActivity";
    public static final String VOTE_DETAIL = "/mall/VoteDetailActivity";
    public static final String QUESTION_DETAIL = "/mall/QuestionDetailActivity";
    public static final String FREE_COURSES = "/mall/FreeCourseListActivity";
    public static final String POST_MESSAGES = "/bbs/PostMessageActivity";
    public static final String NOTICE_CENTRE = "/message/MessageNotifyHomeActivity";
    public static final String LIVE_ROOM = "/app/verticalliveroomactivity";
    public static final String GROUP_CHAT = "/message/GroupChatActivity";
    public static final String SINGLE_CHAT = "/message/SingleChatActivity";
    public static final String CONSULT_CHAT = "/message/SkynetChatActivity";
    public static final String REFUND_CHAT = "/message/AFTSaleActivity";
    public static final String WEB = PageJumper.WEB_PATH;
    public static final String MY_COUPONS = "/coupon/CouponListActivity";

    /** The home screen's tabs, as HomeActivity numbers them. */
    public static final int TAB_HOME = 0;
    public static final int TAB_LEARN = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_MINE = 3;

    private static final String HOMEWORK = "QUESTION_EXAM_HOMEWORK";

    private static Context app() {
        return CoreSettings.getInstance().getApplication();
    }

    // ---- the home screen ----

    /**
     * Brings the home screen to the front at the given tab.
     */
    public static void navigate(int tab) {
        ARouter.getInstance().build(HOME)
                .withInt("goto_home_index", tab)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    public static void goToHomeTab(int tab) {
        navigate(tab);
    }

    public static void gotoHomeTab(int tab) {
        navigate(tab);
    }

    public static void gotoHomePage(int tab) {
        navigate(tab);
    }

    public static void navigateToHome(int tab) {
        navigate(tab);
    }

    public static void navigateToTab(int tab) {
        navigate(tab);
    }

    public static void openMainTab(int tab) {
        navigate(tab);
    }

    /**
     * The message centre: 0 the system notices, 1 the replies and 2 the likes the user received.
     */
    public static void openMessageCenter(int index) {
        if (index == 0) {
            openNotifyList(3);
        } else {
            openReplyAndPraise(index - 1);
        }
    }

    /**
     * Jobs, the question bank and the live course list are reached from the learn tab.
     */
    public static void toJobCourse() {
        navigate(TAB_LEARN);
    }

    public static void toQuestionBank() {
        navigate(TAB_LEARN);
    }

    /**
     * Sign-in, the school list and the transcript are reached from the mine tab.
     */
    public static void toSignIn() {
        navigate(TAB_MINE);
    }

    public static void toSchoolList() {
        navigate(TAB_MINE);
    }

    public static void toTranscript() {
        navigate(TAB_MINE);
    }

    // ---- login ----

    /**
     * The login screen: one-click login where the sign-in service allows it, else login by phone.
     */
    public static void goToLogin(Context context) {
        Context c = context == null ? app() : context;
        String path = UserUtils.isOneClickLoginEnabled(c) ? ONE_CLICK_LOGIN : FREE_LOGIN;
        ARouter.getInstance().build(path)
                .withBoolean("beforeLoginIsTourist", !UserUtils.isLogin(c))
                .navigation(c instanceof Activity ? c : null);
    }

    public static void goToLogin() {
        goToLogin(null);
    }

    public static void toLogin(Context context) {
        goToLogin(context);
    }

    public static void openLogin(Context context) {
        goToLogin(context);
    }

    public static void startLogin(Context context) {
        goToLogin(context);
    }

    public static void launchLogin(Context context) {
        goToLogin(context);
    }

    // ---- users ----

    /**
     * A user's page in the community.
     */
    public static void openUserPage(int userId) {
        ARouter.getInstance().build(USER_PAGE).withInt("otherUserId", userId).navigation();
    }

    public static void openUserPage(String userId) {
        openUserPage(toInt(userId));
    }

    public static void openUserProfile(int userId) {
        openUserPage(userId);
    }

    public static void openUserProfile(String userId) {
        openUserPage(userId);
    }

    public static void navigateToUser(int userId) {
        openUserPage(userId);
    }

    public static void navigateToUser(String userId) {
        openUserPage(userId);
    }

    public static void toUserHome(int userId) {
        openUserPage(userId);
    }

    public static void toUserHome(String userId) {
        openUserPage(userId);
    }

    public static void toUserPage(int userId) {
        openUserPage(userId);
    }

    public static void toUserPage(String userId) {
        openUserPage(userId);
    }

    public static void openUserDetail(int userId) {
        openUserPage(userId);
    }

    public static void openUserDetail(String userId) {
        openUserPage(userId);
    }

    public static void toUserInfo(String userId) {
        openUserPage(userId);
    }

    public static void goToUserPage(int userId) {
        openUserPage(userId);
    }

    public static void goToUserPage(String userId) {
        openUserPage(userId);
    }

    public static void openUserHome(int userId) {
        openUserPage(userId);
    }

    public static void openUserHome(String userId) {
        openUserPage(userId);
    }

    public static void toPersonalHome(int userId) {
        openUserPage(userId);
    }

    // ---- exams and quizzes ----

    /**
     * The exercise of a paper (homework) in a teaching unit; resetFlag 1 starts it over.
     */
    public static void toExamWork(String paperCode, int teachUnitId, int resetFlag) {
        examWork(paperCode, teachUnitId, resetFlag, false).navigation();
    }

    public static void startExamWork(String paperCode, int teachUnitId, int resetFlag) {
        toExamWork(paperCode, teachUnitId, resetFlag);
    }

    public static void navigate(String paperCode, int teachUnitId, int resetFlag, int selectQuestionId) {
        examWork(paperCode, teachUnitId, resetFlag, false).withInt("selectQuestionId", selectQuestionId).navigation();
    }

    /**
     * A unit's homework, as an exam (timed, answers shown at the end) or as practice.
     */
    public static void openHomework(Context context, String homeworkId, int teachUnitId, int resetFlag,
                                    boolean examModel, boolean showAnalysis) {
        examWork(homeworkId, teachUnitId, resetFlag, examModel)
                .withBoolean("isExamModelAndAnalysis", examModel && showAnalysis)
                .navigation(context instanceof Activity ? context : null);
    }

    public static void navigate(Context context, String homeworkId, int teachUnitId, int resetFlag,
                                boolean examModel, boolean showAnalysis) {
        openHomework(context, homeworkId, teachUnitId, resetFlag, examModel, showAnalysis);
    }

    private static Postcard examWork(String paperCode, int teachUnitId, int resetFlag, boolean examModel) {
        return ARouter.getInstance().build(EXAM_WORK)
                .withInt("paperCode", toInt(paperCode))
                .withInt("teachUnitId", teachUnitId)
                .withInt("resetFlag", resetFlag)
                .withBoolean("isExamModel", examModel)
                .withString("questionStatus", HOMEWORK);
    }

    public static void toExamResult(int paperCode, int teachUnitId, int recordId) {
        ARouter.getInstance().build(EXAM_RESULT)
                .withInt("paperCode", paperCode)
                .withInt("teachUnitId", teachUnitId)
                .withInt("recordId", recordId)
                .withString("questionStatus", HOMEWORK)
                .navigation();
    }

    /**
     * After the entrance quiz: the class teacher's WeChat QR code its answer gives.
     */
    public static void navigate(String qrCode) {
        toWechatQrPage(qrCode);
    }

    // ---- community pages ----

    public static void openVote(VoteEntity voteEntity) {
        ARouter.getInstance().build(VOTE_DETAIL).withParcelable("voteEntity", voteEntity).navigation();
    }

    /**
     * The vote with a shared-element transition from the tapped card.
     */
    public static void openVote(VoteEntity voteEntity, Context context, androidx.core.app.ActivityOptionsCompat options) {
        ARouter.getInstance().build(VOTE_DETAIL)
                .withParcelable("voteEntity", voteEntity)
                .withBoolean("needAnim", true)
                .withOptionsCompat(options)
                .navigation(context);
    }

    public static void openExamination(int questionId) {
        ARouter.getInstance().build(QUESTION_DETAIL).withInt("questionId", questionId).navigation();
    }

    public static void openExamination(String questionId) {
        openExamination(toInt(questionId));
    }

    /**
     * The replies (type 0) or likes (type 1) the user received.
     */
    public static void openReplyAndPraise(int type) {
        ARouter.getInstance().build(POST_MESSAGES).withInt("postMessageType", type).navigation();
    }

    /**
     * The user's coupons.
     */
    public static void openMyCoupons() {
        ARouter.getInstance().build(MY_COUPONS).navigation();
    }

    /**
     * The notices of a kind (1 learning, 2 activities, 3 system), each a tab of the notice centre.
     */
    public static void openNotifyList(int type) {
        ARouter.getInstance().build(NOTICE_CENTRE).withInt("tab", type == 3 ? 1 : type == 2 ? 2 : 0).navigation();
    }

    /**
     * The praise the user's posts and replies received.
     */
    public static void openPraiseList() {
        openReplyAndPraise(1);
    }

    /**
     * A page a push names by its route and the id of what it shows.
     */
    public static void toOriginalPage(String originalId, String pagePath) {
        ARouter.getInstance().build(pagePath).withString("originalId", originalId).navigation();
    }

    public static void openViewMore() {
        ARouter.getInstance().build(FREE_COURSES).navigation();
    }

    // ---- web pages and videos ----

    public static void openWebPage(String url, String title) {
        PageJumper jumper = new PageJumper();
        jumper.setUrl(url);
        jumper.setTitle(title);
        jumper.jump();
    }

    /**
     * A web page opened for the user (a push's page), with the share button as asked.
     */
    public static void openWebPage(String url, String userId, Boolean share) {
        PageJumper jumper = new PageJumper();
        jumper.setUrl(url);
        jumper.setShareEnabled(share != null && share);
        jumper.jump();
    }

    /**
     * A web address of a post's text in the app's browser: with the share button when
     * shareEnabled, the title (empty: the page's own), and the title bar when titleVisible.
     */
    public static void openUrl(String url, boolean shareEnabled, String title, boolean titleVisible) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PageJumper jumper = new PageJumper();
        jumper.setUrl(url);
        jumper.setTitle(title);
        jumper.setShareEnabled(shareEnabled);
        jumper.setTitleVisible(titleVisible);
        jumper.jump();
    }

    /**
     * A link in a post: a web address opens in the browser, a number is a user's page.
     */
    public static void open(String target, String title) {
        if (TextUtils.isEmpty(target)) {
            return;
        }
        if (TextUtils.isDigitsOnly(target)) {
            openUserPage(target);
        } else {
            openWebPage(target, title);
        }
    }

    /**
     * A video plays full screen in the app's browser.
     */
    public static void playVideo(String videoUrl, String title) {
        PageJumper jumper = new PageJumper();
        jumper.setUrl(videoUrl);
        jumper.setTitle(title);
        jumper.setFullScreen(true);
        jumper.jump();
    }

    public static void openVideoPlayer(String videoUrl, String title) {
        playVideo(videoUrl, title);
    }

    public static void toCourseLive(int courseId) {
        ARouter.getInstance().build(LIVE_ROOM).withString("liveLessonId", String.valueOf(courseId)).navigation();
    }

    // ---- after a payment ----

    /**
     * After paying for a private class: its teacher's WeChat QR code.
     */
    public static void toWechatQrPage(String qrCode) {
        ARouter.getInstance().build(TEACHER_QR).withString("QRUrl", qrCode).navigation();
    }

    /**
     * The QR page without a code (state 0: it could not be loaded).
     */
    public static void toWechatQrPageByState(int state) {
        ARouter.getInstance().build(TEACHER_QR).withString("QRUrl", "").withInt("state", state).navigation();
    }

    /**
     * The page after a paid private class that has an entrance quiz: the quiz.
     */
    public static void toNextPage() {
        ARouter.getInstance().build(ENTRANCE_QUIZ).navigation();
    }

    // ---- chats ----

    /**
     * A chat session: one-to-one and group chats, teacher consultations and refund chats have
     * their screens; other sessions open the message tab.
     */
    public static void openChat(SessionEntity session, int from) {
        String path = chatPath(session.getSessionType());
        if (path == null) {
            navigate(TAB_MESSAGE);
            return;
        }
        ARouter.getInstance().build(path).withParcelable("mSessionEntity", session).withInt("mIsFrom", from).navigation();
    }

    public static void startChat(SessionEntity session) {
        openChat(session, 0);
    }

    private static String chatPath(int chatType) {
        if (chatType == ChatType.SINGLE.ordinal()) {
            return SINGLE_CHAT;
        } else if (chatType == ChatType.GROUP.ordinal()) {
            return GROUP_CHAT;
        } else if (chatType == ChatType.SKYNET_CONSULT.ordinal() || chatType == ChatType.TEACHER.ordinal()) {
            return CONSULT_CHAT;
        } else if (chatType == ChatType.REFUND.ordinal()) {
            return REFUND_CHAT;
        }
        return null;
    }

    /**
     * The chat with a consulting teacher.
     */
    public static void openSession(ConsultSessionEntity consult) {
        SessionEntity session = new SessionEntity();
        session.setSessionId(consult.getSessionId());
        session.setSessionType(ChatType.SKYNET_CONSULT.ordinal());
        openChat(session, 0);
    }

    public static void goToConsultSession(ConsultSessionEntity consult) {
        openSession(consult);
    }

    /**
     * Several consulting teachers: the message tab lists their chats.
     */
    public static void openSessionList(List<ConsultSessionEntity> consults) {
        navigate(TAB_MESSAGE);
    }

    public static void goToConsultSessionList(List<ConsultSessionEntity> consults) {
        openSessionList(consults);
    }

    private static int toInt(String value) {
        return UserUtils.toIntId(value);
    }
}
