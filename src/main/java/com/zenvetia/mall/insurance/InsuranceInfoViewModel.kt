/*
 * Fetches insurance details for one item and region and exposes them as observable fields for data
 * binding. The init block starts the request and sets the fields to placeholder values. When the
 * response arrives, handleResponse fills premium from the top-level detail, and region, coverage,
 * max coverage and subjects from the first region entry. Finally it sets addView so the activity
 * can add subject rows.
 */
package com.zenvetia.mall.insurance

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.zenvetia.core.IViewModel
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.okhttp.callback.JsonObjectCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.mall.entity.InsuranceDetailEntity
import com.zenvetia.mall.entity.SubjectResultEntity
import org.json.JSONObject

class InsuranceInfoViewModel(var context: Context, itemNo: String?, regionId: Int, insuranceNo: String) : IViewModel {

    val premium: ObservableField<String>
    val region: ObservableField<String>
    val coverage: ObservableField<String>
    val maxCoverage: ObservableField<String>
    val subjectList: ObservableArrayList<SubjectResultEntity>
    val subjectLabel: ObservableField<String>
    val addView: ObservableBoolean

    init {

        // The request is enqueued before the fields are assigned, which relies on the callback
        // arriving after init completes, since handleResponse writes those fields.
        getInsuranceInfo(itemNo, regionId, insuranceNo)
        premium = ObservableField("¥ ")
        region = ObservableField("")
        coverage = ObservableField("¥ ")
        maxCoverage = ObservableField("¥ ")
        subjectList = ObservableArrayList()
        subjectLabel = ObservableField("")
        addView = ObservableBoolean(false)
    }

    private fun getInsuranceInfo(itemNo: String?, regionId: Int, insuranceNo: String) {
        val callback = object : JsonObjectCallback() {
            override fun onResponse(response: JSONObject?, statusCode: Int) {
                handleResponse(response)
            }
        }
        val builder = RequestFactory.apiBuilder()
        builder.baseUrl(NetEnv.getZenvetiaApi(), "/product/api/insurance/detail/info")
        builder.run {
            addParam("itemNo", itemNo ?: "")
            addParam("regionId", regionId)
            addParam("insuranceNo", insuranceNo)
            addCommonParams()
            addSignature()
            build()
        }.enqueue(callback)
    }

    private fun getPrice(value: Double): String {
        // toInt truncates toward zero, so 199.99 becomes "¥ 199".
        val price = value.toInt()
        val sb = StringBuilder()
        sb.append("¥ ").append(price)
        return sb.toString()
    }

    fun handleResponse(jsonObject: JSONObject?) {
        val json = jsonObject?.optJSONObject("returnInsuranceInfo")
        val detail: InsuranceDetailEntity? = json?.let { JsonUtils.fromJson(json.toString(), InsuranceDetailEntity::class.java) }
        // A missing returnInsuranceInfo object or a null parse result leaves every field at its
        // placeholder and addView false.
        if(detail == null) return
        premium.set(getPrice(detail.premium))

        val infoList = detail.retrunInsuranceInfoByRegionList
        // With no region entries, only premium is updated and addView is never set, so no subject
        // rows appear.
        if(ListUtils.isEmpty(infoList)) return
        val result = infoList[0]
        region.set(result.regionName)
        coverage.set(getPrice(result.coverage))
        maxCoverage.set(getPrice(result.maxCoverage))
        // A null subject list skips this block, but addView is still set, with the label left
        // empty.
        result.subjectInfoList?.let{
            subjectList.addAll(it)
            subjectLabel.set("投保科目(${subjectList.size})：")
        }
        addView.set(true)
    }
}
