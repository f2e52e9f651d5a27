/*
 * Searches for users to mention, page by page, and feeds the growing result list to the view.
 * search resets paging and loads page 1, and loadMore asks for the next page while pageIndex is
 * below pageCount. Each response sets both counters from the page it answered and appends its
 * users to results; a page-1 response clears results first. A response is dropped if a newer key
 * has replaced the one it was requested for.
 */
package com.zenvetia.bbs.send

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.span.at.AtUserEntity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.UserUtils
import okhttp3.Call
import okhttp3.Request
import org.json.JSONObject

/**
 * Asks the backend for the users whose name matches the key; a new key starts from the first page,
 * loadMore asks for the next one until the last.
 */
class RemindingSeeSearchPresenterImpl(private val context: Context, private var view: RemindingSeeSearchView?) :
    RemindingSeeSearchPresenter {

    private var key = ""
    private var pageIndex = 0
    /**
     * With pageIndex 0 and pageCount 1, a loadMore before any response arrives requests page 1.
     */
    private var pageCount = 1
    /** The users of the pages loaded so far for the key, shown together. */
    private val results = mutableListOf<AtUserEntity>()

    override fun search(key: String) {
        this.key = key
        pageIndex = 0
        pageCount = 1
        load(1)
    }

    override fun loadMore() {
        // Example: after page 2 of 3 has loaded, pageIndex is 2 and pageCount is 3, so page 3 is
        // requested. Once page 3 loads, 3 < 3 fails and the footer is hidden instead.
        if (pageIndex < pageCount) load(pageIndex + 1) else view?.hideFooter()
    }

    override fun detach() {
        view = null
    }

    private fun load(page: Int) {
        if (!DensityUtils.isNetworkAvailable(context)) {
            view?.showNetworkError()
            return
        }
        // Remembers the key this request was made with, so onResponse can tell whether search has
        // since changed it.
        val requestKey = key
        RequestFactory.newRequest().url("bbs/user/search")
            .put("userId", UserUtils.getUserId(context))
            .put("key", key)
            .putInt("pageNo", page)
            .build().execute(object : ResultMessageCallback() {
                override fun onBefore(request: Request?, id: Int) {
                    view?.showLoading()
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    view?.showLoadFailed()
                }

                override fun onResponse(jsonObject: JSONObject?, id: Int) {
                    if (requestKey != key) return
                    val view = view ?: return
                    val array = jsonObject?.optJSONArray("resultList")
                    val users: MutableList<AtUserEntity> = if (array == null) mutableListOf()
                    else Gson().fromJson(array.toString(), object : TypeToken<MutableList<AtUserEntity>>() {}.type)
                    pageIndex = page
                    // The server's page count, or 1 when the body or the field is missing.
                    pageCount = jsonObject?.optInt("pageCount", 1) ?: 1
                    if (page == 1) results.clear()
                    results.addAll(users)
                    // a copy: the adapter refills its own list from it
                    view.showResults(results.toMutableList())
                    // An empty first page means nothing matched: a blank key shows the view's
                    // empty state, any other key its no-result state, and the footer is left as it
                    // is.
                    if (page == 1 && users.isEmpty()) {
                        if (key.isEmpty()) view.showEmpty() else view.showNoResult()
                        return
                    }
                    view.hideFooter()
                }
            })
    }
}
