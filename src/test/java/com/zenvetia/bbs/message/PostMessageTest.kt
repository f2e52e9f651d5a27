package com.zenvetia.bbs.message

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.ui.main.HomeActivity
import com.zenvetia.backend.BackendServer
import com.zenvetia.bbs.home.HomeTabButton
import com.zenvetia.bbs.ViewIds
import com.zenvetia.bbs.Views
import com.zenvetia.core.PostRefreshManager
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.utils.UserUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * The replies and likes user 10001 received ("/bbs/PostMessageActivity", as the messages tab's
 * rows open it), and the tab's summary of them.
 */
@RunWith(RobolectricTestRunner::class)
class PostMessageTest {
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
        backend.table("bbs_floor_replies").removeIf { it.optInt("replyId") > 7001 }
        backend.table("bbs_post_messages").forEach { it.remove("read") }
    }

    private fun open(type: Int): Activity {
        UserNavigator.openReplyAndPraise(type)
        return AppDriver.follow(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aReceivedCommentIsAnsweredUnderTheCommentersFloor() {
        val messages = open(0)
        assertTrue(AppDriver.texts(messages).contains("阿敏 评论了你"))
        // the row's text is 阿敏's comment, the post it answers is in the box under it
        assertEquals(ViewIds.tv_content, Views.find(messages.window.decorView, "多做历年真题")!!.id)
        assertEquals(ViewIds.tv_post, Views.find(messages.window.decorView, "高数怎么复习：大家一起交流学习方法。")!!.id)
        // drawn as a device draws it: the list fills the screen; in the row the avatar is beside
        // the name, the post under the text and 回复 at the row's end, where a finger taps it
        val list = Views.bounds(messages.findViewById(ViewIds.recyclerView))
        val avatar = Views.bounds(messages.findViewById(ViewIds.iv_avatar))
        val name = Views.bounds(Views.find(messages.window.decorView, "阿敏 评论了你")!!)
        val post = Views.bounds(messages.findViewById(ViewIds.tv_post))
        val replyButton = Views.find(messages.window.decorView, "回复")!!
        assertEquals(messages.window.decorView.height, list.bottom)
        assertTrue(avatar.right <= name.left && avatar.top < name.bottom && post.bottom <= Views.bounds(replyButton).top && Views.bounds(replyButton).left > list.centerX())
        // the avatar is 阿敏's, fetched and decoded
        val avatarView = messages.findViewById<com.facebook.drawee.view.SimpleDraweeView>(ViewIds.iv_avatar)
        assertTrue(AppDriver.decoded(listOf(avatarView)))

        Views.touch(replyButton)
        AppDriver.settle()
        Views.first(Views.dialog(), EditText::class.java)!!.setText("一起加油")
        Views.tap(Views.find(Views.dialog(), "发送")!!)
        AppDriver.follow(messages)

        assertTrue(AppDriver.toastTexts().contains("回复成功"))
        val reply = backend.find("bbs_floor_replies", "content", "一起加油")!!
        assertEquals(5002, reply.optInt("postSlaveId"))
        assertEquals("阿敏", reply.optString("replyToUserNickname"))
    }

    @Test
    fun theBarsBackLeavesTheLikesAndRecordsTheTapUnderTheirPage() {
        val likes = open(1)
        ShadowLog.clear()
        Views.tap(likes.findViewById(com.zenvetia.core.Ids.actionbarButtonBack))
        assertTrue(likes.isFinishing)
        assertTrue(ShadowLog.getLogsForTag("MTA").any { it.msg.startsWith("click_back") && it.msg.contains("page=received_phrase_page") })
    }

    @Test
    fun theMessagesTabSumsUpTheNewestCommentAndLikeAndComingBackFromTheirListsClearsTheCommunitysCount() {
        // the unread counter is one per process: it counts for this test's app and user
        PostRefreshManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        UserUtils.markGuideShown(app)
        AppDriver.saveImId("90001")
        val home = AppDriver.open(HomeActivity::class.java, Intent(app, HomeActivity::class.java))
        // the tab bar: home, learn, the live button, messages, mine; the tap lands on the button's face
        val tabs = home.findViewById<ViewGroup>(com.melsanor.sdjg.lite.R.id.layoutControlBar)
        fun tap(tab: Int) {
            (tabs.getChildAt(tab) as HomeTabButton).contentView.performClick()
            AppDriver.follow(home)
        }
        val count = (tabs.getChildAt(3) as HomeTabButton).binding.tvAttention
        tap(3)
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).containsAll(listOf("王同学赞了你的评论", "阿敏 评论了你：多做历年真题")))
        // back on the community tab, it counts its comment and like beside the one system notice
        tap(0)
        assertEquals("3", count.text.toString())

        tap(3)
        Views.tap(Views.find(home.window.decorView, "阿敏 评论了你：多做历年真题")!!)
        assertTrue(AppDriver.texts(AppDriver.follow(home)).contains("阿敏 评论了你"))
        Views.tap(Views.find(home.window.decorView, "王同学赞了你的评论")!!)
        assertTrue(AppDriver.texts(AppDriver.follow(home)).containsAll(listOf("王同学 赞了你", "高数怎么复习：大家一起交流学习方法。")))
        // back on the messages tab with both lists read, the community counts none
        val device = InstrumentationRegistry.getInstrumentation()
        device.callActivityOnStop(home)
        device.callActivityOnRestart(home)
        device.callActivityOnStart(home)
        AppDriver.follow(home)
        assertEquals("1", count.text.toString())
    }

    @Test
    fun aCommentOfSeveralShortLinesOffersToShowAllOfIt() {
        val message = backend.find("bbs_post_messages", "messageId", 1)!!
        message.put("msgContent", "多做历年真题\n整理错题\n每天一套")
        try {
            val messages = open(0)
            assertEquals(android.view.View.VISIBLE, messages.findViewById<android.view.View>(ViewIds.tv_expand_collapsing).visibility)
        } finally {
            message.put("msgContent", "多做历年真题")
        }
    }
}
