/*
 * Tests the short video screen and a video's comments page under Robolectric as user 10001.
 * Screens are reached either through ChatLauncher calls, followed from a plain FragmentActivity,
 * or through a deep link handed to LaunchingActivity. write is the shared step for both comments
 * and replies: tap an input, type into the dialog's EditText, press 发送, then follow the screen.
 * tearDown restores video 501 to 1 comment and 12 likes, resets comment 1's replies and like
 * count, and deletes added comments and like rows, so every test starts from the same numbers.
 */
package com.zenvetia.bbs.tiktok

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.ui.launching.LaunchingActivity
import com.zenvetia.backend.BackendServer
import com.zenvetia.bbs.ViewIds
import com.zenvetia.bbs.Views
import com.zenvetia.core.ChatLauncher
import com.zenvetia.core.PostRecyclerView
import com.zenvetia.core.utils.UserUtils
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The short videos ("/bbs/TikTokActivity") and a video's comments ("/bbs/TikTokPostDetailActivity"),
 * opened as a feed's video item opens them, against the stand-in's video 501 and its comment.
 */
@RunWith(RobolectricTestRunner::class)
class ShortVideoTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
    }

    @After
    fun tearDown() {
        backend.find("video_comments", "id", 1)!!.put("replyAnswerList", JSONArray())
        // Comment 1 is the only comment present before a test, so any comment with a higher id was
        // added by a test.
        backend.table("video_comments").removeIf { it.optInt("id") > 1 }
        backend.find("videos", "topicQuestionId", 501)!!.put("commentCount", 1).put("praiseCount", 12)
        // Like rows are keyed per user, and a key ending in >video501 or >comment1 is a like of
        // this video or comment, whoever gave it.
        backend.table("bbs_praises").removeIf { it.optString("key").endsWith(">video501") || it.optString("key").endsWith(">comment1") }
        backend.find("video_comments", "id", 1)!!.put("likeCount", 0)
    }

    @Test
    fun eachUserLikesAVideoOnceWhoeverLikedItBefore() {
        ChatLauncher.toVideoPlay(501)
        val videos = AppDriver.follow(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // The like count starts at 12 after tearDown; tapping the number likes the video, so 13 is
        // expected.
        Views.tap(Views.find(videos.window.decorView, "12")!!)
        AppDriver.follow(videos)
        assertTrue(AppDriver.texts(videos).contains("13"))

        // another user opens the videos: the like is theirs to give too
        UserUtils.saveLoginInfo(app, org.json.JSONObject().put("userId", "2002"))
        ChatLauncher.toVideoPlay(501)
        // follow from the earlier videos screen returns the one reopened as 2002, which still
        // shows 13 until this user likes.
        val theirs = AppDriver.follow(videos)
        Views.tap(Views.find(theirs.window.decorView, "13")!!)
        AppDriver.follow(theirs)
        assertTrue(AppDriver.texts(theirs).contains("14"))
        // One like from each of the two users takes the stored count from 12 to 14.
        assertEquals(14, backend.find("videos", "topicQuestionId", 501)!!.optInt("praiseCount"))
    }

    @Test
    fun eachUserLikesACommentOnceWhoeverLikedItBefore() {
        // Each call logs in as the given user, opens the comments page fresh, taps the comment's
        // like button, and returns the count that button shows.
        fun like(userId: String): String {
            UserUtils.saveLoginInfo(app, org.json.JSONObject().put("userId", userId))
            ChatLauncher.openFeedAdVideo(501)
            val detail = AppDriver.follow(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
            Views.tap(detail.findViewById(com.zenvetia.bbs.R.id.tiktok_comment_like))
            AppDriver.follow(detail)
            return detail.findViewById<android.widget.TextView>(com.zenvetia.bbs.R.id.tiktok_comment_like).text.toString()
        }
        // tearDown resets the like count to 0, so the first user's like shows 1.
        assertEquals("1", like("2002"))
        // another user finds it not liked by them, and likes it too
        assertEquals("2", like("2004"))
        // The stored count is 2 after likes from two different users.
        assertEquals(2, backend.find("video_comments", "id", 1)!!.optInt("likeCount"))
    }

    @Test
    fun aReplyToAVideosCommentIsAddedAndTheVideosPlayFullScreen() {
        ChatLauncher.openFeedAdVideo(501)
        val detail = AppDriver.follow(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        assertTrue(detail is TikTokPostDetailActivity)
        // A width above zero shows the comment list was laid out on screen.
        assertTrue(detail.findViewById<PostRecyclerView>(ViewIds.recyclerView).width > 0)

        val replies = detail.findViewById<android.widget.TextView>(com.zenvetia.bbs.R.id.tiktok_comment_replies)
        // compoundDrawablesRelative[0] is the start drawable, the picture beside the reply count.
        assertTrue(replies.compoundDrawablesRelative[0] != null)   // the comment's reply count, with its picture
        Views.tap(replies)
        AppDriver.settle()
        Views.first(Views.dialog(), EditText::class.java)!!.setText("谢谢")
        Views.tap(Views.find(Views.dialog(), "发送")!!)
        AppDriver.follow(detail)

        // The reply is stored as the first entry of comment 1's replyAnswerList.
        assertEquals("谢谢", backend.find("video_comments", "id", 1)!!.getJSONArray("replyAnswerList").getJSONObject(0).optString("content"))
        assertTrue(AppDriver.toastTexts().contains("发表成功"))
        assertTrue(Views.find(detail.window.decorView, "学员小禾：谢谢") != null)
        // an answer to that reply names whom it answers
        write(Views.find(detail.window.decorView, "学员小禾：谢谢")!!, "不客气", detail)
        // Both the reply and the answer come from 学员小禾, so the answer reads 学员小禾 回复了 学员小禾.
        assertTrue(Views.find(detail.window.decorView, "学员小禾 回复了 学员小禾：不客气") != null)

        // the video's page leads on to the videos, full screen from this one
        ChatLauncher.toVideoPlay(501)
        val videos = AppDriver.follow(detail)
        assertTrue(videos is TikTokActivity)
        assertTrue(AppDriver.texts(videos).contains("一分钟讲清楚复合函数求导"))
        // A pager height above zero shows the videos were laid out.
        assertTrue(videos.findViewById<View>(ViewIds.viewpager).height > 0)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the pictures decoded
    fun aCommentIsWrittenOnTheVideosPageAndInTheVideosCommentSheet() {
        // the app opened from a link to the video's page
        UserUtils.markGuideShown(app)
        // The link carries pagedetail=topicdetail and param=501; setClass routes it to
        // LaunchingActivity, which must end on the video's comments page.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zenvetia://app/open?pagedetail=topicdetail&param=501"))
        val detail = AppDriver.open(LaunchingActivity::class.java, link.setClass(app, LaunchingActivity::class.java))
        assertTrue(detail is TikTokPostDetailActivity)
        assertFalse(AppDriver.texts(detail).any { it.contains("网络不给力") })
        write(detail.findViewById(ViewIds.layout_input), "第一次看懂了", detail)
        assertTrue(AppDriver.texts(detail).containsAll(listOf("学员小禾", "第一次看懂了")))

        // the video's cover leads to the videos, which count it; their comment sheet lists it and takes another
        val cover = detail.findViewById<View>(com.zenvetia.bbs.R.id.container_image)
        assertTrue(cover.height > 0)
        // the author's picture and the cover show
        val pictures = listOf(detail.findViewById<SimpleDraweeView>(ViewIds.iv_avatar), Views.first(cover, SimpleDraweeView::class.java)!!)
        assertTrue(AppDriver.decoded(pictures))
        cover.performClick()
        val videos = AppDriver.follow(detail)
        // 2 is the comment count after the comment just written (1 + 1); tapping it opens the
        // comment sheet.
        Views.tap(Views.find(videos.window.decorView, "2")!!)
        AppDriver.settle()
        val sheet = Views.dialog()
        // The sheet's list must be wider than half the sheet.
        assertTrue(sheet.findViewById<View>(ViewIds.recyclerView).width > sheet.width / 2)
        assertTrue(Views.find(sheet, "第一次看懂了") != null)
        write(Views.find(sheet, "写评论")!!, "再看一遍", videos)
        assertTrue(Views.find(sheet, "再看一遍") != null)
        // 3 counts the first comment and the two written in this test, one on each screen.
        assertEquals(3, backend.find("videos", "topicQuestionId", 501)!!.optInt("commentCount"))

        // its close button, at the sheet's top end, closes it
        val close = sheet.findViewById<View>(ViewIds.btn_close)
        // The close button must be laid out, with its right edge past the sheet's middle.
        assertTrue(close.width > 0 && close.right > sheet.width / 2)
        Views.tap(close)
        AppDriver.settle()
        assertFalse(sheet.isShown)
    }

    /**
     * The assertion on size makes a test fail on an input that is not laid out, before the tap.
     * settle lets the dialog appear, and only then is its EditText found.
     */
    private fun write(input: View, text: String, screen: android.app.Activity) {
        assertTrue(input.width > 0 && input.height > 0)
        Views.tap(input)
        AppDriver.settle()
        Views.first(Views.dialog(), EditText::class.java)!!.setText(text)
        Views.tap(Views.find(Views.dialog(), "发送")!!)
        AppDriver.follow(screen)
    }
}
