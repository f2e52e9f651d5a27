package com.melsanor.sdjg.lite.ui.homepage

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.R
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * An activity's red envelope, routed as "/userCenter/RedEnvelopeDialog", against the backend
 * stand-in: "开" hands over the user's coupon, once, and paying to upgrade it reaches the pay
 * service, which leaves the order unpaid.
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

    @Test
    fun openedEnvelopeOffersTheUpgradeAndHandsItsPaymentToThePayService() {
        val host = AppDriver.open(FragmentActivity::class.java, Intent(app, FragmentActivity::class.java)) as FragmentActivity
        openEnvelope(host)
        val payment = (host.supportFragmentManager.findFragmentByTag("redPaymentEnvelop") as DialogFragment).requireView()
        val submit = payment.findViewById<TextView>(R.id.red_payment_money_submit)
        assertEquals("支付99元，红包翻倍至400元", submit.text.toString())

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
}
