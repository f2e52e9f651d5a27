/*
 * Requests the class plan for one item, package and province, and feeds it to a
 * ClassDetailFootPresenterView. An rs-1 answer with an object is parsed into ClassDetailFootEntity
 * and passed to setFootData. A network error, another rs or a missing object calls hideFootView
 * instead.
 */
package com.zenvetia.mall.mall.classdetail

import com.google.gson.Gson
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.mall.entity.ClassDetailFootEntity
import okhttp3.Call
import org.json.JSONObject

/**
 * Loads a class type's plan, {"rs":1,"resultMessage":{"arrangeVoList":[...],"subjectVoList":[...]}};
 * a class type without a plan, or no answer, hides the plan.
 */
class ClassDetailFootPresenter(private val view: ClassDetailFootPresenterView) {

    /**
     * The view implements this interface; only setFootData and hideFootView are called from this
     * class.
     */
    interface ClassDetailFootPresenterView {
        fun setFootData(footData: ClassDetailFootEntity?)

        fun hideContent()

        fun hideFootView()
    }

    fun loadClassDetail(itemNo: String, classType: Int, provinceId: String) {
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/product/api/item/classPlan")
        builder.addParam("itemNo", itemNo)
        // The class type is sent under the parameter name packageId.
        builder.addParam("packageId", classType)
        builder.addParam("provinceId", provinceId)
        builder.build().enqueue(object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                view.hideFootView()
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                val data = if (response?.optInt("rs") == 1) response.optJSONObject("resultMessage") else null
                if (data == null) {
                    view.hideFootView()
                    return
                }
                // Gson fills only the fields present in the JSON, so a missing list stays at the
                // entity's default.
                view.setFootData(Gson().fromJson(data.toString(), ClassDetailFootEntity::class.java))
            }
        })
    }
}
