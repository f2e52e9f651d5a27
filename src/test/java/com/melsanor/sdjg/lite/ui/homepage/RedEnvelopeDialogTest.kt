package com.melsanor.sdjg.lite.ui.homepage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.R
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.entity.CouponsEntity
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.MallDriver
import com.zenvetia.mall.coupon.CouponListActivity
import com.zenvetia.mall.mall.MallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * An activity's red envelope, routed as "/userCenter/RedEnvelopeDialog", against the backend
 * stand-in: "开" hands over the user's coupon, once, and paying to upgrade it reaches the pay
 * service, which leaves the order unpaid; the envelope that falls once paid, and its 去商城.
 */
@RunWith(RobolectricTestRunner::class)
class RedEnvelopeDialogTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
    }

    /** The activity's envelope shown over the host, and "开" tapped. */
    private fun openEnvelope(host: FragmentActivity) {
        val envelope = ARouter.getInstance().build("/userCenter/RedEnvelopeDialog").withInt("bundleData", 501)
                .navigation() as DialogFragment
        envelope.show(host.supportFragmentManager, "redEnvelope")
        AppDriver.settle()
        envelope.requireView().findViewById<TextView>(R.id.dialog_red_envelope_open).performClick()
        AppDriver.follow(host)
    }

    /** Envelope 501's coupon as the backend hands it over. */
    private fun coupon501(): CouponsEntity {
        val seed = backend.find("skyCoupons", "activityId", 501)!!
        return CouponsEntity(seed.getInt("countDown"), seed.getString("couponNumber"), seed.getString("couponValue"), null,
                seed.getString("orderValue"), seed.getString("upgradeCouponValue"), seed.getString("upgradeValue"))
    }

    /** Drawn as a device draws it, the view shows something (a countdown: its digit backgrounds). */
    private fun drawsSomething(view: View): Boolean {
        val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(drawn))
        return (0 until drawn.width).any { drawn.getPixel(it, drawn.height / 2) != 0 }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun openedEnvelopeOffersTheUpgradeAndHandsItsPaymentToThePayService() {
        val host = AppDriver.open(FragmentActivity::class.java, Intent(app, FragmentActivity::class.java)) as FragmentActivity
        openEnvelope(host)
        val payment = (host.supportFragmentManager.findFragmentByTag("redPaymentEnvelop") as DialogFragment).requireView()
        val submit = payment.findViewById<TextView>(R.id.red_payment_money_submit)
        assertEquals("支付99元，红包翻倍至400元", submit.text.toString())
        assertTrue(drawsSomething(payment.findViewById(R.id.red_payment_countdown)))

        submit.performClick()
        AppDriver.follow(host)

        val order = backend.table("orders").last()
        assertEquals("法律职业资格 · 系统精讲班", order.getString("itemTitle"))
        assertEquals("pay service unavailable, order ${order.getString("orderNumber")} stays unpaid (FM_WEIXIN, 99)",
                ShadowLog.getLogsForTag("PaymentLauncher").last().msg)
        assertEquals("UNPAID", order.getString("paymentStatus"))

        // the envelope was the user's once: a second "开" hands over no second coupon
        (host.supportFragmentManager.findFragmentByTag("redPaymentEnvelop") as DialogFragment).dismissAllowingStateLoss()
        openEnvelope(host)
        assertEquals(listOf("RE-2024-001-10001"), backend.filter("skyCoupons", "userId", "10001").map { it.getString("couponNumber") })
        assertTrue(AppDriver.toastTexts().contains(app.getString(R.string.red_envelope_error)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun thePaidEnvelopeFallsWithItsUpgradedValueAndItsCountdownAndItsButtonOpensTheMall() {
        // shown as the payment dialog shows it once paid (the pay stand-in never is), with envelope 501's coupon
        val host = AppDriver.open(FragmentActivity::class.java, Intent(app, FragmentActivity::class.java)) as FragmentActivity
        val falling = ARouter.getInstance().build("/userCenter/FallingRedEnvelopDialog").withSerializable("bundleData", coupon501())
                .navigation() as DialogFragment
        falling.show(host.supportFragmentManager, "redEnvelopResult")
        AppDriver.settle()

        assertEquals("400元", falling.requireView().findViewById<TextView>(R.id.total_money).text.toString())
        assertTrue(drawsSomething(falling.requireView().findViewById(R.id.countdown_view)))
        falling.requireView().findViewById<View>(R.id.to_the_mall).performClick()
        assertTrue(AppDriver.follow(host) is MallActivity)
    }

    @Test
    fun theUpgradePagesMyCouponsLinkTouchedWhereItIsDrawnOpensTheUsersCoupons() {
        // nothing in the app opens the page yet: it is started as it reads its coupon
        val page = AppDriver.open(RedEnvelopeActivity::class.java,
                Intent(app, RedEnvelopeActivity::class.java).putExtra("bundleData", coupon501() as Parcelable))
        assertTrue(MallDriver.touch(page, page.findViewById(R.id.red_envelope_desc)) is CouponListActivity)
    }
}
