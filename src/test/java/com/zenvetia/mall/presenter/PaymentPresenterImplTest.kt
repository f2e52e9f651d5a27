/*
 * Tests how the payment presenter clamps and formats the amount to pay, against an in-process
 * backend. setUp starts the server, points NetEnv.API_PROPERTY at it and seeds one order. Each
 * test builds a presenter on the recording view, loads an order, and runs the main looper until
 * the view hears back. The view object records what the presenter shows and how it sets the two
 * money buttons, and the asserts read those records.
 */
package com.zenvetia.mall.presenter

import android.app.Application
import android.os.Looper
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.utils.pay.PaymentEntity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The checkout's amount to pay now follows the order the backend serves and stays within it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentPresenterImplTest {
    private val server = BackendServer()
    private var shown: PaymentEntity? = null
    private var failed = false
    /**
     * Index 0 holds the add-money button's last enabled state and index 1 the subtract-money
     * button's.
     */
    private val buttons = BooleanArray(2)
    private val view = object : PaymentView {
        override fun showPaymentInfo(viewEntity: PaymentEntity) { shown = viewEntity }
        override fun showContent() {}
        override fun showNetworkError() { failed = true }
        override fun hideContent() {}
        override fun setAddMoneyEnabled(enabled: Boolean) { buttons[0] = enabled }
        override fun setSubtractMoneyEnabled(enabled: Boolean) { buttons[1] = enabled }
    }

    @Before
    fun setUp() {
        // Set before any presenter is built, so the presenter's requests go to this server.
        // tearDown clears it again before stopping the server.
        System.setProperty(NetEnv.API_PROPERTY, server.start())
        // Order ZV1 owes 3000 of its 3980 total, with 980 already paid. The pay amount is kept
        // between 0 and that 3000.
        server.table("orders").add(JSONObject().put("orderNumber", "ZV1").put("itemTitle", "汉语言文学全程班")
                .put("totalAmount", 3980.0).put("paidUpAmount", 980.0).put("waitPaidAmount", 3000.0).put("orderTime", 1))
    }

    @After
    fun tearDown() {
        System.clearProperty(NetEnv.API_PROPERTY)
        server.stop()
    }

    @Test
    fun payAmountStaysBetweenNothingAndWhatIsUnpaid() {
        val presenter = PaymentPresenterImpl(view)
        presenter.loadPaymentInfo("ZV1")
        idleUntil { shown != null }

        assertEquals(3000.0, presenter.getUnpaidAmount(), 0.0)
        assertEquals(980.0, presenter.paidAmount(), 0.0)
        // 8000 is above the 3000 unpaid, so the amount comes back as 3000 with two decimals. At
        // the top, adding is turned off and subtracting on.
        assertEquals("3000.00", presenter.updatePayAmount("8000"))
        assertFalse(buttons[0])
        assertTrue(buttons[1])
        // Below zero the amount becomes 0.00 and the buttons flip: adding on, subtracting off.
        assertEquals("0.00", presenter.updateInputAmount("-2000"))
        assertTrue(buttons[0])
        assertFalse(buttons[1])
        assertEquals("1234.50", presenter.updatePayAmount("1234.5"))
    }

    @Test
    fun anUnknownOrderShowsTheNetworkError() {
        PaymentPresenterImpl(view).loadPaymentInfo("NOPE")
        idleUntil { failed }
        assertTrue(failed)
        assertEquals(null, shown)
    }

    /**
     * Polls for up to 5 s, running the main looper's queued tasks so callbacks posted from the
     * network thread reach the view. It never fails on timeout and leaves that to the asserts that
     * follow.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
