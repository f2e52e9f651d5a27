package com.melsanor.sdjg.lite.ui.launching

import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import okhttp3.Call
import org.json.JSONObject

/**
 * Asks the backend whether guest (tourist) mode is open, i.e. whether the login pages may offer to
 * go on without logging in; no answer counts as closed.
 */
object TouristModeChecker {

    interface TouristModeListener {
        fun onResult(override: Boolean)
    }

    fun check(listener: TouristModeListener) {
        val builder = RequestFactory.newBuilder()
        builder.url(NetEnv.getZenvetiaApi(), "/login/util/touristMode")
        builder.putParams("channelCode", NetEnv.getAppKey())
        builder.build().execute(object : ResultMessageCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                listener.onResult(response?.optBoolean("open") == true)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                listener.onResult(false)
            }
        })
    }
}
