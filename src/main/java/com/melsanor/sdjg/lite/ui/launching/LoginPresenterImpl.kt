/*
 * Turns each login step into a POST through one shared helper, post, which adds the device uuid
 * and the channel code. The helper sends both answers and transport errors back to the LoginView.
 * The code login and the WeChat login each check their special rs value first, and then pass
 * everything else to onLoginAnswer. onLoginAnswer stores the user, starts the IM session and
 * reports success, or else reports the answer's rsdesp.
 */
package com.melsanor.sdjg.lite.ui.launching

import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.router.messageservice.IMCallback
import okhttp3.Call
import org.json.JSONObject

/**
 * LoginPresenter against the backend. A login answer's resultMessage is the user, stored as the
 * logged-in user; rs 2 means the code was wrong, rs 3 that a WeChat user has no phone bound yet.
 */
class LoginPresenterImpl(private val view: LoginView) : LoginPresenter {

    override fun sendSmsCode(phone: String, type: Int) {
        post("/login/userManage/sendSmsCode.action", mapOf("mobile" to phone, "type" to type)) { response ->
            val ok = response?.optInt("rs") == 1
            // Only rs 1 counts as sent. The smsToken is handed over even on failure, as an empty
            // string when the answer has none, and a failure also shows rsdesp.
            view.onSmsCodeResult(ok, response?.optJSONObject("resultMessage")?.optString("smsToken") ?: "")
            if (!ok) view.onLoginFailed(response?.optString("rsdesp"))
        }
    }

    override fun loginByCode(phone: String, code: String, smsToken: String) {
        // rs 2 is split off before the generic path, so the view can treat a wrong code apart from
        // other failures. A null answer falls through to onLoginFailed with a null message.
        post("/login/userManage/loginByCode.action", mapOf("mobile" to phone, "code" to code, "smsToken" to smsToken)) { response ->
            if (response?.optInt("rs") == 2) view.onCodeVerifyFailed() else onLoginAnswer(response)
        }
    }

    override fun wxLogin(code: String) {
        // rs 3 sends the view to bind a phone instead of logging in.
        post("/login/userManage/wxLogin.action", mapOf("code" to code)) { response ->
            if (response?.optInt("rs") == 3) view.goBindPhone() else onLoginAnswer(response)
        }
    }

    private fun onLoginAnswer(response: JSONObject?) {
        val user = response?.optJSONObject("resultMessage")
        // rs 1 alone is not enough: without a resultMessage object the login still counts as
        // failed.
        if (response?.optInt("rs") == 1 && user != null) {
            UserUtils.saveLoginInfo(view.getContext(), user)
            // the IM session starts with the app's: the user's IM id, user id, device and channel 1
            (ARouter.getInstance().build("/message/IMCallbackImpl").navigation() as? IMCallback)?.loginWithDeviceInfo(
                    UserUtils.getImId(view.getContext()), UserUtils.toIntId(UserUtils.getUserId(view.getContext())),
                    UserUtils.getDeviceUUID(view.getContext()), 1)
            view.onLoginSuccess()
        } else {
            view.onLoginFailed(response?.optString("rsdesp"))
        }
    }

    private fun post(path: String, params: Map<String, Any>, onAnswer: (JSONObject?) -> Unit) {
        val builder = RequestFactory.newBuilder()
        builder.url(NetEnv.getZenvetiaApi(), path)
        params.forEach { (key, value) -> builder.putParams(key, value) }
        // These are added after each step's own parameters, so every request carries the same
        // deviceUUID and channelCode.
        builder.putParams("deviceUUID", UserUtils.getDeviceUUID(view.getContext()))
        builder.putParams("channelCode", NetEnv.getAppKey())
        builder.tag(view.getContext())
        builder.build().execute(object : JsonCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                onAnswer(response)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                view.onLoginFailed(e?.message)
            }
        })
    }
}
