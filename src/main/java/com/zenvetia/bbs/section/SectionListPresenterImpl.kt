/*
 * Fetches the college list and passes it to the attached view. The JSON array is parsed into
 * ConcernedAlbumsEntity items. After detach drops the view, late callbacks reach nothing and do
 * nothing.
 */
package com.zenvetia.bbs.section

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.greendao.dao.ConcernedAlbumsEntity
import com.zenvetia.core.net.http.callback.JsonArrayCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.JsonUtils
import okhttp3.Call
import org.json.JSONArray

/**
 * Asks the backend for the colleges ("bbs/album/list"); a failed request shows the no-network view.
 */
class SectionListPresenterImpl(private val context: Context, private var view: SectionListView?) : SectionListPresenter {

    override fun loadSections() {
        RequestFactory.newRequest().url("bbs/album/list").build().execute(object : JsonArrayCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                view?.showNoNetwork()
            }

            override fun onResponse(response: JSONArray?, id: Int) {
                val albums = JsonUtils.fromJson(response?.toString(), object : TypeToken<List<ConcernedAlbumsEntity>>() {})
                // A null parse result becomes an empty list, so showSections never receives null.
                view?.showSections(albums ?: emptyList())
            }
        })
    }

    override fun detach() {
        view = null
    }
}
