/*
 * Drives the mine tab of HomeActivity as user 10001 through AppDriver's shared backend and
 * MallDriver's taps. Each test logs the user in first, then opens the home screen and taps the
 * "我的" tab. Tests that need an envelope coupon copy a seeded row, give it to the user, add it to
 * the backend table, and remove it in a finally block so later tests never see it. The
 * exchange-code tests reach the prompt dialog through HomeMineFragment's child fragment manager by
 * its tag. They tap or touch inside the dialog's own window.
 */
package com.zenvetia.mall.coupon

import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.facebook.drawee.view.SimpleDraweeView
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.ui.main.HomeActivity
import com.melsanor.sdjg.lite.ui.main.HomeMineFragment
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.core.utils.pay.BasePayActivity
import com.zenvetia.mall.MallDriver
import com.zenvetia.mall.R
import com.zenvetia.mall.activities.CoursePackageActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The mall's rows of the mine tab for user 10001: the coupons (CP-1, ¥200; a red envelope's, valid
 * from its opening) and the exchange code (DH2021 gives the channel "newuser" its gift course
 * package and the teacher's QR code).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class MineTabJobsTest {
    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The backend is fetched first so its users table can supply the login row below.
        val backend = AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.markGuideShown(app)
        // The saved login is the backend's own row for 10001, so the app sends the user id the
        // seeded data expects.
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
    }

    /**
     * Returns the home activity, not the tapped result, because the tab is a page inside
     * HomeActivity.
     */
    private fun mineTab(): HomeActivity {
        val home = AppDriver.open(HomeActivity::class.java, Intent(app, HomeActivity::class.java)) as HomeActivity
        MallDriver.tap(home, "我的")
        return home
    }

    @Test
    fun theCouponsRowListsTheUsersCoupons() {
        // The cast fails the test if the tap opened any other screen.
        val coupons = MallDriver.tap(mineTab(), "优惠券") as CouponListActivity

        assertTrue(AppDriver.texts(coupons).toString(), AppDriver.texts(coupons).contains("¥200"))
    }

    @Test
    fun aRedEnvelopesCouponIsListedAndItsDetailSellsTheUpgradeUnpaidAndTheListFollowsAPaidOne() {
        // the coupon "开" handed over from activity 501's envelope (stubs/data/core.json)
        val backend = AppDriver.backend()
        // The seeded row is rebuilt from its text, so the changes below touch only this copy.
        // openedAt is now, so the coupon's day has just begun.
        val coupon = JSONObject(backend.find("skyCoupons", "activityId", 501)!!.toString()).put("userId", "10001").put("couponNumber", "RE-2024-001-10001")
                .put("openedAt", System.currentTimeMillis())
        // The coupon object itself goes into the table, so later changes to it are what the
        // backend serves.
        backend.table("skyCoupons").add(coupon)
        try {
            val coupons = MallDriver.tap(mineTab(), "优惠券")
            // Opened just now and valid for a day, so the coupon has less than a day left. It is
            // captioned "今天到期", as CheckoutRulesTest shows for anything under a day.
            val detail = MallDriver.tap(coupons, "今天到期") as CouponDetailActivity
            MallDriver.tap(detail, "支付¥99.0升级优惠")

            // The newest order is the one the pay tap just created.
            val order = backend.table("orders").last()
            assertEquals("法律职业资格 · 系统精讲班", order.getString("itemTitle"))
            assertEquals("UNPAID", order.getString("paymentStatus"))

            // the pay service reports an upgrade paid (the test's own call): back on the list, the coupon is worth more
            coupon.put("couponValue", 400)
            // setPackage limits the broadcast to this app's receivers. The bundleData extra marks
            // the upgrade as paid.
            app.sendBroadcast(Intent(BasePayActivity.ACTION_PAY_RESULT).putExtra("bundleData", true).setPackage(app.packageName))
            // Lets the receivers and any finishing of the detail screen run before its result code
            // is read.
            AppDriver.settle()
            // Robolectric does not return results by itself, so the detail's result code is handed
            // to the list by hand. Then the list can reload.
            shadowOf(coupons).receiveResult(Intent(app, CouponDetailActivity::class.java), shadowOf(detail).resultCode, null)
            // Runs the list's reload, which now serves the coupon with the value of 400 set above.
            AppDriver.follow(coupons)
            assertTrue(AppDriver.texts(coupons).toString(), AppDriver.texts(coupons).contains("¥400"))
        } finally {
            backend.table("skyCoupons").remove(coupon)
        }
    }

    @Test
    fun aRedEnvelopesCouponRunsFromItsOpeningAndHasExpiredAfterItsCountDown() {
        // activity 502's envelope, opened two days ago; its coupon was valid for a day
        val backend = AppDriver.backend()
        // Two days back is 172,800,000 ms, which is past the one-day validity, so the coupon shows
        // as expired.
        val opened = System.currentTimeMillis() - 2 * 86400000L
        val coupon = JSONObject(backend.find("skyCoupons", "activityId", 502)!!.toString()).put("userId", "10001")
                .put("couponNumber", "RE-2024-002-10001").put("openedAt", opened)
        backend.table("skyCoupons").add(coupon)
        try {
            val detail = MallDriver.tap(MallDriver.tap(mineTab(), "优惠券"), "已过期") as CouponDetailActivity

            val day = java.text.SimpleDateFormat("yyyy.MM.dd", java.util.Locale.CHINA)
            // The term runs from the opening day to one day later. Both ends use the yyyy.MM.dd
            // pattern with a " - " between them.
            assertEquals(day.format(opened) + " - " + day.format(opened + 86400000L), detail.findViewById<TextView>(R.id.termOfValidity).text.toString())
            // An expired coupon offers no paid upgrade, so its pay word is not shown anywhere.
            assertTrue(AppDriver.texts(detail).toString(), MallDriver.find(detail.window.decorView, "支付¥49.0升级优惠") == null)
        } finally {
            backend.table("skyCoupons").remove(coupon)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the QR code decoded
    fun anExchangeCodeOpensItsGiftPackageWhichAsksBeforeTheUserLeavesAndGivesTheTeachersQrCode() {
        val home = mineTab()
        MallDriver.tap(home, "兑换码")
        val mine = home.supportFragmentManager.fragments.filterIsInstance<HomeMineFragment>().first()
        // The dialog's decor view is its own window root. Searching the activity's window would
        // miss words inside the dialog.
        val prompt = (mine.childFragmentManager.findFragmentByTag("coursePackageExchange") as DialogFragment).dialog!!.window!!.decorView
        // The code is typed straight into the field, so the confirm button then takes the tap.
        prompt.findViewById<EditText>(R.id.editText).setText("DH2021")
        // The third argument makes the tap search the prompt's window, not the home screen.
        val gift = MallDriver.tap(home, app.getString(R.string.mall_confirm), prompt) as CoursePackageActivity
        assertTrue(AppDriver.texts(gift).toString(), AppDriver.texts(gift).contains("新人学习礼包"))

        // A real touch, dispatched through the window at the control's centre, so whatever view is
        // drawn on top receives it.
        MallDriver.touch(gift, gift.findViewById(R.id.actionbarButtonBack))   // its one back control
        // Lets the back handling run so the retain dialog is added before it is looked up by its
        // tag.
        AppDriver.follow(gift)
        // The dialog fragment is held by the gift screen's fragment manager under the tag
        // "RetainUserDialog".
        val retain = (gift.supportFragmentManager.findFragmentByTag("RetainUserDialog") as DialogFragment).dialog!!.window!!.decorView
        assertTrue(listOf("确定要离开吗？", "残忍离开", "立即领取").all { MallDriver.find(retain, it) != null })

        MallDriver.tap(gift, "立即领取", retain)                          // the gift's 领取课程: the teacher's QR code to add
        // The newest dialog is the one opened by the claim tap.
        val asked = MallDriver.find(ShadowDialog.getLatestDialog().window!!.decorView, "领取成功，添加老师开始学习")!!
        // The QR code is taken as the second child of the layout that holds the success caption.
        val qrCode = (asked.parent as ViewGroup).getChildAt(1) as SimpleDraweeView
        assertTrue(AppDriver.decoded(listOf(qrCode)))      // fetched and decoded
        val close = MallDriver.find(asked.rootView, "我知道了") as TextView                // with room for its word
        // The button's height minus its top and bottom padding leaves at least one line of text,
        // so its word is not clipped.
        assertTrue(close.height - close.totalPaddingTop - close.totalPaddingBottom >= close.lineHeight)
    }

    @Test
    fun theExchangeCodesConfirmTakesNoTapUntilACodeIsTyped() {
        val home = mineTab()
        MallDriver.tap(home, "兑换码")
        val mine = home.supportFragmentManager.fragments.filterIsInstance<HomeMineFragment>().first()
        val prompt = (mine.childFragmentManager.findFragmentByTag("coursePackageExchange") as DialogFragment).dialog!!.window!!.decorView
        val confirm = MallDriver.find(prompt, app.getString(R.string.mall_confirm))!!
        // The current number of backend calls is recorded, so only calls made after the touch are
        // checked.
        val calls = AppDriver.backend().calls().size

        // Touched rather than tapped. performClick would run even on a disabled view, while a
        // touch through the window respects the enabled state.
        MallDriver.touch(home, confirm)
        // With the field empty, no redeem-code lookup reaches the backend.
        assertTrue(AppDriver.backend().calls().drop(calls).none { it.endsWith("getInfoByRedeemCode") })
        prompt.findViewById<EditText>(R.id.editText).setText("D")
        // A single typed character is enough to enable the button.
        assertTrue(confirm.isEnabled)
    }
}
