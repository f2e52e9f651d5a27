/*
 * Runs the KO course list and a course's detail on AppDriver's shared backend, logged in as user
 * 10001. Because the backend outlives each test, the sign-up test restores the tables it changes
 * in a finally block. Some tests draw natively, so images decode and text widths match real
 * drawing. The scroll test drives a finger through the window with timed motion events and then
 * reads which tab is selected.
 */
package com.zenvetia.mall.ko

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.melsanor.sdjg.lite.AppDriver
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.MallDriver
import com.zenvetia.mall.R
import com.zenvetia.mall.ko.detail.KoClassDetailActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The KO course list ("/ko/KoCommodityListActivity") and a course's detail (KO-402). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class KoCourseTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The shared backend from AppDriver, not a per-test server.
     */
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the pictures decoded
    fun aKoCourseOfTheListShowsItsTeacherAndItsDetail() {
        val list = AppDriver.open(KoCommodityListActivity::class.java, Intent(app, KoCommodityListActivity::class.java))
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).containsAll(listOf("王老师", "李老师")))
        // and the teacher's picture, fetched and decoded
        val avatar = list.findViewById<SimpleDraweeView>(R.id.teacherImage)
        // The first teacher picture in the list must be fetched and decoded.
        assertTrue(AppDriver.decoded(listOf(avatar)))

        val detail = MallDriver.tap(list, "高数一考前串讲") as KoClassDetailActivity

        val texts = AppDriver.texts(detail)
        assertTrue(texts.toString(), texts.contains("高数一考前串讲"))
        // No network-error text, so the detail's request succeeded.
        assertFalse(texts.contains("网络不给力"))
        // the intro and the teacher's picture under 课程介绍 and 讲师介绍, fetched and decoded
        val sections = detail.findViewById<RecyclerView>(R.id.lectures_recycleview)
        // Only the list's direct children that are pictures. Sections that are text rows are
        // skipped.
        val pictures = (0 until sections.childCount).map { sections.getChildAt(it) }.filterIsInstance<SimpleDraweeView>()
        // Exactly two pictures, the intro and the teacher, and both decoded.
        assertTrue(pictures.size == 2 && AppDriver.decoded(pictures))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the texts measured as drawn
    @Config(qualifiers = "w320dp-h470dp-xhdpi")
    fun onASmallScreenATabFoldsTheHeaderAwayAndScrollsItsSectionToTheListsTopAndDraggingTheListSelectsItsTab() {
        val list = AppDriver.open(KoCommodityListActivity::class.java, Intent(app, KoCommodityListActivity::class.java))
        val detail = MallDriver.tap(list, "高数一考前串讲")
        val sections = detail.findViewById<RecyclerView>(R.id.lectures_recycleview)
        val tabs = detail.findViewById<ViewGroup>(R.id.ko_tab_layout)
        // The area that holds the list, measured against where the tabs end up.
        val area = sections.parent as View
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }

        // with the header (picture, name, dates) open, a tab folds it away; the tabs stay at the top of the area
        MallDriver.tap(detail, "讲师介绍", tabs)
        assertEquals(top(area), top(tabs))
        // The tapped section's title is now the list's first child, placed at the very top.
        assertEquals("讲师介绍", (sections.getChildAt(0) as TextView).text.toString())
        assertEquals(0, sections.getChildAt(0).top)

        // back at the top, a finger drags the list until the 讲师介绍 title has passed the top, and lets go
        MallDriver.tap(detail, "课程介绍", tabs)
        val at = IntArray(2).also { sections.getLocationInWindow(it) }
        var time = 0L
        // The finger starts one pixel above the list's bottom edge, inside the list.
        var y = at[1] + sections.height - 1f
        val finger = { action: Int -> sections.rootView.dispatchTouchEvent(MotionEvent.obtain(0, time, action, at[0] + 10f, y, 0)) }
        finger(MotionEvent.ACTION_DOWN)
        // Moves up 8 px every 16 ms until item 2 is the first one visible. The -5000 bound stops
        // the loop if the list never scrolls that far.
        while ((sections.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() < 2 && y > -5000) {
            time += 16
            y -= 8
            finger(MotionEvent.ACTION_MOVE)
        }
        // A long still pause before lifting gives near-zero speed, so the list does not fling past
        // the section.
        time += 1000
        finger(MotionEvent.ACTION_UP)
        AppDriver.settle()
        // Three tabs, and only the middle one, 讲师介绍, is selected.
        assertEquals(listOf(false, true, false), (0 until tabs.childCount).map { tabs.getChildAt(it).isSelected })
    }

    @Test
    fun theSignUpConfirmShowsItsQuestionAndBothButtonsAndItsConfirmSignsUp() {
        // The goods rows are kept as text so the table can be rebuilt after the sign-up changes
        // it.
        val goods = backend.table("mallKoGoods").map { it.toString() }
        val list = AppDriver.open(KoCommodityListActivity::class.java, Intent(app, KoCommodityListActivity::class.java))
        // The first tap opens the detail, and the second taps its sign-up word there.
        val detail = MallDriver.tap(MallDriver.tap(list, "高数一考前串讲"), app.getString(R.string.mall_sign_up)) as FragmentActivity
        val dialog = (detail.supportFragmentManager.findFragmentByTag("confirm") as DialogFragment).dialog!!.window!!.decorView

        // the dialog is wide enough for its question and both buttons, side by side
        assertTrue(MallDriver.find(dialog, "确认报名该课程？") != null)
        val (cancel, ok) = listOf("取消", "确定").map { MallDriver.find(dialog, it) as TextView }
        // Each button is wider than its measured text, so neither word is cut.
        assertTrue("${cancel.width} ${ok.width}", listOf(cancel, ok).all { it.width > it.paint.measureText(it.text.toString()) })
        MallDriver.touch(detail, ok)

        try {
            // The touch on confirm must have stored a sign-up for KO-402 by user 10001.
            assertTrue(backend.filter("mallKoSignups", "productNo", "KO-402").any { it.optString("userId") == "10001" })
        } finally {
            backend.table("mallKoSignups").clear()
            // The goods table is rebuilt from the saved text, so every later test sees the seeded
            // rows.
            backend.table("mallKoGoods").apply { clear(); goods.forEach { add(JSONObject(it)) } }
        }
    }
}
