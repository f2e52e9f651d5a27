/*
 * Opens a post's detail page, a floor's page and an impression's page through ChatLauncher,
 * Views.tap or ARouter, with user 10001 signed in unless a test switches to 2002. AppDriver.follow
 * returns the page a navigation opened; send types into a page's input, taps its button and
 * scrolls the list until the text appears. Each test checks the drawn texts or layout as well as
 * the rows the shared backend holds, and the tearDown and finally blocks put counts and rows back
 * to their seed values for later tests.
 */
package com.zenvetia.bbs.post

import android.app.Activity
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.melsanor.sdjg.lite.AppDriver
import com.zenvetia.backend.BackendServer
import com.zenvetia.bbs.ViewIds
import com.zenvetia.bbs.Views
import com.zenvetia.bbs.floor.PostFloorActivity
import com.zenvetia.bbs.homefragment.HomepageFragment
import com.zenvetia.bbs.user.impression.ImpressionFloorActivity
import com.zenvetia.core.ChatLauncher
import com.zenvetia.core.utils.HomeHeaderFactory
import com.zenvetia.core.utils.UserUtils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * A post's page ("/bbs/postdetail") with its floors, a floor's page ("/bbs/floor") and an
 * impression's page ("/impression/floor"), against the stand-in's post 1003, its floors 5001 and
 * 5002 and the impression 8001 on 阿敏's page.
 */
@RunWith(RobolectricTestRunner::class)
class PostDetailTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppDriver.backend()
        AppDriver.resetRouter()
        HomeHeaderFactory.setHeaderProvider(null)
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
    }

    @After
    fun tearDown() {
        // Floors and floor replies with ids above the seed ones were added by tests; the counters
        // that tests bump return to their seed values.
        backend.table("bbs_floors").removeIf { it.optInt("postSlaveId") > 5002 }
        backend.table("bbs_floor_replies").removeIf { it.optInt("replyId") > 7001 }
        // Floor praises carry >floor in their key, unlike a post praise such as 10001>1003.
        backend.table("bbs_praises").removeIf { it.optString("key").contains(">floor") }
        // The post page's comment count reads this value, and a later test expects it to be 2.
        backend.find("bbs_posts", "postMasterId", 1003)!!.put("replyCount", 2)
        backend.find("bbs_floors", "postSlaveId", 5001)!!.put("praiseCount", 2)
    }

    /**
     * Returns the screen's texts once the reply shows, or after the last row if it never does.
     */
    private fun send(screen: Activity, input: Int, button: Int, text: String): List<String> {
        screen.findViewById<EditText>(input).setText(text)
        screen.findViewById<android.view.View>(button).performClick()
        AppDriver.follow(screen)
        // the user scrolls down until the new reply shows
        val list = Views.first(screen.window.decorView, android.widget.ListView::class.java)!!
        for (row in 0 until list.count) {
            list.setSelection(row)
            AppDriver.settle()
            // endsWith, because a reply is drawn after a prefix such as 学员小禾 回复 小林：.
            if (AppDriver.texts(screen).any { it.endsWith(text) }) break
        }
        return AppDriver.texts(screen)
    }

    @Test
    fun aFeedRowOpensThePostWhereRepliesToThePostAndToAFloorAppear() {
        val tab = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val feed = HomepageFragment()
        tab.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        feed.userVisibleHint = true
        AppDriver.follow(tab)
        // Scrolls the feed until the post's title shows, then taps it; tap climbs from the text to
        // the clickable row.
        Views.tap(Views.scrollTo(Views.first(tab.findViewById(ViewIds.fragment_homepage_list_view), RecyclerView::class.java)!!, "高数怎么复习")!!)
        val detail = AppDriver.follow(tab)
        assertTrue(detail is SectionPostDetailActivity)
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).containsAll(listOf(
                "高数怎么复习：大家一起交流学习方法。", "先把基础公式过一遍")))

        val floors = backend.table("bbs_floors").size
        assertTrue(send(detail, ViewIds.section_post_detail_edit, ViewIds.section_post_detail_send, "谢谢分享").contains("谢谢分享"))
        // A reply to the post itself adds exactly one floor on the server.
        assertEquals(floors + 1, backend.table("bbs_floors").size)

        // Tapping 王同学's reply retargets the input, so the next send answers 王同学 and not the post.
        Views.tap(Views.find(detail.window.decorView, "同意，公式是基础")!!)
        val texts = send(detail, ViewIds.section_post_detail_edit, ViewIds.section_post_detail_send, "我也同意")
        assertTrue(texts.toString(), texts.contains("学员小禾 回复 王同学：我也同意"))
    }

    /** Post 1003's detail, scrolled up to its first floor. */
    private fun post1003AtItsFirstFloor(): android.app.Activity {
        ChatLauncher.openPost(1003)
        // Given a freshly built activity, follow returns the detail page that openPost started.
        val detail = AppDriver.follow(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val list = Views.first(detail.window.decorView, android.widget.ListView::class.java)!!
        // The position right after the headers puts the first floor in view.
        list.setSelection(list.headerViewsCount)
        AppDriver.settle()
        return detail
    }

    @Test
    fun aFloorOfThePostShowsItsRepliesAndTakesAReplyAndAPraise() {
        val detail = post1003AtItsFirstFloor()
        // the first floor's image row shows its image; the user scrolls it up and taps the row beside it
        val images = Views.first(detail.window.decorView, SectionInfoPostFloorImageLayout::class.java)!!
        // One image laid out with a nonzero height, not merely added.
        assertTrue(images.childCount == 1 && images.height > 0)
        // Views.tap starts at the image row's parent and climbs to the first view with a click
        // listener, or to the list row.
        Views.tap(images.parent as android.view.View)
        val floor = AppDriver.follow(detail)
        assertTrue(floor is PostFloorActivity)
        assertEquals("发送", floor.findViewById<android.widget.TextView>(ViewIds.include_section_post_editlayout_btn_send).text.toString())
        // The floor page shows the floor's text and its time.
        assertTrue(AppDriver.texts(floor).containsAll(listOf("先把基础公式过一遍", "2026-12-12 08:00:00")))
        // The reply 王同学 wrote to 小林 may be below the fold, so the list is scrolled row by row
        // until it shows.
        assertTrue(Views.scrollTo(Views.first(floor.window.decorView, android.widget.ListView::class.java)!!, "王同学 回复 小林：同意，公式是基础") != null)

        val texts = send(floor, ViewIds.include_section_post_editlayout_edittext, ViewIds.include_section_post_editlayout_btn_send, "加油")
        // On a floor page, a reply answers the floor's author 小林 under the signed-in user's name
        // 学员小禾.
        assertTrue(texts.toString(), texts.contains("学员小禾 回复 小林：加油"))

        floor.findViewById<android.view.View>(ViewIds.include_section_post_editlayout_iv_praise).performClick()
        AppDriver.follow(floor)
        // Seed count 2 plus this tap; tearDown sets it back to 2.
        assertEquals(3, backend.find("bbs_floors", "postSlaveId", 5001)!!.optInt("praiseCount"))
    }

    @Test
    fun aFloorsCommentControlWithItsPictureAnswersThatFloor() {
        val detail = post1003AtItsFirstFloor()
        val comments = detail.findViewById<android.widget.TextView>(ViewIds.item_section_post_detail_floor_comment_num)
        // Index 0 of the relative drawables is the start side, beside the count.
        assertTrue(comments.compoundDrawablesRelative[0] != null)   // a picture beside its count
        Views.tap(comments)

        // After the tap, the post page's own input answers the floor's author 小林 rather than the
        // post.
        val texts = send(detail, ViewIds.section_post_detail_edit, ViewIds.section_post_detail_send, "公式先背熟")
        assertTrue(texts.toString(), texts.contains("学员小禾 回复 小林：公式先背熟"))
    }

    @Test
    fun thePostsPraiseListsWhoLikedItTheCommentCountListsTheFloorsAndAShareIsRecorded() {
        ChatLauncher.openPost(1003)
        val detail = AppDriver.follow(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val list = Views.first(detail.window.decorView, android.widget.ListView::class.java)!!
        try {
            detail.findViewById<android.view.View>(ViewIds.include_section_post_editlayout_iv_praise).performClick()
            AppDriver.follow(detail)
            // Seed 14 plus this praise; finally removes the 10001>1003 praise row and restores 14.
            assertEquals(15, backend.find("bbs_posts", "postMasterId", 1003)!!.optInt("praiseCount"))
            // The likers are listed at the end of the list.
            list.setSelection(list.count - 1)
            AppDriver.settle()
            assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).containsAll(listOf("小林", "阿敏", "学员小禾")))
            // a second tap takes the praise back
            detail.findViewById<android.view.View>(ViewIds.include_section_post_editlayout_iv_praise).performClick()
            AppDriver.follow(detail)
            assertEquals(14, backend.find("bbs_posts", "postMasterId", 1003)!!.optInt("praiseCount"))
            // Only the signed-in user's name leaves the likers, while 阿敏's stays.
            assertTrue(AppDriver.texts(detail).contains("阿敏") && !AppDriver.texts(detail).contains("学员小禾"))

            // back at the post, a finger on its comment count (not on the author beside it) lists the floors
            list.setSelection(0)
            AppDriver.settle()
            // Two spaces between the label and the number, as drawn; the number is the replyCount
            // that tearDown resets to 2.
            val comments = Views.find(detail.window.decorView, "评论  2")!!
            // The count's bounds must not meet those of the author's row, so a touch at the
            // count's centre cannot land on the author.
            assertFalse(android.graphics.Rect.intersects(Views.bounds(comments), Views.bounds(Views.find(detail.window.decorView, "学霸张")!!.parent as android.view.View)))
            // touch dispatches a down and an up at the view's centre from the root, so whatever is
            // drawn on top there receives it.
            Views.touch(comments)
            AppDriver.follow(detail)
            list.setSelection(0)
            AppDriver.settle()
            assertTrue(AppDriver.texts(detail).contains("先把基础公式过一遍"))

            detail.findViewById<android.view.View>(ViewIds.include_section_post_editlayout_iv_share).performClick()
            AppDriver.settle()
            Views.tap(Views.find(Views.dialog(), "微信")!!)
            AppDriver.follow(detail)
            // The newest share row names the post as serviceId and the channel the user picked as
            // shareSource.
            val share = backend.table("bbs_shares").last()
            assertEquals(listOf("1003", "Share_weixin"), listOf(share.optString("serviceId"), share.optString("shareSource")))
        } finally {
            backend.table("bbs_praises").removeIf { it.optString("key") == "10001>1003" }
            backend.find("bbs_posts", "postMasterId", 1003)!!.put("praiseCount", 14)
            backend.table("bbs_shares").clear()
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun anImpressionTakesAReplyAndAPraiseAndItsOwnerDeletesTheReplyAndIt() {
        // A separate copy made by re-serialising, since the test deletes the server's row and adds
        // this copy back at the end.
        val impression = JSONObject(backend.find("bbs_impressions", "id", 8001).toString())
        // User 2002 is the impression's owner, passed as otherUserId below.
        UserUtils.saveLoginInfo(app, JSONObject().put("userId", "2002"))
        // A lambda, because the page is opened a second time after the reply is deleted.
        val open = {
            ARouter.getInstance().build("/impression/floor").withInt("postSlaveId", 8001).withInt("otherUserId", 2002).navigation()
            AppDriver.follow(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        }
        var page = open()
        assertTrue(page is ImpressionFloorActivity)
        assertTrue(AppDriver.texts(page).containsAll(listOf("评论详情", "小林", "阿敏学长很热心")))
        assertEquals("发送", page.findViewById<android.widget.TextView>(ViewIds.include_section_post_editlayout_btn_send).text.toString())
        // drawn as a device draws it: the list first, then the input with 发送 at its end
        val input = Views.bounds(page.findViewById(ViewIds.include_section_post_editlayout_edittext))
        val sendButton = Views.bounds(page.findViewById(ViewIds.include_section_post_editlayout_btn_send))
        // The list ends above the input, and 发送 sits right of the input while overlapping it
        // vertically, so both are on the same line.
        assertTrue(Views.bounds(page.findViewById(ViewIds.fragment_post_floor_layout_listview)).bottom <= input.top
                && input.right <= sendButton.left && sendButton.top < input.bottom && input.top < sendButton.bottom)

        val texts = send(page, ViewIds.include_section_post_editlayout_edittext, ViewIds.include_section_post_editlayout_btn_send, "谢谢")
        // Here the signed-in user appears as 阿敏, answering the impression's author 小林.
        assertTrue(texts.toString(), texts.contains("阿敏 回复 小林：谢谢"))
        Views.tap(Views.find(page.window.decorView, "阿敏学长很热心")!!)
        AppDriver.follow(page)
        // Tapping the impression's text praises it, and the server's count becomes 1.
        assertEquals(1, backend.find("bbs_impressions", "id", 8001)!!.optInt("praiseCount"))

        // the user long-presses the reply and confirms: that reply goes
        Views.find(page.window.decorView, "阿敏 回复 小林：谢谢")!!.performLongClick()
        // The confirm button of the latest dialog, the one the long press opened.
        Views.tap(Views.find(Views.dialog(), "确定")!!)
        AppDriver.follow(page)
        assertTrue(AppDriver.toastTexts().contains("评论删除成功"))
        // The reply sent above was the table's only row, so none remain.
        assertTrue(backend.table("bbs_impression_replies").isEmpty())

        page = open()
        // The owner's 删除 control removes the impression itself.
        Views.tap(Views.find(page.window.decorView, "删除")!!)
        // Two confirmations, each taken from whichever dialog is the latest when it is looked up.
        Views.tap(Views.find(Views.dialog(), "确定")!!)
        Views.tap(Views.find(Views.dialog(), "确定")!!)
        AppDriver.follow(page)
        assertNull(backend.find("bbs_impressions", "id", 8001))
        assertTrue(AppDriver.toastTexts().contains("评论删除成功"))
        // With the impression gone, its page closes.
        assertTrue(page.isFinishing)
        // Puts the copied impression back and removes the replies and impression praises the test
        // created.
        backend.table("bbs_impressions").add(impression)
        backend.table("bbs_impression_replies").clear()
        backend.table("bbs_praises").removeIf { it.optString("key").contains(">impression") }
    }

    @Test
    fun anEmojiTakesThePlaceOfTheTextSelectedInAnImpressionsInput() {
        // Signs in as the impression's owner 2002, as the previous test does.
        UserUtils.saveLoginInfo(app, JSONObject().put("userId", "2002"))
        ARouter.getInstance().build("/impression/floor").withInt("postSlaveId", 8001).withInt("otherUserId", 2002).navigation()
        val page = AppDriver.follow(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val input = page.findViewById<EditText>(ViewIds.include_section_post_editlayout_edittext)
        input.setText("谢谢大家")
        // Selects the first three of the four characters, 谢谢大.
        input.setSelection(0, 3)
        page.findViewById<android.view.View>(ViewIds.include_section_post_editlayout_iv_emoji).performClick()
        AppDriver.settle()
        Views.tap(Views.find(page.window.decorView, "👍")!!)
        // The emoji replaces the selection; one 👍 is two UTF-16 chars, so the caret after it sits
        // at index 2.
        assertEquals("👍家", input.text.toString())
        assertEquals(2, input.selectionStart)
    }
}
