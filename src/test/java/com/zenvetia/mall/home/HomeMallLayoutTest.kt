/*
 * Builds the home screen's mall headers (HomeMallLayout, HomeKoLayout and HomeOpenCourseLayout) in
 * a bare Robolectric activity, with a fresh BackendServer for each test. The backend's URL goes
 * into the API system property before any layout is created, and the property is cleared when the
 * server stops. Tests edit the server's tables first, then lay out the views, then run the main
 * looper until the expected words or backend calls appear. The shown text is gathered from the
 * whole view tree.
 */
package com.zenvetia.mall.home

import com.melsanor.sdjg.lite.AppDriver
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.backends.pipeline.Fresco
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.entity.SubjectEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.R
import com.zenvetia.mall.entity.ActivitiesCoursePackageEntity
import com.zenvetia.mall.entity.ClassDetailEntity
import com.zenvetia.mall.ko.HomeKoLayout
import org.json.JSONObject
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
import org.robolectric.Shadows.shadowOf

/**
 * The home screen's mall headers, built in an activity as HomeActivity builds them, show what the
 * backend stand-in serves for them.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMallLayoutTest {
    /**
     * Each test instance has its own server, so the table edits made in one test do not carry over
     * to another.
     */
    private val server = BackendServer()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // start returns the server's base URL, which the app's network layer reads from this
        // property.
        System.setProperty(NetEnv.API_PROPERTY, server.start())
        val app = RuntimeEnvironment.getApplication()
        // the app (BaseApplication) has set up Fresco and the routes; ARouter keeps the first test's app
        AppDriver.resetRouter()
        // A login with only a user id is enough for the headers to ask for this user's data.
        UserUtils.saveLoginInfo(app, JSONObject().put("userId", "10001"))
        // A plain Activity, so the headers can be tested without HomeActivity's own pages.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        System.clearProperty(NetEnv.API_PROPERTY)
        server.stop()
    }

    @Test
    fun mallHeadersShowTheServedCategoriesBannersPaperAndCourses() {
        // The column is set as the content first, so each header is attached to the window when it
        // is added.
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        activity.setContentView(column)
        val mall = HomeMallLayout(activity)
        column.addView(mall)
        column.addView(HomeKoLayout(activity))
        column.addView(HomeOpenCourseLayout(activity))

        // the categories, the KO paper, the courses and the banners come in their own answers
        val banner = mall.findViewById<View>(R.id.banner).parent as View
        // Each header loads its answer separately, so the test waits for one word from each header
        // and for the banner.
        idleUntil { texts(column).containsAll(listOf("自考本科", "自考英语二摸底测试", "自考通关精讲班")) && banner.visibility == View.VISIBLE }
        val shown = texts(column)
        // four open categories: the first three, then the 9.9 course and "more"
        assertTrue(shown.containsAll(listOf("自考本科", "成人高考", "教师资格", "9.9精品课", "更多")))
        assertFalse(shown.contains("会计职称"))
        // the logged-in user's banners are shown
        assertEquals(View.VISIBLE, banner.visibility)
        // the KO paper and both recommended courses, the joined one marked as signed up
        assertTrue(shown.containsAll(listOf("自考英语二摸底测试", "自考通关精讲班", "成考数学入门课", "已报名")))
    }

    @Test
    fun fewCategoriesAreAllShownAndMissingBannersHideTheBanner() {
        // Only categories 101 and 102 remain. optInt gives 0 for a row without an id, so such a
        // row would stay too.
        server.table("mallCategories").removeIf { it.optInt("categoryId") > 102 }
        server.table("mallBanners").clear()
        val mall = HomeMallLayout(activity)
        activity.setContentView(mall)

        idleUntil { texts(mall).contains("9.9精品课") }
        val shown = texts(mall)
        assertTrue(shown.containsAll(listOf("自考本科", "成人高考", "9.9精品课")))
        assertFalse(shown.contains("更多"))
        // The test waits until the banner call has been made, so GONE reflects the empty answer
        // and not a load still running.
        idleUntil { server.calls().contains("/bit16/ko/index/bannerList") }
        assertEquals(View.GONE, (mall.findViewById<View>(R.id.banner).parent as View).visibility)
    }

    @Test
    fun withoutAPaperTheKoPanelIsHidden() {
        server.table("mallPapers").clear()
        val ko = HomeKoLayout(activity)
        activity.setContentView(ko)

        idleUntil { server.calls().contains("/bit16/ko/index/examinationQuestionList") }
        // The layout's first child holds the panel, and with no paper it is not shown.
        assertFalse(ko.getChildAt(0).isShown)
    }

    @Test
    fun courseRowsFollowLaterChangesToTheirCourses() {
        // The entities are built locally and bound directly, with no backend call.
        val subject = SubjectEntity().apply { accountName = "成考数学入门课" }
        val course = ActivitiesCoursePackageEntity().apply { itemDetail = ClassDetailEntity().apply { itemName = "自考通关精讲班"; introduce = "考点梳理" } }
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        column.addView(HomeFreePublicCourseItemView(activity, subject))
        column.addView(HomeOpenCourseItemView(activity, course))
        activity.setContentView(column)
        idleUntil { texts(column).contains("考点梳理") }

        // a sign-up made elsewhere, then one change of the course's detail at a time
        subject.ifHave = true
        idleUntil { texts(column).contains("已报名") }
        assertTrue(texts(column).toString(), texts(column).contains("已报名"))
        val detail = course.itemDetail!!
        // Each pair is a change and the text it should bring. They run one at a time, so each
        // check sees only its own change.
        for ((change, shown) in listOf({ detail.introduce = "真题精讲" } to "真题精讲", { detail.sales = 12 } to "已报名12人", { detail.itemName = "自考冲刺班" } to "自考冲刺班")) {
            change()
            idleUntil { texts(column).contains(shown) }
            assertTrue(texts(column).toString(), texts(column).contains(shown))
        }
    }

    /**
     * Collects text depth-first from hidden views as well, unlike MallDriver.find, which skips
     * views that are not shown.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Gives up after five seconds without failing. The final idle runs work posted by the last
     * answer even when the condition already held.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Runs any layout or binding posted after the condition was first met.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
