/*
 * Turns the JSON reply to an order-creation request into calls on an OrderResultCallback.
 * Transport errors, a null body, an unparsed body or a result whose isSuccess is false each end in
 * onFailure, and only a parsed, successful OrderResultEntity reaches onSuccess.
 */
package com.zenvetia.mall.order

import android.content.Context
import android.text.TextUtils
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.mall.entity.OrderResultEntity
import okhttp3.Call
import org.json.JSONObject

class CreateOrderCallback(private val context: Context, private val callback: OrderConfirmModel.OrderResultCallback<OrderResultEntity>) : JsonCallback() {
    override fun onError(call: Call?, e: Exception?, id: Int) {
        ToastUtils.showToast(context, "网络已断开，请稍后重试")
        callback.onFailure()
    }

    override fun onResponse(response: JSONObject?, id: Int) {
        if (response == null) {
            ToastUtils.showToast(context, "服务器异常")
            callback.onFailure()
            return
        }
        // The else below pairs with the isSuccess check, not the null check, so errorMsg is shown
        // only for a parsed but unsuccessful result. A null parse skips the toast and falls
        // straight to onFailure.
        val jsonUtils = JsonUtils.fromJson(response.toString(), OrderResultEntity::class.java)
        if (jsonUtils != null)
            if (jsonUtils.isSuccess) {
                callback.onSuccess(jsonUtils)
                return
            }
        else {
                if (jsonUtils != null)
                    if (!TextUtils.isEmpty(jsonUtils.errorMsg)) {
                        ToastUtils.showToast(context, jsonUtils.errorMsg)
                    }
            }
        callback.onFailure()
    }

    override fun onAfter(id: Int) {}
}
