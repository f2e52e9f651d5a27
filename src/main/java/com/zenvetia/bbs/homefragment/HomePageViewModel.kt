/*
 * Drives a three-tab home feed (hot, new, nearby): it loads paged post lists through dataSource
 * into the observable posts list that the bound UI reads. Changing currentTab, whether from
 * selectTab or the saved state restored in init, fires a property callback. That callback clears
 * the list, resets dataSource and the load state, shows cached hot posts where possible and
 * requests page 1. Each tab loader is guarded by isLoading and sends the page and lastReqTime. Its
 * callback then copies pageIndex, pageCount and reqTime from the response before replacing or
 * extending posts.
 */
package com.zenvetia.bbs.homefragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenvetia.bbs.entity.NewUserEntity
import com.zenvetia.core.ChatLauncher
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.greendao.entity.PostDetailEntity
import com.zenvetia.core.net.ApiConfig
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.net.request.RequestMode
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.JsonCacheLoader
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.TimeUtils
import com.zenvetia.core.utils.ToastUtils
import com.tencent.stat.StatService
import okhttp3.Call
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * savedState is read only in init, to restore the tab that saveState wrote.
 */
class HomePageViewModel(
    private val context: Context,
    private val dataSource: HomePageDataSource,
    private val locationViewModel: HomePageLocationViewModel,
    savedState: Bundle?
) : ViewModel() {
    /**
     * Set to true when a pull-to-refresh starts.
     */
    @JvmField
    val loading = ObservableBoolean(false)
    /**
     * Set to 0 after a failure while posts is empty, 3 after a failure while posts has entries, 2
     * once pageIndex reaches pageCount, and 1 otherwise (including on reset and before each
     * request).
     */
    @JvmField
    val loadState = ObservableInt(1)
    /**
     * Starts at 0 so that init's first set to 1 or to the saved tab counts as a change and
     * notifies the tab callback. ObservableInt only notifies when the value actually changes.
     */
    @JvmField
    val currentTab = ObservableInt(0)
    /**
     * Guards the three loaders against overlapping requests. It is set before a request and
     * cleared in onAfter or on the nearby loader's early returns.
     */
    @JvmField
    val isLoading = ObservableBoolean(false)

    val newUserEntity: MutableLiveData<NewUserEntity> by lazy { MutableLiveData<NewUserEntity>() }

    /**
     * Set to false by any load error, including empty or null responses, and back to true by
     * resetLoadState; exposed through getEnabled.
     */
    private val enabled = ObservableBoolean(true)
    @JvmField
    val posts = ObservableArrayList<JSONObject>()
    /**
     * Both are overwritten from each response, and each keeps its previous value when the key is
     * absent.
     */
    @JvmField
    var pageIndex = AtomicInteger(0)
    @JvmField
    var pageCount = AtomicInteger(1)
    /**
     * Sent with every request and replaced by the response's reqTime, so later pages are requested
     * against the server's timestamp.
     */
    private var lastReqTime = AtomicReference(TimeUtils.formatDateTime(System.currentTimeMillis()))
    private var pendingPost: PostDetailEntity? = null

    // Shows the cached hot posts while the hot tab has nothing loaded yet
    private fun loadHotPostsIfEmpty() {
        // The cache only fills an empty list, and only on the hot tab; a later network page 1
        // clears these entries before adding its own.
        if (!ListUtils.isEmpty(posts)) {
            return
        }
        if (currentTab.get() != 1) {
            return
        }
        JsonCacheLoader.load(context, ApiConfig.HOT_POSTS, object : JsonCacheLoader.JsonCacheCallback {
            override fun onLoaded(jsonObject: JSONObject?) {
                if (jsonObject == null) {
                    return
                }
                // Entries are appended without clearing, relying on the empty-list check above.
                appendPosts(jsonObject.optJSONArray("resultList"))
            }

        })
    }

    fun resetLastReqTime() {
        lastReqTime.set(TimeUtils.formatDateTime(System.currentTimeMillis()))
    }

    @JvmField
    val onRefreshListener = object : OnRefreshListener {
        // Resets the timestamp to now before requesting page 1 of the current tab. If a request is
        // already running, loadPage's loader returns without sending another.
        override fun onRefresh(it: RefreshLayout) {
            loading.set(true)
            resetLoadState()
            resetLastReqTime()
            loadPage(1,1)
        }
    }

    /**
     * The callback must be registered before currentTab is set, otherwise the first tab assignment
     * would not trigger the initial load.
     */
    init {
        resetLoadState()

        observeTabChanges()

        if (savedState == null) {
            currentTab.set(1)
        } else {
            currentTab.set(savedState.getInt("currentTab", 1))
        }
    }

    private fun observeTabChanges() {
        currentTab.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                posts.clear()
                // Cleared so that the new tab's page 1 request is not blocked by a request still
                // running for the previous tab.
                isLoading.set(false)
                dataSource.reset()
                resetLoadState()
                posts.clear()
                loadHotPostsIfEmpty()
                loadPage(1,1)
            }
        })
    }

    /**
     * Guests are sent to login instead of the publish screen.
     */
    fun onPublishClick() {
        if (AccountUtils.isLoggedIn(context)) {
            StatisticsUtils.track(context, "click_tougao", "homepage")
            ChatLauncher.launch(context)
        } else {
            UserNavigator.goToLogin(context)
        }
    }

    fun resetLoadState() {
        enabled.set(true)
        loadState.set(1)
    }

    /**
     * Requests the new-posts feed. Unlike the hot and nearby loaders, it writes nothing to the
     * JSON cache.
     */
    private fun loadNewPosts(page: Int) {
        if (isLoading.get()) {
            return
        }
        isLoading.set(true)
        StatisticsUtils.track(context, "slide_feed", "fast_home_page_lite")
        val callback = object : ResultMessageCallback() {
            override fun onBefore(request: Request?, id: Int) {
                loadState.set(1)
            }

            override fun onAfter(id: Int) {
                isLoading.set(false)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                // Also called directly with nulls for null or empty responses, so those cases show
                // the same state and toast as network failures.
                loadState.set(if (ListUtils.isEmpty(posts)) 0 else 3)
                enabled.set(false)
                if (!ListUtils.isEmpty(posts)) {
                    ToastUtils.showShort(context, "获取接口失败")
                }
            }

            override fun onResponse(jsonObject: JSONObject?, id: Int) {
                StatService.trackCustomEvent(context, "homepage_post_refresh")
                if (jsonObject == null) {
                    onError(null, null, 0)
                    return
                }
                lastReqTime.set(jsonObject.optString("reqTime"))
                pageIndex.set(jsonObject.optInt("pageIndex", pageIndex.get()))
                pageCount.set(jsonObject.optInt("pageCount", pageCount.get()))
                // For example, pageIndex 3 with pageCount 3 gives 2, while pageIndex 1 with
                // pageCount 3 gives 1.
                loadState.set(if (pageIndex.get() >= pageCount.get()) 2 else 1)
                val array = jsonObject.optJSONArray("resultList")
                // An empty page counts as an error, which also sets enabled to false.
                if (array == null || array.length() < 1) {
                    onError(null, null, 0)
                    return
                }
                // Page 1 replaces the list rather than extending it, then re-adds any pending
                // post.
                if (pageIndex.get() == 1) {
                    posts.clear()
                    flushPendingPost()
                }
                appendPosts(array)
            }

        }
        dataSource.getNewPosts(page, lastReqTime.get(), callback)
    }

    private fun loadNearbyPosts(page: Int) {
        if (isLoading.get()) {
            return
        }
        isLoading.set(true)
        // Location is refreshed only for page 1. The flags below are read right after this call.
        if (page == 1) {
            locationViewModel.refreshLocation()
        }
        if (!locationViewModel.locationEnabled.get()) {
            // No request is made here, so onAfter never runs and isLoading has to be cleared by
            // hand.
            isLoading.set(false)
            if (!ListUtils.isEmpty(posts)) {
                ToastUtils.showShort(context, "获取定位失败")
            }
            return
        }
        if (!locationViewModel.located.get()) {
            isLoading.set(false)
            if (!ListUtils.isEmpty(posts)) {
                ToastUtils.showShort(context, "获取定位失败")
            }
            return
        }
        StatisticsUtils.track(context, "slide_feed", "fast_home_page_lite")
        val callback = object : ResultMessageCallback() {
            override fun onBefore(request: Request?, id: Int) {
                loadState.set(1)
            }

            override fun onAfter(id: Int) {
                isLoading.set(false)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                loadState.set(if (ListUtils.isEmpty(posts)) 0 else 3)
                enabled.set(false)
                if (!ListUtils.isEmpty(posts)) {
                    ToastUtils.showShort(context, "获取接口失败")
                }
            }

            override fun onResponse(jsonObject: JSONObject?, id: Int) {
                StatService.trackCustomEvent(context, "homepage_post_refresh")
                if (jsonObject == null) {
                    onError(null, null, 0)
                    return
                }
                pageIndex.set(jsonObject.optInt("pageIndex", pageIndex.get()))
                pageCount.set(jsonObject.optInt("pageCount", pageCount.get()))
                loadState.set(if (pageIndex.get() >= pageCount.get()) 2 else 1)
                lastReqTime.set(jsonObject.optString("reqTime"))
                // Unlike the other loaders, an empty or missing resultList is not an error here. A
                // null array is ignored by appendPosts, and pageIndex and loadState are still
                // updated.
                val array = jsonObject.optJSONArray("resultList")
                if (pageIndex.get() == 1) {
                    posts.clear()
                    flushPendingPost()
                    // Saves the nearby page 1 response under the NEARBY_POSTS cache key.
                    JsonCacheLoader.save(context, ApiConfig.NEARBY_POSTS, jsonObject)
                }
                appendPosts(array)
            }

        }
        dataSource.getNearbyPosts(
            locationViewModel.address,
            locationViewModel.cityCode,
            locationViewModel.longitude,
            locationViewModel.latitude,
            page,
            lastReqTime.get(),
            callback
        )
    }

    /**
     * Pairs with init, which reads the same key with a default of 1.
     */
    fun saveState(outState: Bundle) {
        outState.putInt("currentTab", currentTab.get())
    }

    fun getEnabled(): ObservableBoolean {
        return enabled
    }

    private fun loadHotPosts(page: Int) {
        if (isLoading.get()) {
            return
        }
        isLoading.set(true)
        StatisticsUtils.track(context, "slide_feed", "fast_home_page_lite")
        val callback = object : ResultMessageCallback() {
            override fun onBefore(request: Request?, id: Int) {
                loadState.set(1)
            }

            override fun onAfter(id: Int) {
                isLoading.set(false)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                loadState.set(if (ListUtils.isEmpty(posts)) 0 else 3)
                enabled.set(false)
                if (!ListUtils.isEmpty(posts)) {
                    ToastUtils.showShort(context, "获取接口失败")
                }
            }

            override fun onResponse(jsonObject: JSONObject?, id: Int) {
                StatService.trackCustomEvent(context, "homepage_post_refresh")
                if (jsonObject == null) {
                    onError(null, null, 0)
                    return
                }
                lastReqTime.set(jsonObject.optString("reqTime"))
                pageIndex.set(jsonObject.optInt("pageIndex", pageIndex.get()))
                pageCount.set(jsonObject.optInt("pageCount", pageCount.get()))
                loadState.set(if (pageIndex.get() >= pageCount.get()) 2 else 1)
                val array = jsonObject.optJSONArray("resultList")
                if (array == null || array.length() < 1) {
                    onError(null, null, 0)
                    return
                }
                if (pageIndex.get() == 1) {
                    posts.clear()
                    flushPendingPost()
                    // This saved page is what loadHotPostsIfEmpty shows on the next empty hot tab.
                    JsonCacheLoader.save(context, ApiConfig.HOT_POSTS, jsonObject)
                }
                appendPosts(array)
            }

        }
        dataSource.getHotPosts(page, lastReqTime.get(), callback)
    }

    /**
     * Setting the tab triggers the reload through the tab callback. Selecting the tab already
     * shown reloads nothing but is still tracked.
     */
    fun selectTab(tab: Int) {
        currentTab.set(tab)
        when (tab) {
            1 -> StatisticsUtils.track(context, "click_hot_tip", "home_page")
            2 -> StatisticsUtils.track(context, "click_new_tip", "home_page")
            3 -> StatisticsUtils.track(context, "click_near_tip", "home_page")
        }
    }

    /**
     * optJSONObject yields null for elements that are not objects, so such entries are added to
     * posts as null.
     */
    fun appendPosts(array: JSONArray?) {
        if (array == null) {
            return
        }
        for (i in 0 until array.length()) {
            posts.add(array.optJSONObject(i))
        }
    }

    // Tabs: 1 = hot, 2 = new, 3 = nearby
    fun loadPage(pageStart: Int, pageEnd: Int) {
        if (pageStart > pageEnd) {
            return
        }
        when (currentTab.get()) {
            1 -> loadHotPosts(pageStart)
            2 -> loadNewPosts(pageStart)
            3 -> loadNearbyPosts(pageStart)
        }
    }

    /**
     * Posts a multipart form with the user id, plus the channel when it is not empty. The response
     * is parsed with Gson into the NewUserEntity LiveData; errors fall through to the base
     * callback.
     */
    fun loadNewUserEntity() {
        val builder = RequestFactory.create()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/indexPopup/top")
        val userId = AccountUtils.getUserId(context)
        builder.putParams("zenvetiaUserId", userId)
        val channel = AccountUtils.getUserInfo(context).channel
        if (!TextUtils.isEmpty(channel)) {
            builder.putParams("userSource", channel)
        }
        builder.post()
        builder.setFormType(RequestMode.FormType.MultipartFormType)
        builder.build().enqueue(object : ResultMessageCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
            }

            override fun onResponse(jsonObject: JSONObject?, id: Int) {
                val type = object : TypeToken<NewUserEntity>() {}.type
                newUserEntity.value = Gson().fromJson(jsonObject.toString(), type)
            }
        })
    }

    /**
     * Serializes pendingPost with JsonUtils and re-parses it so it matches the JSONObject entries
     * in posts. On a JSONException it stays pending and is retried at the next page 1.
     */
    fun flushPendingPost() {
        if (pendingPost == null) {
            return
        }
        val json = JsonUtils.toJson(pendingPost)
        try {
            posts.add(JSONObject(json))
            pendingPost = null
        } catch (e: JSONException) {
        }
    }

}
