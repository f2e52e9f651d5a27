/*
 * Sends the course detail and sign-up requests for one productNo and activityId, both carrying the
 * user id. requestClassDetail parses an rs-1 answer into KoClassDetailEntity for the view and
 * shows a network toast otherwise. signUp shows a loading dialog first and dismisses it in both
 * callbacks, then reports success or passes the server's refusal text to the view. The view is
 * held directly, so callbacks reach it whenever they arrive.
 */
package com.zenvetia.mall.ko.detail

import com.google.gson.Gson
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.mall.entity.KoClassDetailEntity
import com.zenvetia.mall.ko.dialog.WaitForLoadingDialogFragment
import okhttp3.Call
import org.json.JSONObject

/**
 * The KO course detail requests: the detail is {"rs":1,"resultMessage":detail}; a sign-up
 * answers rs 1 on success, any other rs with the reason in rsdesp.
 */
class KoClassDetailPresenterImpl(private val view: KoClassDetailView) : KoClassDetailPresenter {

    override fun requestClassDetail(productNo: String, activityId: String) {
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/index/koGoodsDetail")
        builder.addParam("productNo", productNo)
        builder.addParam("activityId", activityId)
        builder.addParam("zenvetiaUserId", AccountUtils.getUserId(view.getActivityContext()))
        builder.build().enqueue(object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                // Both network failures and unusable answers end here with the same toast.
                ToastUtils.showToast(view.getActivityContext(), "网络不给力，请稍后重试")
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                val data = if (response?.optInt("rs") == 1) response.optJSONObject("resultMessage") else null
                if (data == null) {
                    // A wrong rs or a missing resultMessage reuses onError with null arguments, so
                    // the user sees the network toast.
                    onError(null, null, id)
                    return
                }
                view.onDataLoaded(Gson().fromJson(data.toString(), KoClassDetailEntity::class.java))
            }
        })
    }

    override fun signUp(productNo: String, activityId: String) {
        val loading = WaitForLoadingDialogFragment()
        // The dialog is shown before the request is enqueued, so it covers the whole round trip.
        loading.show(view.provideFragmentManager(), "signup")
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/index/koGoodsSignUp")
        builder.addParam("productNo", productNo)
        builder.addParam("activityId", activityId)
        builder.addParam("zenvetiaUserId", AccountUtils.getUserId(view.getActivityContext()))
        builder.build().enqueue(object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                // Dismissing with state loss allowed avoids an exception if the activity has
                // already saved its state when the answer arrives.
                loading.dismissAllowingStateLoss()
                ToastUtils.showToast(view.getActivityContext(), "网络不给力，请稍后重试")
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                loading.dismissAllowingStateLoss()
                if (response?.optInt("rs") == 1) {
                    view.onSignupSuccess()
                } else {
                    // A null response gives an empty message to the refusal dialog.
                    view.showNonSupportDialog(response?.optString("rsdesp") ?: "")
                }
            }
        })
    }
}
