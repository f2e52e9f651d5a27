package com.zenvetia.mall.mall.classdetail

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.greendao.entity.ClassDetailProductBriefEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.mall.entity.ClassDetailEntity
import com.zenvetia.mall.entity.InsuranceShowInfo
import okhttp3.Call
import org.json.JSONObject

/**
 * Loads what ClassDetailActivity shows of one class type (item) in one region: its detail, its
 * brief (features, service, target, audience) and its insurances. Each answer is
 * {"rs":1,"resultMessage":data}; a failed detail clears the screen's detail, the others are left out.
 */
class ClassDetailLoader(private val activity: ClassDetailActivity, private val itemNo: String?, private val regionId: Int) {

    fun loadClassDetail() {
        request("/product/api/item/detail") { data ->
            activity.showClassDetail((data as? JSONObject)?.let { Gson().fromJson(it.toString(), ClassDetailEntity::class.java) })
        }
    }

    fun loadProductBrief() {
        request("/product/api/item/brief") { data ->
            (data as? JSONObject)?.let { activity.showProductBrief(Gson().fromJson(it.toString(), ClassDetailProductBriefEntity::class.java)) }
        }
    }

    fun loadInsuranceInfo() {
        request("/product/api/insurance/relativeInfo") { data ->
            val list = (data as? JSONObject)?.optJSONArray("insuranceShowInfoList")?.let {
                Gson().fromJson<List<InsuranceShowInfo>>(it.toString(), object : TypeToken<List<InsuranceShowInfo>>() {}.type)
            }
            activity.showInsurance(list ?: emptyList())
        }
    }

    /** The class video starts by itself on Wi-Fi only. */
    fun shouldAutoPlay(): Boolean = DensityUtils.isWifiConnected(activity)

    private fun request(path: String, onData: (Any?) -> Unit) {
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), path)
        builder.addParam("itemNo", itemNo ?: "")
        builder.addParam("regionId", regionId)
        builder.build().enqueue(object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                onData(null)
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                onData(if (response?.optInt("rs") == 1) response.opt("resultMessage") else null)
            }
        })
    }
}
