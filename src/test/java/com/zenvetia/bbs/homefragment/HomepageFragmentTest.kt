/*
 * Shows HomepageFragment in a bare FragmentActivity as the visible tab, with the API pointed at a
 * BackendServer started per test and a login record of user 2001 saved. Tests pump the main looper
 * with idleUntil until a condition holds, read the screen as the texts of its TextViews, and read
 * or change the server's bbs_posts rows through post(); rows a test changes are restored in
 * finally.
 */
package com.zenvetia.bbs.homefragment

import com.melsanor.sdjg.lite.AppDriver
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.backends.pipeline.Fresco
import com.zenvetia.backend.BackendServer
import com.zenvetia.bbs.ViewIds
import com.zenvetia.bbs.Views
import com.zenvetia.core.greendao.entity.PostDetailEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.utils.HomeHeaderFactory
import com.zenvetia.core.utils.UserUtils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The community tab as HomeActivity hosts it: a HomepageFragment shown as the visible tab of a
 * signed-in user, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomepageFragmentTest {
    private val server = BackendServer()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Set before any fragment is shown, so its first request reaches this server; tearDown
        // clears it.
        System.setProperty(NetEnv.API_PROPERTY, server.start() + "/")
        // the app (BaseApplication) has set up Fresco and the routes; ARouter keeps the first test's app
        AppDriver.resetRouter()
        // no home screen hosts this tab, so it has none of an earlier test's home screen's headers
        HomeHeaderFactory.setHeaderProvider(null)
        UserUtils.saveLoginInfo(context, JSONObject().put("userId", "2001"))
    }

    @After
    fun tearDown() {
        System.clearProperty(NetEnv.API_PROPERTY)
        server.stop()
    }

    /**
     * Polls for up to five seconds, then idles once more so tasks posted by the last answer run
     * before the assertions.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first in child order; views that are neither a TextView nor a ViewGroup give nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * commitNow attaches the fragment synchronously, and userVisibleHint then marks it as the
     * shown tab.
     */
    private fun showTab(): Pair<FragmentActivity, HomepageFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomepageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.userVisibleHint = true
        return activity to fragment
    }

    /**
     * put() on the returned row changes what the server serves next, as the content test below
     * relies on.
     */
    private fun post(id: String) = server.find("bbs_posts", "postMasterId", id)!!

    @Test
    fun communityTabShowsTheHottestServedPostsFirst() {
        val (activity, _) = showTab()
        // The seed's most praised post is "自考报名时间" (21 praises).
        idleUntil { texts(activity.window.decorView).any { it.contains("自考报名时间") } }

        // The feed came from the hot-posts endpoint.
        assertTrue(server.calls().contains("/bbs/post/hot"))
        assertTrue(texts(activity.window.decorView).any { it.contains("自考报名时间") })
    }

    @Test
    fun praiseTogglesBetweenPraisingAndTakingThePraiseBack() {
        val (_, fragment) = showTab()
        val praises = post("1001").optInt("praiseCount")
        val entity = PostDetailEntity()
        // Only the id is set here; isPraise is set before each click.
        entity.postMasterId = 1001

        entity.isPraise = 0
        // isPraise 0 asks to praise, so the server's count must rise by one; isPraise 1 then takes
        // it back to the starting count.
        fragment.onPraiseClick(entity)
        idleUntil { post("1001").optInt("praiseCount") == praises + 1 }
        assertEquals(praises + 1, post("1001").optInt("praiseCount"))

        entity.isPraise = 1
        fragment.onPraiseClick(entity)
        idleUntil { post("1001").optInt("praiseCount") == praises }
        assertEquals(praises, post("1001").optInt("praiseCount"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the text measured as drawn
    fun aPostOfMoreShortParagraphsThanItsRowShowsOffersItsWholeText() {
        val post = post("1004")   // the hottest, first in the list
        val content = post.optString("content")
        // Five short lines: few characters, but more lines than the row shows.
        post.put("content", "早上背书\n中午刷题\n下午听课\n晚上写作\n睡前复盘")
        try {
            val (activity, _) = showTab()
            idleUntil { texts(activity.window.decorView).any { it.contains("睡前复盘") } }
            // The TextView's parent is the row that holds tv_wholetext.
            val row = Views.find(activity.window.decorView, "睡前复盘")!!.parent as View
            assertEquals(View.VISIBLE, row.findViewById<View>(ViewIds.tv_wholetext).visibility)
        } finally {
            // Restores the seed text even when an assertion fails.
            post.put("content", content)
        }
    }
}
