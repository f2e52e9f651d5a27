package com.zenvetia.bbs.tiktok

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.melsanor.sdjg.lite.AppDriver
import com.zenvetia.backend.BackendServer
import com.zenvetia.bbs.ViewIds
import com.zenvetia.bbs.Views
import com.zenvetia.core.ChatLauncher
import com.zenvetia.core.PostRecyclerView
import com.zenvetia.core.utils.UserUtils
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
    }

    @Test
    fun aReplyToAVideosCommentIsAddedAndTheVideosPlayFullScreen() {
        ChatLauncher.openFeedAdVideo(501)
        val detail = AppDriver.follow(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        assertTrue(detail is TikTokPostDetailActivity)
        assertTrue(detail.findViewById<PostRecyclerView>(ViewIds.recyclerView).width > 0)

        val row = Views.find(detail.window.decorView, "讲得很清楚")!!.parent as ViewGroup
        row.getChildAt(4).performClick()
        AppDriver.settle()
        Views.first(Views.dialog(), EditText::class.java)!!.setText("谢谢")
        Views.tap(Views.find(Views.dialog(), "发送")!!)
        AppDriver.follow(detail)

        assertEquals("谢谢", backend.find("video_comments", "id", 1)!!.getJSONArray("replyAnswerList").getJSONObject(0).optString("content"))
        assertTrue(AppDriver.toastTexts().contains("发表成功"))

        // the video's page leads on to the videos, full screen from this one
        ChatLauncher.toVideoPlay(501)
        val videos = AppDriver.follow(detail)
        assertTrue(videos is TikTokActivity)
        assertTrue(AppDriver.texts(videos).contains("一分钟讲清楚复合函数求导"))
        assertTrue(videos.findViewById<View>(ViewIds.viewpager).height > 0)
    }
}
