/*
 * Fetches the KO goods list for the current user and pushes it to a KoCommodityView. loadGoods
 * shows loading, enqueues the request, and both callbacks hide loading before they do anything
 * else. A parseable answer is turned into entries, ordered by seq and reduced to their bodies.
 * detach clears the view, and every view call is null-safe, so answers that arrive after detach
 * are dropped.
 */
package com.zenvetia.mall.ko

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.mall.entity.KoGoodsBaseEntity
import okhttp3.Call
import org.json.JSONObject

/**
 * Asks the backend for the KO goods: an array of entries each wrapping one goods item in "body",
 * shown in the order of their "sequence".
 */
class KoCommodityPresenterImpl(private val context: Context, private var view: KoCommodityView?) : KoCommodityPresenter {

    override fun loadGoods() {
        view?.showLoading()
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/index/koGoodsList")
        builder.addParam("zenvetiaUserId", AccountUtils.getUserId(context))
        builder.build().enqueue(object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                view?.hideLoading()
                view?.showError()
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                view?.hideLoading()
                // Any rs other than 1, a null response or a missing array counts as a failure and
                // is shown as an error.
                val array = if (response?.optInt("rs") == 1) response.optJSONArray("resultMessage") else null
                if (array == null) {
                    view?.showError()
                    return
                }
                val entries: List<KoGoodsBaseEntity> = Gson().fromJson(array.toString(),
                        object : TypeToken<List<KoGoodsBaseEntity>>() {}.type)
                // The entries are sorted before the bodies are unwrapped, and entries with a null
                // body are dropped. For example, seq 3, 1, 2 become 1, 2, 3, and if seq 2 has no
                // body the view gets two goods.
                view?.showGoods(entries.sortedBy { it.seq }.mapNotNull { it.body })
            }
        })
    }

    override fun detach() {
        view = null
    }
}
