/*
 * Exercises writing posts as user 10001 under Robolectric in three ways: from the community tab's
 * publish icon, from a topic tapped inside a post, and with an @ mention picked through the user
 * search. openSendPage scrolls the home feed to the tab row, taps the publish icon and chooses
 * 职场充电站 in the dialog, then returns the editor screen. Tests type, press send, and check both the
 * screens that follow and the backend tables. Posts and messages written by 10001 are removed
 * after each test, so lookups and counts in later tests start from the same rows.
 */
package com.zenvetia.bbs.send

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.melsanor.sdjg.lite.AppDriver
import com.zenvetia.backend.BackendServer
import com.zenvetia.bbs.ViewIds
import com.zenvetia.bbs.Views
import com.zenvetia.bbs.homefragment.HomeBBSLable
import com.melsanor.sdjg.lite.ui.main.HomeActivity
import com.zenvetia.core.ChatLauncher
import com.zenvetia.core.ui.customView.weiboview.WeiboTextView
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.utils.HomeHeaderFactory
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
import org.robolectric.Shadows.shadowOf

/**
 * Writing a post ("/bbs/sendpost") from the community tab's publish icon, in the section chosen
 * (college 300), as user 10001, against the backend stand-in; a user it mentions gets a message of it.
 */
@RunWith(RobolectricTestRunner::class)
class SendPostTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppDriver.backend()
        AppDriver.resetRouter()
        // HomeHeaderFactory keeps a static provider, so it is set to null here and no test's home
        // screen depends on what an earlier test left in it.
        HomeHeaderFactory.setHeaderProvider(null)
        // The login is the user's whole row from the users table, not only an id, so the app sees
        // that user's own details.
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
    }

    @After
    fun tearDown() {
        // Cleanup keys on the author's id, so anything sent as 10001 in a test is gone afterwards,
        // including the 周末一起复习 post the feed test looks for.
        backend.table("bbs_posts").removeIf { it.optInt("userId") == 10001 }
        // This also removes the mention message that the @ test sends from 10001 to 阿敏.
        backend.table("bbs_post_messages").removeIf { it.optInt("fromUserId") == 10001 }
    }

    /** On the community tab the user taps the publish icon, picks 职场充电站 in the chooser, then 完成. */
    private fun openSendPage(home: Activity = openHome()): Activity {
        // Position 4 is where the feed's tab row, with the publish icon, is expected; settle lets
        // the layout bind that row before HomeBBSLable is looked up.
        val feed = Views.first(home.findViewById(ViewIds.fragment_homepage_list_view), RecyclerView::class.java)!!
        feed.scrollToPosition(4)
        AppDriver.settle()
        Views.first(home.window.decorView, HomeBBSLable::class.java)!!.binding.ivSendPost.performClick()
        AppDriver.follow(home)
        // The section chooser is a dialog, and choosing 职场充电站 then 完成 is what makes the post land
        // in college 300, which the tests check through albumParentId.
        Views.tap(Views.find(Views.dialog(), "职场充电站")!!)
        Views.tap(Views.find(Views.dialog(), "完成")!!)
        return AppDriver.follow(home)
    }

    private fun openHome(): Activity {
        UserUtils.markGuideShown(app)
        return AppDriver.open(HomeActivity::class.java, Intent(app, HomeActivity::class.java))
    }

    @Test
    fun aPostSentToTheChosenSectionShowsInItAndInTheNewestFeed() {
        val home = openHome()
        // The same home activity is passed in and kept, because the end of the test goes back to
        // its feed.
        val page = openSendPage(home)
        page.findViewById<android.widget.EditText>(ViewIds.editText).setText("周末一起复习")
        page.findViewById<View>(ViewIds.send).performClick()
        AppDriver.follow(page)
        // A successful send finishes the editor, and the stored post records the chosen section as
        // albumParentId 300.
        assertTrue(page.isFinishing)
        assertEquals(300, backend.find("bbs_posts", "content", "周末一起复习")!!.optInt("albumParentId"))

        ChatLauncher.openSection(300, 0)
        // follow returns the section page that openSection started; its list must reach the new
        // post when scrolled.
        val section = AppDriver.follow(page)
        assertTrue(Views.scrollTo(Views.first(section.window.decorView, RecyclerView::class.java)!!, "周末一起复习") != null)

        // back on the community tab, the user scrolls to its tab row and opens the newest posts
        val feed = Views.first(home.findViewById(ViewIds.fragment_homepage_list_view), RecyclerView::class.java)!!
        // As in openSendPage, position 4 brings the tab row into view so that 最新 can be found and
        // tapped.
        feed.scrollToPosition(4)
        AppDriver.settle()
        Views.tap(Views.find(home.window.decorView, "最新")!!)
        AppDriver.follow(home)
        // and scrolls down through them to the new one
        assertTrue((5 until 5 + 10).any {
            feed.scrollToPosition(it)
            AppDriver.settle()
            Views.find(home.window.decorView, "周末一起复习") != null
        })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTopicTappedInAPostOpensTheChooserAndItsPostGoesToTheChosenSection() {
        ChatLauncher.openPost(1001)
        // A plain FragmentActivity is set up as the screen from which follow finds the detail page
        // that openPost started.
        val detail = AppDriver.follow(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // the post was sent from a PC: the user's finger on its "#备考交流#"
        val text = Views.first(detail.window.decorView, WeiboTextView::class.java)!!
        assertTrue(text.isShown)
        // The offset is two characters past the start of the tag, past '#' and its first
        // character, so the tap lands inside the tag; for example, a tag starting at offset 10 is
        // tapped at offset 12.
        val at = text.text.indexOf("#备考交流#") + 2
        val where = IntArray(2).also { text.getLocationInWindow(it) }
        // x is the view's window position plus its left padding plus the character's horizontal
        // position in the layout; y is the middle of that character's line, found the same way.
        val x = where[0] + text.totalPaddingLeft + text.layout.getPrimaryHorizontal(at)
        val line = text.layout.getLineForOffset(at)
        val y = where[1] + text.totalPaddingTop + (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f
        // DOWN and UP share one time and one point, so together they form a single tap; they are
        // dispatched from the root view so the touch takes the normal path down to the tag.
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            text.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, y, 0))
        }
        AppDriver.follow(detail)
        Views.tap(Views.find(Views.dialog(), "职场充电站")!!)
        Views.tap(Views.find(Views.dialog(), "完成")!!)
        val page = AppDriver.follow(detail)

        val editor = page.findViewById<android.widget.EditText>(ViewIds.editText)
        // The editor opens holding exactly the tapped tag and nothing else.
        assertEquals("#备考交流#", editor.text.toString())
        // the tag alone is no post
        page.findViewById<View>(ViewIds.send).performClick()
        AppDriver.follow(page)
        // Sending the tag alone stores no post with that content.
        assertEquals(null, backend.find("bbs_posts", "content", "#备考交流#"))
        editor.append("一起背公式")
        page.findViewById<View>(ViewIds.send).performClick()
        AppDriver.follow(page)
        assertTrue(page.isFinishing)
        // The appended text is stored after the tag, as a single post in the chosen section 300.
        assertEquals(300, backend.find("bbs_posts", "content", "#备考交流#一起背公式")!!.optInt("albumParentId"))
    }

    @Test
    fun anEmptyPostIsRefusedWithTheTip() {
        val page = openSendPage()
        // The count is taken after the editor opens, so only the send being tested can change it.
        val posts = backend.table("bbs_posts").size
        page.findViewById<View>(ViewIds.send).performClick()
        AppDriver.follow(page)
        assertTrue(AppDriver.toastTexts().contains("您还没有输入内容~"))
        assertEquals(posts, backend.table("bbs_posts").size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun typingAnAtPicksAUserFromTheSearchIntoThePost() {
        val page = openSendPage()
        // the user types "@"; the cursor stays after it
        page.findViewById<android.widget.EditText>(ViewIds.editText).apply {
            setText("@")
            // With the cursor right after the @, the editor starts RemindingSeeSearchActivity,
            // which follow returns.
            setSelection(1)
        }
        val search = AppDriver.follow(page)
        assertTrue(search is RemindingSeeSearchActivity)

        search.findViewById<android.widget.EditText>(ViewIds.editText).setText("阿")
        AppDriver.follow(search)
        // drawn as a device draws it: the clear button and 取消 sit small at the field's end
        val field = Views.bounds(search.findViewById(ViewIds.editText))
        val clear = Views.bounds(search.findViewById(com.zenvetia.bbs.R.id.delete))
        val cancel = Views.bounds(search.findViewById(com.zenvetia.bbs.R.id.cancel))
        // Left to right the order must be field, clear button, 取消, and both buttons' tops must lie
        // above the field's bottom, so all three share the field's row at the configured size.
        assertTrue(field.right <= clear.left && clear.right <= cancel.left && clear.top < field.bottom && cancel.top < field.bottom)
        // If no row named 阿敏 exists, the failure message lists every text on the search screen.
        Views.tap(Views.find(search.findViewById(ViewIds.recyclerView), "阿敏") ?: throw AssertionError(AppDriver.texts(search).toString()))
        assertTrue(search.isFinishing)
        // Robolectric does not hand results back on its own, so the search's result intent is
        // delivered to the editor with RESULT_OK; the name is then expected in the text.
        shadowOf(page).receiveResult(Intent(page, RemindingSeeSearchActivity::class.java), Activity.RESULT_OK, shadowOf(search).resultIntent)
        AppDriver.follow(page)
        assertTrue(page.findViewById<android.widget.EditText>(ViewIds.editText).text.toString().contains("阿敏"))

        // the post is sent; the mentioned user finds it among the messages they received
        page.findViewById<View>(ViewIds.send).performClick()
        AppDriver.follow(page)
        // 2002 is the user whose profile shows 阿敏 (see UserProfileTest), so the mention should
        // reach them.
        UserUtils.saveLoginInfo(app, org.json.JSONObject().put("userId", "2002"))
        UserNavigator.openReplyAndPraise(0)
        val messages = AppDriver.follow(page)
        // 学员小禾 is 10001's name, and the message must show the post's @阿敏.
        assertTrue(AppDriver.texts(messages).toString(), AppDriver.texts(messages).contains("学员小禾 评论了你")
                && Views.find(messages.window.decorView, "@阿敏") != null)
    }

    @Test
    fun theAtSearchListsEveryPageOfAKeyAndNoRowForAKeyWithNoMatch() {
        // more users than a page of ten
        val added = (1..12).map { org.json.JSONObject().put("userId", 3000 + it).put("nickname", "备考生%02d".format(it)) }
        backend.table("bbs_users").addAll(added)
        // The try/finally removes the added users even when an assertion fails, so later tests see
        // the table unchanged.
        try {
            val page = openSendPage()
            page.findViewById<android.widget.EditText>(ViewIds.editText).apply {
                setText("@")
                setSelection(1)
            }
            val search = AppDriver.follow(page)
            val field = search.findViewById<android.widget.EditText>(ViewIds.editText)
            val list = search.findViewById<com.zenvetia.core.PostRecyclerView>(ViewIds.recyclerView).refreshableView
            field.setText("备考生")
            AppDriver.follow(search)
            // Scrolling to the list's end is what asks for the second page; follow lets that page
            // load.
            Views.scrollTo(list, "备考生12")          // down to the list's end: the next page comes below
            AppDriver.follow(search)
            // 备考生01 and 备考生10 fill the first page of ten, and 备考生12 can only be on the second, so
            // all three must be reachable.
            assertTrue(listOf("备考生01", "备考生10", "备考生12").all { Views.scrollTo(list, it) != null })

            field.setText("没有这个人")
            AppDriver.follow(search)
            // A key with no match shows the tip, and the rows of the previous key must be gone.
            assertTrue(AppDriver.texts(search).contains("没有找到？换个关键词试试吧～"))
            assertEquals(null, Views.scrollTo(list, "备考生01"))
        } finally {
            backend.table("bbs_users").removeAll(added)
        }
    }
}
