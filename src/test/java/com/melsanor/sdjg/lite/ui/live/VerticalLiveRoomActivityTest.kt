/*
 * Drives the vertical live room for room 7001, opened through the router's LIVE_ROOM route with an
 * rtmp URL and a lesson id. The first test launches the whole app and waits for the IM backend to
 * count a new login. It then opens the room and walks through the lottery list, the consult chat
 * and the flash-sale deposit, ending on an unpaid order. The other two tests log out of IM first,
 * so the consult icon is hidden. They work the KO course dialog, once through to sign-up and once
 * across a recreate.
 */
package com.melsanor.sdjg.lite.ui.live

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ui.live.lotterydialogs.LotteryInfoDialog
import com.melsanor.internal.imsdk.imservice.manager.IMLoginManager
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.message.ui.chat.skynetconsult.SkynetChatActivity
import com.zenvetia.mall.ko.detail.KoClassDetailActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The vertical live room as the home screen's live button opens it (room 7001, on air), against the
 * backend stand-in: no status dialog, the lottery list, the consult icon opening the counsellor's chat and the flash sale's
 * deposit up to the pay service; without a consult session no consult icon, and a KO course of its list, its detail and sign-up.
 */
@RunWith(RobolectricTestRunner::class)
class VerticalLiveRoomActivityTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
    }


    @Test
    fun theOnAirRoomShowsItsLotteryOpensTheConsultAndTakesTheFlashSaleDepositToThePayService() {
        // the app started, its IM login in (the IM client is one per process: an earlier test's session ends first)
        IMLoginManager.instance().logOut()
        // Records the IM backend's count for that key before launch, so the loop below waits for
        // the count to change rather than for a fixed number.
        val logins = backend.im().count("1/259 90001")
        val home = AppDriver.launch()
        // Polls with settle for at most 20000 ms. If the count never moves, the loop stops at the
        // deadline and the test carries on without raising.
        val end = System.currentTimeMillis() + 20000
        while (backend.im().count("1/259 90001") == logins && System.currentTimeMillis() < end) AppDriver.settle()
        AppDriver.settle()
        ARouter.getInstance().build(UserNavigator.LIVE_ROOM)
                .withString("liveUrl", "rtmp://127.0.0.1/live/7001").withString("liveLessonId", "7001").navigation()
        // The route starts the room, and follow on home picks it up; the cast fails if any other
        // screen opened.
        val room = AppDriver.follow(home) as VerticalLiveRoomActivity
        val dialogs = room.supportFragmentManager
        assertNull(dialogs.findFragmentByTag(FRAGMENT_TAG_LIVE_ROOM_STATUS_DIALOG))

        room.findViewById<View>(R.id.vlr_lottery_box).performClick()
        AppDriver.follow(room)
        assertTrue((dialogs.findFragmentByTag("LotteryInfoDialog") as LotteryInfoDialog).list.childCount > 0)
        (dialogs.findFragmentByTag("LotteryInfoDialog") as DialogFragment).dismiss()

        // the consult icon shows, and opens the chat with the user's counsellor
        val consult = room.findViewById<ViewGroup>(R.id.vertical_live_room_bottom_bar).getChildAt(2)
        assertEquals(View.VISIBLE, consult.visibility)
        consult.performClick()
        assertTrue(AppDriver.follow(room) is SkynetChatActivity)

        room.binding.rushbuyCard.root.performClick()          // 立即抢
        AppDriver.settle()
        (dialogs.findFragmentByTag("VlrRushDialog") as DialogFragment).requireView()
                .findViewById<View>(R.id.dialog_which_way_2pay).performClick()
        AppDriver.follow(room)
        // The pay dialog's confirm button is found by its text "确认支付", not by an id.
        AppDriver.find((dialogs.findFragmentByTag("VlrPayDialog") as DialogFragment).requireView(), "确认支付")!!.performClick()

        val paid = ShadowLog.getLogsForTag("PaymentLauncher").last().msg
        val order = backend.table("orders").last()
        assertEquals("pay service unavailable, order ${order.getString("orderNumber")} stays unpaid (FM_WEIXIN, 99)", paid)
        assertEquals("UNPAID", order.getString("paymentStatus"))
        assertEquals("13800138000", order.getString("stuMobile"))   // the deposit names the user's account
    }

    @Test
    fun aKoCourseOfTheRoomsListShowsItsDetailAndSignsUp() {
        IMLoginManager.instance().logOut()       // not in the IM: no consult session, no consult icon
        ARouter.getInstance().build(UserNavigator.LIVE_ROOM)
                .withString("liveUrl", "rtmp://127.0.0.1/live/7001").withString("liveLessonId", "7001").navigation()
        // The room is built from the intent the route left on the application's shadow, not
        // followed from another screen.
        val room = AppDriver.open(VerticalLiveRoomActivity::class.java, shadowOf(app).nextStartedActivity) as VerticalLiveRoomActivity
        assertEquals(View.GONE, room.findViewById<ViewGroup>(R.id.vertical_live_room_bottom_bar).getChildAt(2).visibility)
        room.findViewById<ViewGroup>(R.id.vertical_live_room_bottom_bar).getChildAt(3).performClick()   // the KO courses
        AppDriver.settle()
        val koList = (room.supportFragmentManager.findFragmentByTag("ko_dialog") as DialogFragment).requireView()
        // Walks up the parents from the view showing the course title until it reaches the view
        // whose parent is the RecyclerView. That view is the list item, so the click lands on the
        // item itself.
        generateSequence<View>(AppDriver.find(koList, "会计 KO 冲刺班")) { it.parent as View }
                .first { it.parent is RecyclerView }.performClick()
        val detail = AppDriver.follow(room) as KoClassDetailActivity
        assertTrue(AppDriver.texts(detail).contains("会计 KO 冲刺班"))
        assertFalse(AppDriver.texts(detail).contains("网络不给力"))

        detail.findViewById<View>(R.id.ko_detail_signin_submit).performClick()
        AppDriver.settle()
        (detail.supportFragmentManager.findFragmentByTag("confirm") as DialogFragment).requireView()
                .findViewById<View>(R.id.ko_confirmation_ok).performClick()
        AppDriver.follow(detail)
        // Counts only user 10001's signups for KO-501, so other users' rows for that product are
        // ignored. Exactly one means the sign-up went through once.
        assertEquals(1, backend.filter("mallKoSignups", "productNo", "KO-501").count { it.getString("userId") == "10001" })
    }

    @Test
    fun theKoListClosedAfterATurnLeavesTheRoomOpen() {
        IMLoginManager.instance().logOut()
        ARouter.getInstance().build(UserNavigator.LIVE_ROOM)
                .withString("liveUrl", "rtmp://127.0.0.1/live/7001").withString("liveLessonId", "7001").navigation()
        // A controller is used instead of AppDriver.open so the test can call recreate on it.
        val room = Robolectric.buildActivity(VerticalLiveRoomActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        AppDriver.follow(room.get())
        room.get().findViewById<ViewGroup>(R.id.vertical_live_room_bottom_bar).getChildAt(3).performClick()   // the KO courses
        AppDriver.settle()

        // recreate rebuilds the activity with its fragments restored. Afterwards room.get() is the
        // new instance and ko_dialog is the restored dialog, which must go away on cancel without
        // finishing the room.
        room.recreate()
        AppDriver.settle()
        (room.get().supportFragmentManager.findFragmentByTag("ko_dialog") as DialogFragment).dialog!!.cancel()
        AppDriver.settle()
        assertNull(room.get().supportFragmentManager.findFragmentByTag("ko_dialog"))
        assertFalse(room.get().isFinishing)
    }
}
