/*
 * Drives a course-package activity screen by sending network requests and publishing their
 * outcomes through LiveData that the UI observes. loadOptCourses fetches the gift package offered
 * to the user, and joinOptCourse enrolls in an item. When the server says payment is needed,
 * joinOptCourse chains into a checkout request whose payment details land in payEntity.
 * loadTeachUnits separately fetches a package's teaching units into courses. Every failure path
 * writes a user-facing message into toastTip, and callbacks assign .value directly, which requires
 * them to run on the main thread.
 */
package com.zenvetia.mall.activities

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.ProvinceHolder
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.http.callback.ListResponseCallback
import com.zenvetia.core.net.request.JsonResponseCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.net.request.RequestMode
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.pay.PaymentEntity
import com.zenvetia.mall.StringIds
import com.zenvetia.mall.entity.ActivitiesCoursePackageEntity
import com.zenvetia.mall.entity.CourseOpenListEntity
import okhttp3.Call
import org.json.JSONObject

class CoursePackageViewModel(application: Application) : AndroidViewModel(application) {
    val coursePackage by lazy { MutableLiveData<ActivitiesCoursePackageEntity>() }
    val toastTip by lazy { MutableLiveData<String>() }
    val payEntity by lazy { MutableLiveData<PaymentEntity>() }
    /**
     * True when the join succeeded without payment, false when a checkout request was started
     * instead.
     */
    val notNeedPay by lazy { MutableLiveData<Boolean>() }
    val courses by lazy { MutableLiveData<List<CourseOpenListEntity>>() }
    var flag = false

    /**
     * When the server returns no package, tip is shown in place of the default message; a null or
     * empty tip falls back to that default.
     */
    fun loadOptCourses(koOptCourseIds: String, userSource: String, tip: String?) {
        val builder = RequestFactory.newInstance()
        builder.setBaseUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/optCourse/get")
        builder.setFormType(RequestMode.FormType.MultipartFormType)
        builder.setCommon()
        builder.addParam("optType", "activity_gift")
        builder.addParam(
            "zenvetiaUserId",
            AccountUtils.getUserId(getApplication())
        )
        // An empty id string leaves the parameter out entirely rather than sending an empty value;
        // userSource below follows the same rule.
        koOptCourseIds.apply {
            if (isNotEmpty()) {
                builder.addParam("koOptCourseIds", koOptCourseIds)
            }
        }
        userSource.apply {
            if (isNotEmpty()) {
                builder.addParam("userSource", userSource)
            }
        }
        builder.build().enqueue(object :
            ListResponseCallback<List<ActivitiesCoursePackageEntity>>() {
            override fun onResponse(data: List<ActivitiesCoursePackageEntity>?, id: Int) {
                // Only the first entity is published; a list of three packages shows data[0] and
                // ignores the other two.
                if (!data.isNullOrEmpty()) {
                    coursePackage.value = data[0]
                } else {
                    toastTip.value = (if (tip.isNullOrEmpty()) getApplication<Application>().getString(
                        StringIds.mall_activities_course_order_late
                    ) else tip)
                }
            }

            // A failed request shows a different message from the empty-result case above.
            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                toastTip.value = getApplication<Application>().getString(
                    StringIds.mall_activities_course_receive_by_teacher
                )
            }
        })
    }

    fun joinOptCourse(
        promotionPrice: String, itemNo: String,
        activityId: Int, packageId: Int
    ) {
        // Captured once so the callbacks below reuse the same Application reference.
        val application: Application = getApplication()
        val builder = RequestFactory.newInstance()
        builder.setBaseUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/sunlandActivity/optCourseJoinItem")
        builder.addParam(
            "zenvetiaUserId",
            AccountUtils.getUserId(application)
        )
        builder.addParam("promotionPrice", promotionPrice)
        builder.addParam("itemNo", itemNo)
        builder.addParam("provinceId", ProvinceHolder.getInstance().getProvinceId())
        builder.setCommon()
        builder.addParam("activityId", activityId)
        builder.addParam("packageId", packageId)
        builder.build().enqueue(object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                toastTip.value = application.getString(StringIds.no_network_for_lite)
            }

            override fun onResponse(json: JSONObject?, id: Int) {
                // A null body or a missing "rs" counts as 0 and shows the network message; any
                // code other than 1, 0 or -1 shows the network message too.
                when (json?.optInt("rs") ?: 0) {
                    // Only rs == 1 continues the flow, and handlePayResult returns early when
                    // resultMessage is absent, leaving the UI with no update at all.
                    1 ->
                        handlePayResult(json?.optJSONObject("resultMessage"))

                    0 ->
                        toastTip.value = application.getString(StringIds.no_network_for_lite)

                    -1 ->
                        toastTip.value = application.getString(StringIds.mall_activities_course_had_ordered)

                    else ->
                        toastTip.value = application.getString(StringIds.no_network_for_lite)
                }
            }
        })
    }

    /**
     * Chooses between finishing without payment and starting a checkout for the created order.
     */
    private fun handlePayResult(result: JSONObject?) {
        result ?: return
        // A missing ifNeedPay defaults to true, so a response without the flag takes the paying
        // path.
        if (result.optBoolean("ifNeedPay", true)) {
            val joinItem = result.optJSONObject("joinItemResult")
            // A missing joinItemResult or orderNumber still triggers checkout, with an empty order
            // number.
            val orderNumber = joinItem?.optString("orderNumber") ?: ""
            loadCheckout(orderNumber)
            // Set right after the checkout request is queued, so observers see false before
            // payEntity arrives.
            notNeedPay.value = false
        } else {
            notNeedPay.value = true
        }
    }

    /**
     * Fetches payment details for the order and publishes them to payEntity for the UI to start
     * payment.
     */
    private fun loadCheckout(orderNumber: String) {
        val builder = RequestFactory.newInstance()
        // Unlike the other requests, the full URL is concatenated for setUrl, and prepare plus
        // buildRequest replace build.
        builder.setUrl(NetEnv.getZenvetiaApi() + "/tradeApi/trade/loadCheckout")
        builder.addParam("orderNumber", orderNumber)
        builder.addParam("termType", "mobileApp")
        builder.setCommon()
        builder.setFormType(RequestMode.FormType.CommonType)
        builder.prepare()
        val call = builder.buildRequest()
        call.enqueue(object : JsonResponseCallback<PaymentEntity>() {

            override fun onResponse(entity: PaymentEntity?, id: Int) {
                // A null entity posts nothing and shows no message.
                entity?.let {
                    payEntity.value = it
                }
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                super.onError(call, e, id)
                toastTip.value = getApplication<Application>().getString(StringIds.no_network_for_lite)
            }

            // Only the exact code "1" counts as success; null or any other string does not.
            override fun isSuccess(code: String?): Boolean {
                return TextUtils.equals(code, "1")
            }
        })
    }

    /**
     *加载当前活动商品所在的名师面对面
     */
    fun loadTeachUnits(packageId: Int) {
        val builder = RequestFactory.newInstance()
        builder.setBaseUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/sunlandEnt/getTeachUnitsByPackageId")
        builder.addParam("packageId", packageId)
        builder.setCommon()
        val call = builder.build()
        call.enqueue(object : ListResponseCallback<List<CourseOpenListEntity>>() {
            override fun onResponse(data: List<CourseOpenListEntity>?, id: Int) {
                // A null list is published as empty, so observers always receive a non-null list.
                courses.value = data ?: emptyList()
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                toastTip.value = getApplication<Application>().getString(StringIds.no_network_for_lite)
            }
        })
    }
}
