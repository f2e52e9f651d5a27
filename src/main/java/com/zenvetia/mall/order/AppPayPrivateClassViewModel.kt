/*
 * Runs two multipart requests against the API base URL for the signed-in user. One writes the
 * entrance-test result code into rs. The other fetches a class teacher's WeChat QR URL for a
 * private class and hands it to a caller-supplied callback. The private class id sits in a
 * companion field shared by every instance, so setPrivateClassId must be called before
 * loadPrivateClassWechatQr; otherwise the request carries whatever id was set last, or the initial
 * value.
 */
package com.zenvetia.mall.order

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.ResultCallback
import com.zenvetia.core.net.http.callback.DefaultJsonCallback
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.net.request.RequestMode
import com.zenvetia.core.utils.AccountUtils
import okhttp3.Call
import org.json.JSONObject

open class AppPayPrivateClassViewModel(application: Application) : AndroidViewModel(application) {

    companion object {

        /**
         * Process-wide state: every instance reads the same value, it outlives any single view
         * model, and the last write wins.
         */
        private var privateClassId = ""

        fun setPrivateClassId(classId: String) {
            privateClassId = classId
        }
    }

    /**
     * 入学测试接口返回的 rs，请求失败时为 0
     */
    val rs: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * 加载入学测试
     */
    fun loadEntranceTest() {
        val request = RequestFactory.generate()
        request.url(NetEnv.getApiBaseUrl(), "/bit16/entranceTest/get")
        val userId = AccountUtils.getUserId(getApplication())
        request.addParam("zenvetiaUserId", userId)
        request.setFormType(RequestMode.FormType.MultipartFormType)
        request.build()

        request.call().execute(object : JsonCallback() {

            override fun onError(call: Call?, e: Exception?, id: Int) {
                rs.value = 0
            }

            override fun onResponse(json: JSONObject?, id: Int) {
                // A null body and a missing "rs" key both give 0, because optInt returns 0 when
                // the key is absent; for example {"rs":2} gives 2 and {} gives 0.
                rs.value = json?.optInt("rs") ?: 0
            }
        })
    }

    /**
     * 获取微信二维码
     * @param callback 异步回调
     */
    fun loadPrivateClassWechatQr(callback: ResultCallback<String>) {
        val request = RequestFactory.generate()
        request.url(NetEnv.getApiBaseUrl(), "/bit16/ko/privateClassDetail")
        val userId = AccountUtils.getUserId(getApplication())
        request.addParam("zenvetiaUserId", userId)
        request.addParam("privateClassId", privateClassId)
        request.setFormType(RequestMode.FormType.MultipartFormType)
        request.build()

        request.call().execute(object : DefaultJsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                // The base class's own error handling runs first. A null exception is replaced
                // with a plain Exception so the caller always gets a non-null error.
                super.onError(call, e, id)
                callback.onError(e ?: Exception())
            }

            override fun onResponse(json: JSONObject?, id: Int) {
                // The isNull check matters because optString on a JSON null returns the text
                // "null", which would pass the empty check below and be treated as a URL.
                val qrUrl = if (json == null || json.isNull("classTeacherWxUrl")) null else json.optString("classTeacherWxUrl")
                // A missing field, a JSON null or an empty string all go to the error branch, so
                // onSuccess only ever gets a non-empty URL.
                if (qrUrl.isNullOrEmpty()) {
                    callback.onError(Exception("无教师二维码"))
                } else {
                    callback.onSuccess(qrUrl)
                }
            }
        })
    }
}
