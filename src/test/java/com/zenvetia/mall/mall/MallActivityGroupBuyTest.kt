/*
 * Opens MallActivity under Robolectric against the in-process backend and checks which promotion
 * dialog it shows, looking each one up by its fragment tag. setUp logs in user 10001 and keeps a
 * copy of the group-buy rows. A test may then edit mallGrouponActivities or mallFlashBuys before
 * openMall, because the mall reads them while it opens. tearDown writes the saved rows back and
 * empties the flash buys, so no edit carries into the next test. The two drawing tests render a
 * timer into a bitmap under native graphics to prove that it paints something.
 */
package com.zenvetia.mall.mall

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ui.homepage.HomePinTuanDialog
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.utils.UserUtils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The group-buy dialog MallActivity opens when, with no flash sale, the backend serves a shown
 * group-buy activity with time left (stubs/data/mall.json: 7200 s, one group two seats short), and
 * the flash-buy dialog it opens instead for the user's flash sale.
 */
@RunWith(RobolectricTestRunner::class)
class MallActivityGroupBuyTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Seeded group-buy rows as they were before the test, which tearDown puts back.
     */
    private lateinit var activities: List<JSONObject>

    @Before
    fun setUp() {
        backend = AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
        // The ArrayList copy keeps the saved list apart from later changes to the live table. The
        // row objects themselves are shared, so a test that changes a row puts in a new object
        // rather than editing the old one.
        activities = ArrayList(backend.table("mallGrouponActivities"))
    }

    @After
    fun tearDown() {
        backend.table("mallGrouponActivities").apply { clear(); addAll(activities) }
        backend.table("mallFlashBuys").clear()
    }

    private fun openMall() = AppDriver.open(MallActivity::class.java, MallActivity.newDefaultIntent(app)) as MallActivity

    /**
     * Gathers every TextView's text depth-first in child order. take(2) in the flash-buy test
     * therefore depends on the order of the dialog's views, and views that are neither text nor
     * groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aShownGroupBuyOpensTheGroupBuyDialogWithTheServedGroupAndItsCountdown() {
        val mall = openMall()

        val dialog = mall.supportFragmentManager.findFragmentByTag("groupbuy") as HomePinTuanDialog
        assertTrue(dialog.dialog!!.isShowing)
        assertTrue(texts(dialog.requireView()).contains("仅剩二席"))
        // a group's seats: its two members' pictures, then the default avatar the adapter names by R.drawable.im_button_avatar_default (pinned at 2131231654)
        val seats = (dialog.requireView().findViewById<ViewGroup>(R.id.recycler_view).getChildAt(0) as ViewGroup).let { row -> (0 until 4).map { row.getChildAt(it) as SimpleDraweeView } }
        // Image loading is asynchronous, so this settles up to 40 times and stops as soon as the
        // second seat has its image.
        for (i in 0 until 40) if (!seats[1].hierarchy.hasImage()) AppDriver.settle()
        assertTrue(seats[0].hierarchy.hasImage() && seats[1].hierarchy.hasImage())
        // Fails if the pinned id no longer resolves to that entry name, for example after the
        // resource table is regenerated.
        assertEquals("im_button_avatar_default", app.resources.getResourceEntryName(2131231654))
        assertTrue(dialog.requireView().findViewById<View>(R.id.button).background != null)   // 立即拼团 on its button shape
        // drawn as a device draws it, the countdown shows on its digit backgrounds
        val timer = dialog.requireView().findViewById<View>(R.id.tv_timer)
        // A new ARGB_8888 bitmap starts with every pixel at 0, so any non-zero pixel on the middle
        // row means the countdown drew there.
        val drawn = Bitmap.createBitmap(timer.width, timer.height, Bitmap.Config.ARGB_8888)
        timer.draw(Canvas(drawn))
        assertTrue((0 until drawn.width).any { drawn.getPixel(it, drawn.height / 2) != 0 })
        // only dismiss stops the dialog's auto-scroll timer, which would otherwise outlive the test
        dialog.dismiss()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theUsersFlashSaleOpensTheFlashBuyDialogWithItsPriceCutAndCountdown() {
        // The flash sale is stored before the mall opens, and with it present the mall shows the
        // flashbuy dialog.
        backend.table("mallFlashBuys").add(JSONObject().put("userId", "10001").put("countDownSeconds", 3600)
                .put("downPrice", "300").put("flashSaleClassName", "汉语言文学全程班"))
        val mall = openMall()

        val dialog = mall.supportFragmentManager.findFragmentByTag("flashbuy") as FlashBuyDialog
        assertEquals(listOf("汉语言文学全程班", "直降¥300"), texts(dialog.requireView()).take(2))
        assertEquals(1, dialog.requireView().findViewById<TextView>(R.id.flash_buy_submit).lineCount)   // 立即抢购, whole
        val timer = dialog.requireView().findViewById<View>(R.id.red_payment_countdown)
        val drawn = Bitmap.createBitmap(timer.width, timer.height, Bitmap.Config.ARGB_8888)
        timer.draw(Canvas(drawn))
        assertTrue((0 until drawn.width).any { drawn.getPixel(it, drawn.height / 2) != 0 })
    }

    @Test
    fun aGroupBuyThatIsNotShownOpensNoDialog() {
        // Swaps the first row for a copy with isShow false, which leaves the saved copy in
        // activities untouched for tearDown.
        backend.table("mallGrouponActivities")[0] = JSONObject(activities[0].toString()).put("isShow", false)
        // Counting the calls first lets the check look only at requests made while this mall
        // opened: the query was made, yet no dialog followed.
        val calls = backend.calls().size
        val mall = openMall()

        assertTrue(backend.calls().drop(calls).contains("/bit16/ko/grouponGroupActivityQuery"))
        assertNull(mall.supportFragmentManager.findFragmentByTag("groupbuy"))
    }
}
