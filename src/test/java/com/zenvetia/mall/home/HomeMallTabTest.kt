/*
 * Taps through HomeActivity's mall page as user 10001, using AppDriver to open screens and
 * MallDriver to tap shown words. Each tap returns the screen that ends up on top, and the tests
 * cast it to the activity they expect. Tests that tap the home screen again after opening another
 * screen keep the first home reference. The province test changes ProvinceHolder's choice, and the
 * mall opened afterwards is checked against that province.
 */
package com.zenvetia.mall.home

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.ui.main.HomeActivity
import com.zenvetia.core.ProvinceHolder
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.MallDriver
import com.zenvetia.mall.R
import com.zenvetia.mall.activities.CourseOpenClassActivity
import com.zenvetia.mall.mall.MallActivity
import com.zenvetia.mall.tinyclass.TinyClassListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The home screen's mall tab (HomeActivity's first page and its mall headers) as user 10001
 * taps it, on the backend stand-in's seeded mall (stubs/data/mall.json). The screen is tall
 * enough to lay out every header.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class HomeMallTabTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        val backend = AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.markGuideShown(app)
        // The saved login is the backend's row for 10001, so every screen asks for that user's
        // data.
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
    }

    /**
     * Each call opens a new HomeActivity through AppDriver.
     */
    private fun home() = AppDriver.open(HomeActivity::class.java, Intent(app, HomeActivity::class.java))

    private fun majorName(mall: MallActivity) = mall.findViewById<TextView>(R.id.majorName).text.toString()

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun nineNineOpensTheTinyClassListWhosePageFillsTheScreenBelowItsTabs() {
        val list = MallDriver.tap(home(), "9.9精品课") as TinyClassListActivity
        // The y coordinate on screen, so the tabs and the pager are compared in the same frame.
        fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        val tabs = list.findViewById<View>(R.id.tabLayout)
        val pager = list.findViewById<View>(R.id.viewPager)
        // The pager starts exactly where the tabs end, with no gap or overlap.
        assertEquals(top(tabs) + tabs.height, top(pager))
        // The pager reaches the bottom of the window.
        assertEquals(list.window.decorView.height, top(pager) + pager.height)

        // the first course's row is shown whole, down to its price
        val price = MallDriver.find(list.window.decorView, "￥9.9/惊爆价")!!
        val shown = Rect()
        // Visible and with an uncut height, so the row is not clipped at the bottom.
        assertTrue(shown.toString(), price.getGlobalVisibleRect(shown) && shown.height() == price.height)
    }

    @Test
    fun aCategoryOpensTheMallOnItsTabAndMoreOnTheFirst() {
        val home = home()
        val mall = MallDriver.tap(home, "成人高考") as MallActivity
        assertEquals("成人高考", majorName(mall))
        assertTrue(AppDriver.texts(mall).toString(), AppDriver.texts(mall).contains("会计学"))

        // Tapped on the same home screen, which is still under the first mall.
        val all = MallDriver.tap(home, "更多") as MallActivity
        // "更多" opens the mall on its first category.
        assertEquals("自考本科", majorName(all))
        assertTrue(AppDriver.texts(all).toString(), AppDriver.texts(all).contains("汉语言文学"))
    }

    @Test
    fun theProvincePickerMarksTheCurrentProvinceAndTheChoiceBecomesTheMallsProvinceAndItsMajors() {
        val home = home()
        val current = ProvinceHolder.getInstance().getProvinceName()
        // The picker is opened by tapping the province name as it is shown on home.
        val picker = MallDriver.tap(home, current) as CitySelectActivity
        // The rows are the list's direct children, so the row's parent is the list.
        val list = MallDriver.find(picker.window.decorView, "江苏省")!!.parent as ListView
        assertEquals(current, (list.getChildAt(list.checkedItemPosition) as TextView).text.toString())

        MallDriver.tap(picker, "江苏省")
        // The picker finishes and home runs its update before the checks.
        AppDriver.follow(home)

        assertTrue(picker.isFinishing)
        assertTrue(AppDriver.texts(home).contains("江苏省"))
        // Jiangsu's id in the seeded province data is 12.
        assertEquals(12, ProvinceHolder.getInstance().getProvinceId())
        // the mall then sells what the province has: 工商管理 is not sold in Jiangsu
        val mall = MallDriver.tap(home, "更多")
        assertTrue(AppDriver.texts(mall).toString(), AppDriver.texts(mall).contains("汉语言文学") && !AppDriver.texts(mall).contains("工商管理"))
    }

    @Test
    fun theKoPapersTitleOpensThePaper() {
        val page = MallDriver.tap(home(), "自考英语二摸底测试")

        // orEmpty keeps the check and its message working when the extra is missing.
        assertTrue(page.intent.getStringExtra("url").orEmpty(), page.intent.getStringExtra("url").orEmpty().contains("paperId=301"))
    }

    @Test
    fun anOpenCourseListsItsLessons() {
        val course = MallDriver.tap(home(), "自考通关精讲班") as CourseOpenClassActivity
        val lessons = course.findViewById<View>(R.id.lookAllCourse)
        assertFalse(lessons.isShown)                        // until 课程目录 is tapped
        MallDriver.tap(course, "课程目录")

        assertTrue(AppDriver.texts(course).toString(), AppDriver.texts(course).containsAll(listOf("第一讲 考点梳理", "第二讲 真题精讲")))
        lessons.findViewById<View>(R.id.close).performClick()
        // Two settle passes let the close animation and the hiding finish.
        repeat(2) { AppDriver.settle() }
        assertFalse(lessons.isShown)
    }
}
