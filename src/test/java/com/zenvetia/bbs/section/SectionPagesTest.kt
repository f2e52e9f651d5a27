/*
 * Drives the college list and a college's page under Robolectric, with the backend, router and a
 * saved login set up again before each test. A page is reached either by tapping a row or by
 * ChatLauncher.openSection, and in both cases openStartedSection takes the intent the application
 * last started, checks that it targets SectionInfoActivity, and opens that activity from it.
 * Assertions then read the texts on screen and, under native graphics, whether the icons decoded.
 */
package com.zenvetia.bbs.section

import android.app.Activity
import android.content.Intent
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.melsanor.sdjg.lite.AppDriver
import com.zenvetia.bbs.ViewIds
import com.zenvetia.bbs.unreadMessage.NewBBSMessageActivity
import com.zenvetia.core.ChatLauncher
import com.zenvetia.core.utils.UserUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The colleges list and a college's page ("/bbs/section") against the backend stand-in's
 * colleges 200 and 300 and their posts.
 */
@RunWith(RobolectricTestRunner::class)
class SectionPagesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // This runs before every test, so a login a test saves for itself (10001 in the new
        // messages test) is set back to 2001 before the next test.
        AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.saveLoginInfo(app, JSONObject().put("userId", "2001"))
    }


    private fun openStartedSection(): Activity {
        // Robolectric's nextStartedActivity consumes the queued intent, so the read only works
        // once per start; if nothing was started, the component lookup throws before any activity
        // opens.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SectionInfoActivity::class.java.name, intent.component!!.className)
        return AppDriver.open(SectionInfoActivity::class.java, intent)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the icons decoded
    fun aCollegePickedFromTheListOpensItsPageWithItsPinnedAndNewestPosts() {
        val list = AppDriver.open(SectionListNewActivity::class.java, Intent(app, SectionListNewActivity::class.java))
        // Each row is taken as the parent of the view showing the college's name, so the click and
        // the icon lookup act on the whole row rather than on its label.
        val rows = listOf("学习是一种信仰", "职场充电站").map { AppDriver.find(list.window.decorView, it)!!.parent as View }
        val icons = rows.map { it.findViewById<SimpleDraweeView>(ViewIds.image) }.toMutableList()

        // rows[1] is the 职场充电站 row, and the page it opens must list that college's pinned post and
        // its newest posts.
        rows[1].performClick()
        val page = openStartedSection()
        val texts = AppDriver.texts(page)
        icons.add(page.findViewById(ViewIds.siv_avater_section_info_header))
        // The icons of both list rows and the page header's avatar must all have decoded, not only
        // the header.
        assertTrue(AppDriver.decoded(icons))

        // The pinned post is matched as one whole text, with 置顶 and two spaces before the title,
        // while the newest post on the next line is matched only as a substring.
        assertTrue(texts.toString(), texts.containsAll(listOf("365", "全部", "求职面试", "证书考试", "置顶  自考报名时间")))
        assertTrue(texts.toString(), texts.any { it.contains("管理学原理重点") })
        // 成考作文模板 belongs to user 2001 (see UserProfileTest) and must not appear among this
        // college's posts.
        assertFalse(texts.any { it.contains("成考作文模板") })
    }

    @Test
    fun aSectionTabShowsOnlyThatSectionsPosts() {
        ChatLauncher.openSection(300, 0)
        val page = openStartedSection()

        AppDriver.find(page.window.decorView, "证书考试")!!.performClick()
        // The tab switch is followed before the texts are read, so the assertions see the list as
        // it is after the tap.
        AppDriver.follow(page)
        val texts = AppDriver.texts(page)

        assertTrue(texts.toString(), texts.any { it.contains("法律基础问答") })
        assertFalse(texts.any { it.contains("管理学原理重点") })
        // A section tab shows no pinned rows, so no text may contain 置顶.
        assertFalse(texts.any { it.contains("置顶") })
    }

    @Test
    fun theNewMessagesBarOpensTheUsersNewMessagesFillingTheScreenBelowTheTitle() {
        // The login is switched to 10001 before the page opens, so the new messages bar and its
        // list belong to that user.
        UserUtils.saveLoginInfo(app, JSONObject().put("userId", "10001"))
        ChatLauncher.openSection(300, 0)
        val page = openStartedSection()

        page.findViewById<View>(ViewIds.tv_newmsg).performClick()
        val messages = AppDriver.follow(page)
        assertTrue(messages is NewBBSMessageActivity)
        assertTrue(AppDriver.texts(messages).contains("阿敏：多做历年真题"))
        val list = messages.findViewById<View>(ViewIds.recyclerView)
        // The message list's height must exceed half the window's height, meaning it fills the
        // space below the title.
        assertTrue(list.height > messages.window.decorView.height / 2)
    }
}
