/*
 * Loads recommended tiny classes for the current user into an observable list that the home layout
 * watches. A load replaces the list contents asynchronously through a JSON array callback. Two
 * user actions are gated behind login: each logs an event and then opens the full list screen or
 * reloads, and a logged-out user is sent to login instead.
 */
package com.zenvetia.mall.tinyclass

import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.network.NetConstants
import com.zenvetia.core.net.http.callback.JsonArrayCallback
import com.zenvetia.core.network.request.HttpRequestFactory
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.StatisticsUtils
import org.json.JSONArray

class HomeTinyClassViewModel(context: Context) : ViewModel() {
    val classList = ObservableArrayList<TinyClassEntity>()
    private var context: Context = context
    private val pageName = "home_page"

    fun loadClassList() {
        val callback = object : JsonArrayCallback() {
            override fun onResponse(response: JSONArray?, id: Int) {
                if (response == null) {
                    // A null body is routed to the callback's error path, and the list is not
                    // touched in this branch.
                    onError(null, null, 0)
                    return
                }
                // A subclass token keeps the element type at runtime so that Gson can build
                // TinyClassEntity items.
                val type: TypeToken<List<TinyClassEntity>> = ClassListTypeToken()
                val list = JsonUtils.fromJson<List<TinyClassEntity>>(response.toString(), type)
                // Clearing and then adding replaces the contents, but observers are notified
                // twice: once for the removal when the list was non-empty, and once for the
                // insertion.
                classList.clear()
                classList.addAll(list)
            }
        }
        val call = HttpRequestFactory.create()
        call.url(NetConstants.getBaseUrl() + "/bit16/ko/index/recommendPrivateClassList")
        val userId = AccountUtils.getUserId(context)
        // The current user's id is sent with every load request.
        call.addParam("zenvetiaUserId", userId)
        call.build().execute(callback)
    }

    fun openClassList() {
        if (AccountUtils.isLogin(context)) {
            StatisticsUtils.onEvent(context, "click_ec_all", pageName)
            val intent = Intent()
            intent.setClass(context, TinyClassListActivity::class.java)
            context.startActivity(intent)
        } else {
            UserNavigator.launchLogin(context)
        }
    }

    private class ClassListTypeToken : TypeToken<List<TinyClassEntity>>()

    fun reloadClassList() {
        if (AccountUtils.isLogin(context)) {
            StatisticsUtils.onEvent(context, "click_ec_change", pageName)
            loadClassList()
        } else {
            UserNavigator.launchLogin(context)
        }
    }
}
