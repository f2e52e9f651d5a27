/*
 * Loads an item's agreement for a province with one request and hands it to the view in one of two
 * forms. detach() clears the view; because every call on the view is null-safe, answers arriving
 * afterwards are dropped.
 */
package com.zenvetia.mall.order.agreement

import com.google.gson.reflect.TypeToken
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.mall.entity.AgreementEntity
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

/**
 * Asks the backend for the agreement: a resultMessage array is shown as sections, an object's
 * "content" as an HTML page; anything else, or no answer, is an error.
 */
class AgreementPresenterImpl(private var view: AgreementView?) : AgreementPresenter {

    override fun loadAgreement(itemNo: String?, provinceId: Int) {
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/product/api/agreement/detail")
        // A null itemNo is sent as an empty string.
        builder.addParam("itemNo", itemNo ?: "")
        builder.addParam("provinceId", provinceId)
        builder.build().enqueue(object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                view?.showError()
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                // Only rs 1 keeps resultMessage. A JSONArray is parsed with Gson into sections,
                // and an object's non-empty content string is shown as a page. An object with
                // empty or absent content, or any other value, is reported as an error.
                val data = if (response?.optInt("rs") == 1) response.opt("resultMessage") else null
                val content = (data as? JSONObject)?.optString("content")
                when {
                    data is JSONArray -> view?.showAgreement(
                            com.google.gson.Gson().fromJson<List<AgreementEntity>>(data.toString(),
                                    object : TypeToken<List<AgreementEntity>>() {}.type))
                    !content.isNullOrEmpty() -> view?.showAgreement(content)
                    else -> view?.showError()
                }
            }
        })
    }

    override fun detach() {
        view = null
    }
}
