package com.zenvetia.mall.order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.melsanor.sdjg.lite.AppDriver
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.MallDriver
import com.zenvetia.mall.R
import com.zenvetia.mall.mall.classdetail.ClassDetailActivity
import com.zenvetia.mall.order.agreement.AgreementActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The order a class type's sign-up ends in (ITEM-701, ¥3980, two free insurances), priced by the
 * backend stand-in from its records: user 10001's coupon CP-1 (¥200 from ¥1000) is taken when
 * the price reaches its threshold, and kept on the order; the cashier (收银台) it opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class OrderTotalsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private lateinit var coupon: String
    private lateinit var cashier: Activity

    @Before
    fun setUp() {
        backend = AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
        coupon = backend.find("mallCoupons", "couponNumber", "CP-1").toString()
    }

    @After
    fun tearDown() {
        backend.table("mallCoupons").apply { removeIf { it.optString("couponNumber") == "CP-1" }; add(JSONObject(coupon)) }
    }

    /** Signs up to ITEM-701 from its class detail and submits the order; returns the stored order (the cashier then shows). */
    private fun order(): JSONObject {
        val orders = backend.table("orders").size
        val detail = AppDriver.open(ClassDetailActivity::class.java, ClassDetailActivity.newIntent(app, "ITEM-701", 11, "广东省", 1701))
        detail.findViewById<android.view.View>(R.id.iv_sign_up_class_detail).performClick()
        val confirm = AppDriver.follow(detail) as OrderConfirmActivity
        // the agreement is read and agreed to, and its screen answers the order screen
        MallDriver.tap(MallDriver.tap(confirm, app.getString(R.string.mall_order_agree)), "同意")
        shadowOf(confirm).receiveResult(Intent(app, AgreementActivity::class.java), Activity.RESULT_OK, null)
        // 提交订单 is a bar across the foot of the screen
        val submit = MallDriver.find(confirm.window.decorView, app.getString(R.string.mall_order_submit))!!
        val at = IntArray(2).also { submit.getLocationOnScreen(it) }
        assertEquals(listOf(confirm.window.decorView.width, confirm.window.decorView.height), listOf(submit.width, at[1] + submit.height))
        cashier = MallDriver.touch(confirm, submit)
        assertEquals(AppDriver.toastTexts().toString(), orders + 1, backend.table("orders").size)
        return backend.table("orders").last()
    }

    @Test
    fun theCouponIsTakenOffAndKeptOnTheOrder() {
        val order = order()

        assertEquals(3780.0, order.getDouble("totalAmount"), 0.001)
        assertEquals("CP-1", order.getString("couponNumber"))
        assertEquals("USED", backend.find("mallCoupons", "couponNumber", "CP-1")!!.getString("couponStatus"))
    }

    @Test
    fun theCashiersBarShowsItsTitleAndItsBackLeavesTheUnpaidOrderOnceAsked() {
        order()

        assertTrue(cashier.findViewById<TextView>(R.id.actionbarTitle).run { isShown && text.toString() == "收银台" })
        cashier.findViewById<View>(R.id.actionbarButtonBack).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.leave_btn).performClick()
        assertTrue(cashier.isFinishing)
    }

    @Test
    fun aCouponAboveThePriceIsNotTaken() {
        backend.find("mallCoupons", "couponNumber", "CP-1")!!.put("orderValue", 5000.0)

        val order = order()

        assertEquals(3980.0, order.getDouble("totalAmount"), 0.001)
        assertEquals("", order.getString("couponNumber"))
    }
}
