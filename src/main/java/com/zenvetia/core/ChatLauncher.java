package com.zenvetia.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.bbs.send.SectionChooseDialog;
import com.zenvetia.core.entity.VideoEntity;
import com.zenvetia.core.greendao.entity.ImageLinkEntity;
import com.zenvetia.core.ui.gallery.ImageGalleryActivity;
import com.zenvetia.core.utils.CoreSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the community's pages and media from any module: posting, a post's page, the video
 * questions, a teacher's page, the new-user group, the image gallery, a phone number.
 */
public class ChatLauncher {
    public static final String SEND_POST = "/bbs/sendpost";
    public static final String POST_FLOOR = "/bbs/floor";
    public static final String POST_DETAIL = "/bbs/postdetail";
    public static final String VIDEOS = "/bbs/TikTokActivity";
    public static final String VIDEO_DETAIL = "/bbs/TikTokPostDetailActivity";
    public static final String TEACHER_PROFILE = "/bbs/teacherprofileactivity";
    public static final String NEW_USER_GROUP = "/bbs/NewBagGroupActivity";
    /** A section's page; no screen of this version holds the route, so ARouter reports it lost. */
    public static final String SECTION = "/bbs/section";
    /** The mall's province picker. */
    public static final String CITY_SELECT = "/mall/CitySelectActivity";

    /**
     * The chooser of the section a new post goes to; its done opens the page for writing it.
     */
    public static void launch(Context context) {
        new SectionChooseDialog(context).show();
    }

    /**
     * The page for joining the new users' class group (from: where the user came from).
     */
    public static void launch(int from) {
        ARouter.getInstance().build(NEW_USER_GROUP).withInt("from", from).navigation();
    }

    /**
     * A teacher's page, where the user can consult the teacher.
     */
    public static void startChat(String email263, String teacherUserId, String headImageUrl, String majorName) {
        ARouter.getInstance().build(TEACHER_PROFILE)
                .withString("email263", email263)
                .withString("teacherZenvetiaUserId", teacherUserId)
                .withString("teacherHeadImageUrl", headImageUrl)
                .withString("majorName", majorName)
                .navigation();
    }

    public static Postcard buildCitySelect() {
        return ARouter.getInstance().build(CITY_SELECT);
    }

    /**
     * A post's page with its replies.
     */
    public static void openPost(int postId) {
        ARouter.getInstance().build(POST_DETAIL).withInt("postMasterId", postId).navigation();
    }

    public static void goToPostDetail(int postId) {
        openPost(postId);
    }

    /**
     * A section (album) of the community, with its sub-section (0: all).
     */
    public static void openSection(int albumParentId, int albumChildId) {
        openSection(albumParentId, albumChildId, null, null, null).navigation();
    }

    public static void goToSection(int albumParentId, int albumChildId) {
        openSection(albumParentId, albumChildId);
    }

    /**
     * The request for a section's page, for the caller to navigate: the section's ids, its name,
     * where the user came from and the post type to show first (each string left out when null).
     */
    public static Postcard openSection(int albumParentId, int albumChildId, String sectionName, String from,
                                       String postType) {
        Postcard card = ARouter.getInstance().build(SECTION)
                .withInt("albumId", albumParentId)
                .withInt("childAlbumId", albumChildId);
        if (sectionName != null) {
            card.withString("sectionName", sectionName);
        }
        if (from != null) {
            card.withString("from", from);
        }
        if (postType != null) {
            card.withString("postType", postType);
        }
        return card;
    }

    /**
     * A question's page (a notice about a question names it by its id as text).
     */
    public static void openQuestion(String questionId) {
        UserNavigator.openExamination(questionId);
    }

    public static void startPostDetail(int postId) {
        openPost(postId);
    }

    public static void openCommunity(int postId) {
        openPost(postId);
    }

    /**
     * The community's home (the first tab) shows the sections' posts.
     */
    public static void startSection(int sectionId, int position) {
        UserNavigator.navigate(UserNavigator.TAB_HOME);
    }

    /**
     * A topic of the feed. This version has no topic page: the community's home, where the
     * topics' posts are, is shown.
     */
    public static void openTopic(int topicId) {
        UserNavigator.navigate(UserNavigator.TAB_HOME);
    }

    /**
     * Joins a topic (a "#name#" of a post, given without the '#'): the section chooser opens on the
     * screen on top, and its done opens the page for writing a post in the chosen section with the
     * topic filled in. from: where the user came from (may be empty; the send page reads none).
     */
    public static void openChat(String topic, String from) {
        new SectionChooseDialog(ActivityStack.get().top(), topic).show();
    }

    /**
     * The video questions, from this one.
     */
    public static void openTopicQuestion(int topicQuestionId) {
        ARouter.getInstance().build(VIDEOS).withInt("currentTopicQuestionId", topicQuestionId).navigation();
    }

    public static void toVideoPlay(int topicQuestionId) {
        openTopicQuestion(topicQuestionId);
    }

    /**
     * A video question's page with its comments.
     */
    public static void openFeedAdVideo(int questionId) {
        ARouter.getInstance().build(VIDEO_DETAIL).withInt("questionId", questionId).navigation();
    }

    public static void toVideoDetail(VideoEntity video) {
        openFeedAdVideo(video.getTopicQuestionId());
    }

    /**
     * The images full screen, from the one at index.
     */
    public static void openImageViewer(Context context, List<String> imageUrls, int index) {
        Intent intent = ImageGalleryActivity.newIntent(context, imageUrls, index);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A post's images full screen, from the one at index: each shown from its address, or from
     * its original when it has no address.
     */
    public static void openImageViewer(Context context, ArrayList<ImageLinkEntity> images, int index) {
        List<String> urls = new ArrayList<>();
        if (images != null) {
            for (ImageLinkEntity image : images) {
                if (image == null) {
                    continue;
                }
                String url = TextUtils.isEmpty(image.getLinkUrl()) ? image.getRealUrl() : image.getLinkUrl();
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
        }
        if (urls.isEmpty()) {
            return;
        }
        openImageViewer(context, urls, Math.max(0, Math.min(index, urls.size() - 1)));
    }

    public static void openPhotoPreview(Context context, List<String> imageUrls, int index) {
        openImageViewer(context, imageUrls, index);
    }

    /**
     * The dialer with a phone number from a post.
     */
    public static void start(String phone, String label) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CoreSettings.getInstance().getApplication().startActivity(intent);
    }
}
