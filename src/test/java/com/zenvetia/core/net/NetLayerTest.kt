/*
 * Runs the app's HTTP layers against a local BackendServer: each test builds a request with
 * HttpClient, RequestFactory or HttpManager, enqueues it with a callback, and send waits until
 * Heard reports that the callback has fired. startServer points NetEnv's API property at the
 * server and installs a new OkHttpClient, and stopServer clears both and stops the server, so each
 * test gets its own base address. The /echo route stores each request in seen and answers with
 * that request's params, so a test can compare what the backend received with what the callback
 * got.
 */
package com.zenvetia.core.net

import android.app.Application
import android.os.Looper
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.net.http.HttpClient
import com.zenvetia.core.net.http.HttpManager
import com.zenvetia.core.net.http.callback.Callback
import com.zenvetia.core.net.http.callback.JsonArrayCallback
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.http.callback.ListResponseCallback
import com.zenvetia.core.net.request.RequestCall
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.net.security.SecurityInterceptor
import com.zenvetia.core.utils.UserUtils
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import okhttp3.OkHttpClient
import org.json.JSONArray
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetLayerTest {
    private val server = BackendServer()
    private val seen = ArrayList<BackendServer.Request>()

    /**
     * The element type for list parsing; title is filled from the JSON objects the /courses route
     * returns.
     */
    class Course {
        var title: String? = null
    }

    /** What a callback heard, and whether it heard it on the main thread. */
    private class Heard<T> {
        var value: T? = null
        var error: Exception? = null
        var done = false
        var onMain = false
        val progress = ArrayList<Float>()

        /**
         * Builds a plain Callback that parses the body with the given function, routes the result
         * or the error into hear, and collects each upload progress fraction.
         */
        fun callback(parse: (okhttp3.Response) -> T) = object : Callback<T>() {
            override fun parseNetworkResponse(response: okhttp3.Response, id: Int) = parse(response)
            override fun onResponse(response: T, id: Int) = hear(response, null)
            override fun onError(call: Call?, e: Exception?, id: Int) = hear(null, e)
            override fun inProgress(progress: Float, total: Long, id: Int) {
                this@Heard.progress.add(progress)
            }
        }

        fun hear(response: T?, e: Exception?) {
            value = response
            error = e
            onMain = Looper.myLooper() == Looper.getMainLooper()
            // done is set last, after value, error and onMain, because send stops waiting as soon
            // as it sees done.
            done = true
        }
    }

    @Before
    fun startServer() {
        server.route("/echo") { req -> seen.add(req); BackendServer.ok(JSONObject(req.params)) }
        // The trailing slash lets relative paths such as "echo" resolve under the server's root.
        System.setProperty(NetEnv.API_PROPERTY, server.start() + "/")
        OkHttpUtils.initClient(OkHttpClient())
    }

    @After
    fun stopServer() {
        System.clearProperty(NetEnv.API_PROPERTY)
        OkHttpUtils.initClient(null)
        server.stop()
    }

    /**
     * Alternates idling the main looper, so callbacks posted there can run, with 10 ms sleeps, for
     * up to 5 s; the callback is passed separately because each test uses its own callback type.
     */
    private fun <T> send(call: RequestCall, heard: Heard<T>, callback: Callback<*>): Heard<T> {
        call.enqueue(callback)
        val end = System.currentTimeMillis() + 5000
        while (!heard.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer", heard.done)
        return heard
    }

    /**
     * Routes a ResultMessageCallback's result or error into the given Heard.
     */
    private fun object2(heard: Heard<JSONObject>) = object : ResultMessageCallback() {
        override fun onResponse(response: JSONObject?, id: Int) = heard.hear(response, null)
        override fun onError(call: Call?, e: Exception?, id: Int) = heard.hear(null, e)
    }

    @Test
    fun relativePathsResolveAgainstTheSettingAndFormParamsArriveOnTheMainThread() {
        val heard = Heard<JSONObject>()
        val builder = HttpClient.newRequest()
        builder.url("echo")
        // The null-valued "none" is dropped and the ints arrive as strings, as the params
        // assertion below shows; the request is sent as a POST.
        builder.putParams("userId", 7).putInt("page", 2).putParams("none", null)
        send(builder.build(), heard, object2(heard))

        assertEquals("POST", seen[0].method)
        assertEquals(mapOf("userId" to "7", "page" to "2"), seen[0].params)
        assertEquals("2", heard.value!!.getString("page"))
        assertTrue(heard.onMain)
    }

    @Test
    fun jsonGetAndMultipartBodiesCarryTheirParams() {
        val json = Heard<JSONObject>()
        // Builds a JSON body from the absolute API base plus a path, instead of a relative one.
        send(RequestFactory.postJson().url(NetEnv.getZenvetiaApi(), "/echo").addParam("stuId", 3).build(), json, object2(json))
        val get = Heard<JSONObject>()
        // A GET whose value contains a space; the backend reads it back as "a b".
        send(RequestFactory.create().setApi(NetEnv.getZenvetiaApi(), "/echo").addParam("keys", "a b").get(), get, object2(get))
        // A 20000-byte file whose upload response reports its size, with the last progress value
        // reaching 1.
        val file = File.createTempFile("upload", ".txt").apply { writeText("x".repeat(20000)) }
        val upload = Heard<String>()
        val multipart = HttpManager.postForm().url(NetEnv.getUploadUrl()).addFile("data", "voice.amr", file)
        send(multipart.build(), upload, upload.callback { it.body()!!.string() })

        assertEquals("3", seen[0].params["stuId"])
        assertEquals("GET" to "a b", seen[1].method to seen[1].params["keys"])
        assertTrue(upload.value!!.contains("\"size\":20000"))
        assertEquals(1f, upload.progress.last(), 0f)
    }

    @Test
    fun encryptedBodiesReachTheBackendAsSent() {
        val app = RuntimeEnvironment.getApplication()
        // Turns on encryption and adds SecurityInterceptor as a network interceptor; the assertion
        // checks that the backend still reads the same param value the request put in.
        UserUtils.setEncryptEnabled(app, true)
        OkHttpUtils.initClient(OkHttpClient.Builder().addNetworkInterceptor(SecurityInterceptor(app)).build())
        val heard = Heard<JSONObject>()
        send(HttpClient.newBuilder().url("echo").putParam("mobile", "13800000000").build(), heard, object2(heard))

        assertEquals("13800000000", seen[0].params["mobile"])
    }

    @Test
    fun envelopesGiveTheirResultOrTheRefusal() {
        // /courses answers with an ok envelope around a one-element array, and /refuse answers
        // with a failure carrying its message.
        server.route("/courses") { BackendServer.ok(JSONArray().put(JSONObject().put("title", "Law"))) }
        server.route("/refuse") { BackendServer.fail("no such coupon") }
        val list = Heard<List<Course>>()
        send(RequestFactory.newBuilder().url("courses").build(), list, object : ListResponseCallback<List<Course>>() {
            override fun onResponse(response: List<Course>?, id: Int) = list.hear(response, null)
        })
        val array = Heard<JSONArray>()
        send(RequestFactory.newBuilder().url("courses").build(), array, object : JsonArrayCallback() {
            override fun onResponse(response: JSONArray?, id: Int) = array.hear(response, null)
        })
        val refused = Heard<JSONObject>()
        send(RequestFactory.newBuilder().url("refuse").build(), refused, object2(refused))
        val unknown = Heard<JSONObject>()
        // No route exists for "nowhere", so the error mentions 404 and is still delivered on the
        // main thread.
        send(RequestFactory.newBuilder().url("nowhere").build(), unknown, object2(unknown))

        assertEquals("Law", list.value!![0].title)
        assertEquals("Law", array.value!!.getJSONObject(0).getString("title"))
        assertTrue(refused.error!!.message!!.contains("no such coupon"))
        assertTrue(unknown.error!!.message!!.contains("404"))
        assertTrue(unknown.onMain)
    }

    @Test
    fun seededCouponBecomesAnUnpaidOrder() {
        val order = Heard<JSONObject>()
        // The first call turns the seeded coupon into an order, and the second loads that order's
        // checkout by the orderNo it returned.
        send(RequestFactory.newBuilder().url("bit16/ko/upgradeSkyCoupon").addParam("couponNumber", "RE-2024-001").build(),
                order, object2(order))
        val checkout = Heard<JSONObject>()
        send(RequestFactory.newBuilder().url("tradeApi/trade/loadCheckout").useJson()
                .addParam("orderNumber", order.value!!.getString("orderNo")).build(), checkout, object2(checkout))

        assertEquals("UNPAID", checkout.value!!.getString("paymentStatus"))
        // The new order is unpaid and waits for 99.0.
        assertEquals(99.0, checkout.value!!.getDouble("waitPaidAmount"), 0.0)
    }
}
