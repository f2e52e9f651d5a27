package com.zenvetia.mall.mall

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.entity.MajorEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import okhttp3.Call
import org.json.JSONObject

/**
 * Loads the majors (the commodities) of one mall category in one region for MallFragment: an
 * empty or failed answer shows the fragment's empty view.
 */
class MallPresenter(private var fragment: MallFragment?) {

    fun load(categoryId: Long, regionId: Long) {
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/sunland/app/majorList")
        builder.addParam("categoryId", categoryId)
        builder.addParam("regionId", regionId)
        builder.build().enqueue(object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                fragment?.reload()
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                val array = if (response?.optInt("rs") == 1) response.optJSONArray("resultMessage") else null
                val majors: MutableList<MajorEntity>? = array?.let {
                    Gson().fromJson(it.toString(), object : TypeToken<MutableList<MajorEntity>>() {}.type)
                }
                if (majors.isNullOrEmpty()) fragment?.reload() else fragment?.setCommodityEntities(majors)
            }
        })
    }

    /** The fragment is going away: later answers are dropped. */
    fun release() {
        fragment = null
    }
}
