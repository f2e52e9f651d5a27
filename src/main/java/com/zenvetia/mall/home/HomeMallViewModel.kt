/*
 * Holds the state behind the mall header as data-binding observables that the layout watches: the
 * current province, the category and banner lists, and flags for the consult entry and banner
 * visibility. Construction starts everything. It injects the channel service, sets the consult
 * flag, mirrors province changes into ProvinceHolder, resolves the province from cache, server or
 * device location, fires the category and banner requests, and registers for CityChangeEvent.
 * Network callbacks write their results back into the observables, and click handlers route to web
 * pages, the tiny class list, MallActivity, login or consult chat. unregisterEventBus must be
 * called to drop the EventBus registration.
 */
package com.zenvetia.mall.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.common.util.UriUtil
import com.zenvetia.core.ChatLauncher
import com.zenvetia.core.ChatType
import com.zenvetia.core.CityChangeEvent
import com.zenvetia.core.ProvinceHolder
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.HttpClient
import com.zenvetia.core.net.http.callback.JsonArrayCallback
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.service.channelservice.SingleChannelService
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.DistrictModel
import com.zenvetia.core.utils.JsonCacheLoader
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.LocationInfo
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.EventTracker
import com.zenvetia.mall.R
import com.zenvetia.mall.entity.CategoryEntity
import com.zenvetia.mall.mall.MallActivity
import com.zenvetia.mall.tinyclass.TinyClassListActivity
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class HomeMallViewModel(val context: Context) {
    /**
     * Filled by ARouter inject in init; when it stays null, checkConsultSession hides the consult
     * entry for logged-in users.
     */
    @Autowired(name = "/message/SingleChannelServiceImpl")
    @JvmField
    var channelService: SingleChannelService? = null

    private val pageName = "home_page"
    val provinceName: ObservableField<String> = ObservableField("北京市")
    val provinceId: ObservableInt = ObservableInt(4)
    /**
     * True for students, who get their province by user id; everyone else is matched by device
     * location.
     */
    private val hasLocatedCity: ObservableBoolean = ObservableBoolean(false)

    val hotCategories: ObservableArrayList<CategoryEntity> = ObservableArrayList()
    val categories: ObservableArrayList<CategoryEntity> = ObservableArrayList()

    val categoriesLoaded: ObservableBoolean = ObservableBoolean(false)
    val showConsult: ObservableBoolean = ObservableBoolean(false)
    val banners: ObservableArrayList<JSONObject> = ObservableArrayList()
    val bannerVisible: ObservableBoolean = ObservableBoolean(false)

    /**
     * Session of the first consult chat found by checkConsultSession, later passed to
     * pushConsultSession; it stays 0 until one is found.
     */
    private var consultSessionId: Int = 0

    init {
        // Injection must come before checkConsultSession, which reads channelService.
        ARouter.getInstance().inject(this)
        checkConsultSession()
        // Listeners are bound before resolveProvince, so any province it sets, even synchronously,
        // reaches ProvinceHolder.
        bindProvinceListeners()
        hasLocatedCity.set(AccountUtils.isStudent(context))
        resolveProvince()
        loadCategories()
        loadBanners()
        registerEventBus()

        // ObservableBoolean notifies only on a real change, so the show event is recorded once per
        // false-to-true switch, not on every banner load.
        bannerVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (bannerVisible.get()) {
                    StatisticsUtils.recordAction(context, "hm_banner_show", pageName)
                }
            }
        })
    }

    private fun resolveProvince() {
        if (hasLocatedCity.get())
            loadProvinceByStudent()
        else
            matchProvinceByLocation()
    }

    // Reads the cached province first and falls back to the server
    private fun loadProvinceByStudent() {
        // The cache key is this url plus the user id, the same key that fetchProvinceFromServer
        // saves under.
        val url = NetEnv.getHomeApiDomain() + "/homepage/getProvinceByStuId"
        JsonCacheLoader.loadCache(context, url, AccountUtils.getUserId(context), object : JsonCacheLoader.JsonCacheCallback {
            override fun onLoaded(jsonObject: JSONObject?) {
                if (jsonObject == null) {
                    fetchProvinceFromServer()
                    return
                }
                val proName = jsonObject.optJSONObject("data")?.optString("provinceName")
                val proId = jsonObject.optJSONObject("data")?.optInt("provinceId") ?: 0
                // A cached entry with no name, or with an id of 0 or below, counts as a miss.
                if (TextUtils.isEmpty(proName) || proId <= 0) {
                    fetchProvinceFromServer()
                } else {
                    provinceName.set(proName)
                    provinceId.set(proId)
                }
            }
        })
    }

    /**
     * Compares only the first two characters of the located province name with each
     * DistrictModel.provinces entry, whose items hold a name at index 0 and an Int id at index 1.
     * The loop does not stop at a match, so the last matching entry wins. With no location or no
     * match, the current province stays.
     */
    private fun matchProvinceByLocation() {
        val locationInfo = LocationInfo.getInstance().getProvinceName()
        if (!TextUtils.isEmpty(locationInfo))
            for (data in DistrictModel.provinces) {
                if (locationInfo.substring(0, 2) == (data[0] as String).substring(0, 2)) {
                    provinceName.set(data[0] as String)
                    provinceId.set(data[1] as Int)
                }
            }
    }

    private fun fetchProvinceFromServer() {
        val url = NetEnv.getHomeApiDomain() + "/homepage/getProvinceByStuId"
        HttpClient.newBuilder()
                .apply {
                    setUrl(url)
                    addUserParams(context)
                }
                .build()
                .execute(object : ResultMessageCallback() {
                    // Any failure, including the empty or invalid responses routed here from
                    // onResponse, falls back to device location.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        matchProvinceByLocation()
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        if (response == null) {
                            onError(null, null, 0)
                            return
                        }
                        // The response is cached for four days
                        JsonCacheLoader.saveCache(
                                context, url, AccountUtils.getUserId(context), 4 * 24 * 60 * 60 * 1000.toLong(), response)
                        // The data is checked only after saving, so an invalid response is cached
                        // too; loadProvinceByStudent then treats it as a miss and comes back here.
                        // The lifetime is 345,600,000 ms, computed as a Long because of the Long
                        // factor.
                        val proName = response?.optJSONObject("data")?.optString("provinceName")
                        val proId = response?.optJSONObject("data")?.optInt("provinceId") ?: 0
                        if (TextUtils.isEmpty(proName) || proId <= 0) {
                            onError(null, null, 0)
                        } else {
                            provinceName.set(proName)
                            provinceId.set(proId)
                        }
                    }
                })
    }

    private fun bindProvinceListeners() {
        // Pushes the defaults right away, so ProvinceHolder holds a value before any lookup
        // finishes.
        ProvinceHolder.getInstance().setProvinceName(provinceName.get()!!)
        ProvinceHolder.getInstance().setProvinceId(provinceId.get())

        provinceName.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                ProvinceHolder.getInstance().setProvinceName(provinceName.get()!!)
            }
        })

        provinceId.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                ProvinceHolder.getInstance().setProvinceId(provinceId.get())
            }
        })
    }

    private fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread. The event is tracked every time, but only a non-empty name
     * paired with a positive id replaces the province.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeProvince(event: CityChangeEvent) {
        EventTracker.trackEvent(context, "app_change_goods_province")
        if (!TextUtils.isEmpty(event.provinceName) && event.provinceId > 0) {
            provinceName.set(event.provinceName)
            provinceId.set(event.provinceId)
        }
    }

    // Logged-out users always see the consult entry
    fun checkConsultSession() {
        if (!AccountUtils.isLoggedIn(context)) {
            showConsult.set(true)
            return
        }
        // A logged-in user sees the entry only when the service returns a session list whose first
        // element is non-null; every other case hides it.
        if (channelService != null) {
            val session = channelService?.getSessionsByChatType(ChatType.SKYNET_CONSULT)
            if (ListUtils.isNotEmpty(session) && session != null) {
                val entity = session[0]
                if (entity != null) {
                    consultSessionId = entity.sessionId
                    showConsult.set(true)
                    return
                }
            }
        }
        showConsult.set(false)
    }

    /**
     * Logged-in users open the session stored by checkConsultSession; everyone else goes to login.
     */
    fun startConsult() {
        if (AccountUtils.isLoggedIn(context)) {
            channelService!!.pushConsultSession(consultSessionId, ChatType.SKYNET_CONSULT)
        } else {
            UserNavigator.toLogin(context)
        }

    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    fun openCitySelector() {
        StatisticsUtils.recordActionWithUser(context, "Click_city", "newhomepage", AccountUtils.getUserId(context))
        // Opens the city picker for a result with request code 111, so context must be an
        // Activity.
        ChatLauncher.buildCitySelect()
                .withString("currentCityName", provinceName.get())
                .withBoolean("fromHomeMall", true)
                .navigation(context as Activity, 111)
    }

    fun loadBanners() {
        val callback = object : JsonArrayCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                bannerVisible.set(false)
            }

            override fun onResponse(response: JSONArray?, id: Int) {
                // A null or empty array counts as an error: bannerVisible goes false and the
                // previous banners stay in the list. Elements that are not JSON objects are
                // skipped.
                if (response != null && response.length() >= 1) {
                    val size = response.length()
                    banners.clear()
                    for (i in 0 until size) {
                        response.optJSONObject(i)?.let { banners.add(it) }
                    }
                    // Banners show only for logged-in users with at least one parsed entry.
                    bannerVisible.set(!ListUtils.isEmpty(banners) && AccountUtils.isLoggedIn(context))
                    return
                }
                onError(null, null, 0)
            }
        }

        RequestFactory.newBuilder()
                .apply {
                    setUrl(NetEnv.getKnowledgeApiDomain() + "/bit16/ko/index/bannerList")
                    putParams("zenvetiaUserId", AccountUtils.getUserId(context))
                    // Both banner types go in one comma-joined parameter; userSource is sent only
                    // when the user has a channel.
                    putParams("type", "hotShopSubject,commonH5")
                    val channel = AccountUtils.getUserInfo(context).channel
                    if (!TextUtils.isEmpty(channel))
                        putParams("userSource", channel)
                }
                .build()
                .execute(callback)
    }

    fun loadCategories() {

        // Only onResponse is overridden, so a failed request leaves both lists and
        // categoriesLoaded unchanged.
        val callback = object : ResultMessageCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                if (response == null) {
                    return
                }
                val jsonArray = response.optJSONArray("list")
                val moreIconUrl = response.optString("morePicUrl")
                // MORE and COURSE_9_9 come from CategoryEntity; their icons are set here before
                // they are appended to the hot list.
                val more = CategoryEntity.MORE
                more.categoryIcon = moreIconUrl
                val course99 = CategoryEntity.COURSE_9_9
                course99.categoryIcon = UriUtil.getUriForResourceId(
                        R.drawable.layout_home_mall_draw_course_category).toString()
                val jsonArrayCategories = CategoryEntity.parseJsonArray(jsonArray)
                if (null != jsonArrayCategories) {
                    categories.clear()
                    hotCategories.clear()
                    categories.addAll(jsonArrayCategories)
                    // With more than three categories the hot list holds five items: seven parsed
                    // give c0, c1, c2, course, more. With three or fewer, two give c0, c1, course
                    // and no more entry. The full list gets every parsed category.
                    if (jsonArrayCategories.size > 3) {
                        hotCategories.addAll(jsonArrayCategories.subList(0, 3))
                        hotCategories.add(course99)
                        hotCategories.add(more)
                    } else {
                        hotCategories.addAll(jsonArrayCategories)
                        hotCategories.add(course99)
                    }
                    // Set last, so the layout's listener reads both lists only after they are
                    // filled.
                    categoriesLoaded.set(true)
                }
            }
        }

        RequestFactory.newBuilder()
                .apply {
                    setUrl(NetEnv.getKnowledgeApiDomain() + "/bit16/ko/sunland/app/knowLedgeBaseCategoryList")
                    addCommonParams()
                }
                .build()
                .execute(callback)
    }

    fun onCategoryClick(index: Int, categoryEntity: CategoryEntity) {
        // Logged-in users with an organization id above 0 get only a toast and no navigation.
        if (AccountUtils.isLoggedIn(context) && AccountUtils.getOrganizationId(context) > 0) {
            ToastUtils.showToast(context, "请下载示例教育APP")
            return
        }

        // Fallbacks for an unset province: a null name becomes "北京" and an id of 0 becomes 4.
        val provinceNameTemp = provinceName.get() ?: "北京"
        val provinceIdTemp = provinceId.get().let { if (it == 0) 4L else it.toLong() }

        StatisticsUtils.recordActionWithId(context, categoryEntity.actionKey, "newhomepage", categoryEntity.categoryId)

        // Branches are checked in order: a non-empty h5Url wins over a category id of -1, and
        // everything else opens MallActivity.
        when {
            categoryEntity.h5Url.isNotEmpty() -> ARouter.getInstance()
                    .build("/app/ZenvetiaWebActivity")
                    .withString("url", categoryEntity.h5Url)
                    .navigation()
            categoryEntity.categoryId == -1 -> {
                if (AccountUtils.isLoggedIn(context)) {
                    StatisticsUtils.recordAction(context, "click_small_lesson", pageName)
                    val intent = Intent()
                    intent.setClass(context, TinyClassListActivity::class.java)
                    context.startActivity(intent)
                } else {
                    UserNavigator.toLogin(context)
                }
                // Recorded on both the logged-in path and the login path.
                StatisticsUtils.recordAction(context, "click_cheaplesson", "home_page")
            }
            else -> {
                // The whole categories list goes along with the entry's index in it ("more" opens the first).
                context.startActivity(MallActivity.newIntent(context, categories, provinceIdTemp, categories.indexOf(categoryEntity).coerceAtLeast(0), provinceNameTemp))
            }
        }
    }
}
