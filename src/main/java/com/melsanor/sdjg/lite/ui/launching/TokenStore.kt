/*
 * Turns a one-click token into a login. The token is saved to the settings preferences and then
 * posted, with the device uuid, to the backend. On success the user is stored, OneClickLoginEvent
 * is posted, and only then does onAuthSuccess run. Any other answer, or a transport error, calls
 * onAuthFailed with rsdesp or the exception's message.
 */
package com.melsanor.sdjg.lite.ui.launching

import com.zenvetia.core.OneClickLoginEvent
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.UserUtils
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Keeps the sign-in service's one-click token and logs in with it at the backend; the callback
 * hears the outcome, and the launch screen that waits for it is told by a OneClickLoginEvent.
 */
class TokenStore(private val callback: OneClickAuthCallback) {

    fun save(token: String) {
        val context = callback.getContext()
        // The token is written before the request, so it stays saved even when the login fails.
        // apply writes it in the background.
        context.getSharedPreferences(UserUtils.SETTINGS, 0).edit().putString("oneClickToken", token).apply()
        val builder = RequestFactory.newBuilder()
        builder.url(NetEnv.getZenvetiaApi(), "/login/userManage/oneClickLogin.action")
        builder.putParams("loginToken", token)
        builder.putParams("deviceUUID", UserUtils.getDeviceUUID(context))
        builder.build().execute(object : JsonCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                val user = response?.optJSONObject("resultMessage")
                // Success needs rs 1 and a resultMessage object; rs 1 without an object fails with
                // rsdesp.
                if (response?.optInt("rs") == 1 && user != null) {
                    UserUtils.saveLoginInfo(context, user)
                    EventBus.getDefault().post(OneClickLoginEvent())
                    callback.onAuthSuccess()
                } else {
                    callback.onAuthFailed(response?.optString("rsdesp"))
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                callback.onAuthFailed(e?.message)
            }
        })
    }
}
