/*
 * Checks that redeeming a coupon through RedEnvelopeViewModel makes two calls in order. The first
 * sends the coupon code, and the second loads the checkout for the order number that the first
 * answer returns. A MockWebServer takes the place of the API through a system property that is set
 * before each test and cleared after it. The queued answers are served in the order they were
 * queued.
 */
package com.zenvetia.core.utils.pay

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.zenvetia.core.net.NetEnv
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedEnvelopeViewModelTest {
    /**
     * One server per test instance. JUnit makes a new instance for each test, so queued answers
     * never leak between tests.
     */
    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start()
        System.setProperty(NetEnv.API_PROPERTY, server.url("/").toString())
    }

    @After
    fun stopServer() {
        // The property is cleared before the server goes down, so nothing built later still points
        // at the closed port.
        System.clearProperty(NetEnv.API_PROPERTY)
        server.shutdown()
    }

    @Test
    fun redeemedCouponLoadsTheCheckoutOfItsOrder() {
        // Served to the first request, the redeem call. Its orderNo feeds the second call.
        server.enqueue(MockResponse().setBody("""{"rs":1,"resultMessage":{"orderNo":"A42"}}"""))
        // Served to the second request. Here rs comes as a string, while the first answer gives it
        // as a number.
        server.enqueue(MockResponse().setBody(
            """{"rs":"1","resultMessage":{"orderNumber":"A42","itemTitle":"Law","orderTime":3,"waitPaidAmount":99.5}}"""))
        val model = RedEnvelopeViewModel(RuntimeEnvironment.getApplication())

        model.redeemCoupon("COUPON-7")
        // Waits up to five seconds for the request. A null result means it never came, and the !!
        // then fails the test.
        val redeem = server.takeRequest(5, TimeUnit.SECONDS)!!
        // The answers are handled off the main thread and posted back, so the looper must run
        // before the LiveData values are set.
        idleUntil { model.paymentData.value != null }

        assertEquals("/bit16/ko/upgradeSkyCoupon", redeem.path)
        assertEquals(true, redeem.body.readUtf8().contains("COUPON-7"))
        assertEquals("/tradeApi/trade/loadCheckout", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        assertEquals("A42", model.orderNumberData.value)
        assertEquals(99.5, model.paymentData.value!!.waitPaidAmount!!, 0.0)
    }

    /**
     * Runs the main looper every 10 ms until the condition holds or five seconds pass. A timeout
     * does not fail by itself, and the assertions that follow report it.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
