/*
 * Builds and sends the home feed's list requests and guards their answers with a generation
 * counter. Each getter goes through load, which adds the page, request time, user id and any extra
 * fields, then wraps the caller's callback in current. The wrapper remembers the generation at
 * send time and forwards onAfter, onError and onResponse only if reset has not run since.
 */
package com.zenvetia.bbs.homefragment

import android.content.Context
import com.zenvetia.core.net.ApiConfig
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.UserUtils
import okhttp3.Call
import okhttp3.Request
import org.json.JSONObject

/**
 * Loads the community home feed's pages: hot, new and nearby posts. reset() drops the answers of
 * the requests sent before it, so a tab that was left does not fill the list of the next one.
 */
class HomePageDataSource(private val context: Context) {

    /**
     * Counts reset calls; only its equality with a value captured at send time matters.
     */
    private var generation = 0

    fun reset() {
        generation++
    }

    fun getHotPosts(page: Int, reqTime: String?, callback: ResultMessageCallback) {
        load(ApiConfig.HOT_POSTS, page, reqTime, emptyMap(), callback)
    }

    fun getNewPosts(page: Int, reqTime: String?, callback: ResultMessageCallback) {
        load(ApiConfig.FEED_URL, page, reqTime, emptyMap(), callback)
    }

    fun getNearbyPosts(
        address: String?,
        cityCode: Int,
        longitude: Double,
        latitude: Double,
        page: Int,
        reqTime: String?,
        callback: ResultMessageCallback
    ) {
        // The nearby feed sends its location as strings, and a null address becomes an empty
        // string.
        val location = mapOf(
            "address" to (address ?: ""),
            "cityCode" to cityCode.toString(),
            "longitude" to longitude.toString(),
            "latitude" to latitude.toString()
        )
        load(ApiConfig.NEARBY_POSTS, page, reqTime, location, callback)
    }

    private fun load(path: String, page: Int, reqTime: String?, extra: Map<String, String>, callback: ResultMessageCallback) {
        // A null reqTime is sent as an empty string, and extra fields are added after the common
        // ones.
        val builder = RequestFactory.newRequest().url(path)
            .putInt("pageNo", page)
            .put("reqTime", reqTime ?: "")
            .put("userId", UserUtils.getUserId(context).toString())
        for ((key, value) in extra) {
            builder.put(key, value)
        }
        builder.build().execute(current(callback))
    }

    /** Passes the answer on only while no reset() came after the request was sent. */
    private fun current(callback: ResultMessageCallback): ResultMessageCallback {
        // For example, a request sent at generation 2 keeps sent = 2. After one reset, generation
        // is 3, so that request's answer is dropped.
        val sent = generation
        return object : ResultMessageCallback() {
            override fun onBefore(request: Request?, id: Int) {
                // onBefore is forwarded even after a reset, so the caller still sees every request
                // start.
                callback.onBefore(request, id)
            }

            override fun onAfter(id: Int) {
                if (sent == generation) callback.onAfter(id)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                if (sent == generation) callback.onError(call, e, id)
            }

            override fun onResponse(jsonObject: JSONObject?, id: Int) {
                if (sent == generation) callback.onResponse(jsonObject, id)
            }
        }
    }
}
