/*
 * Sends the order confirmation's requests and hands each answer to an OrderResultCallback. The
 * coupon, insurance and province lookups check the cleared flag on both the error path and the
 * response path, so once clear() is called no callback method runs for their answers still in
 * flight. Insurance and province answers are read by resultCallback from a resultMessage object.
 * The coupon answer is judged by CouponResultEntity's own success flag and data. The order answer
 * goes to CreateOrderCallback together with the context.
 */
package com.zenvetia.mall.order

import android.content.Context
import android.text.TextUtils
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.net.request.RequestMode
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.mall.entity.CouponInfoEntity
import com.zenvetia.mall.entity.CouponResultEntity
import com.zenvetia.mall.entity.CreateOrderRequestEntity
import com.zenvetia.mall.entity.InsuranceRelativeInfo
import com.zenvetia.mall.entity.OrderResultEntity
import com.zenvetia.mall.entity.ServiceResultEntity
import okhttp3.Call
import org.json.JSONObject

/**
 * The order confirmation's requests: the coupons and insurances of the item, its service
 * provinces, and the order itself. Answers that arrive after clear() are dropped.
 */
class OrderConfirmModel {

    /** One request's result: onSuccess with the parsed data, else onError (no answer) or onFailure (refused). */
    abstract class OrderResultCallback<T> {
        /**
         * Gets the parsed data; it is called only when the answer counted as a success.
         */
        abstract fun onSuccess(result: T)

        /**
         * No answer came (a network or request error); does nothing unless overridden.
         */
        open fun onError() {}

        /**
         * An answer came but was not a success or carried no usable data; does nothing unless
         * overridden.
         */
        open fun onFailure() {}
    }

    /**
     * Set only by clear() and never reset, so answers stay dropped for the rest of this model's
     * life.
     */
    private var cleared = false

    fun loadCoupon(itemNo: String, userId: String, callback: OrderResultCallback<CouponInfoEntity>) {
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/tradeApi/coupon/optimalCoupon")
        builder.addParam("itemNo", itemNo)
        builder.addParam("stuId", userId)
        builder.build().enqueue(object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                if (!cleared) callback.onError()
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                if (cleared) return
                // The whole response is parsed as a CouponResultEntity; success needs both its
                // isSuccess flag and non-null data, and anything else, including a null parse
                // result, goes to onFailure.
                val result = JsonUtils.fromJson(response?.toString(), CouponResultEntity::class.java)
                val data = result?.data
                if (result != null && result.isSuccess && data != null) callback.onSuccess(data) else callback.onFailure()
            }
        })
    }

    fun loadInsurance(itemPrice: Double, itemNo: String, callback: OrderResultCallback<InsuranceRelativeInfo>) {
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/product/api/insurance/relativeInfo")
        builder.addParam("itemNo", itemNo)
        builder.addParam("itemPrice", itemPrice)
        builder.build().enqueue(resultCallback(callback, InsuranceRelativeInfo::class.java))
    }

    fun loadProvince(itemNo: String, callback: OrderResultCallback<ServiceResultEntity>) {
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/product/api/service/protocolRule")
        builder.addParam("itemNo", itemNo)
        builder.build().enqueue(resultCallback(callback, ServiceResultEntity::class.java))
    }

    /**
     * Posted as a common form. returnUrl and couponNumber are sent only when not empty, while the
     * other fields, loanCouponNumber included, are always added. insurances goes as one JSON
     * string, and the answer is handled by CreateOrderCallback.
     */
    fun createOrder(context: Context, order: CreateOrderRequestEntity, callback: OrderResultCallback<OrderResultEntity>) {
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/tradeApi/trade/createOrder")
        builder.addParam("channelCode", NetEnv.getAppKey())
        builder.addParam("orderType", order.orderType)
        builder.addParam("stuId", order.stuId)
        builder.addParam("totalAmount", order.totalAmount)
        if (!TextUtils.isEmpty(order.returnUrl)) {
            builder.addParam("returnUrl", order.returnUrl)
        }
        builder.addParam("bizDate", order.bizDate)
        builder.addParam("itemNo", order.itemNo)
        builder.addParam("provinceId", order.provinceId)
        builder.addParam("itemTitle", order.itemTitle)
        builder.addParam("itemPrice", order.itemPrice)
        builder.addParam("insureAmount", order.insureAmount)
        builder.addParam("insurances", JsonUtils.toJson(order.insurances))
        builder.addParam("couponAmount", order.couponAmount)
        if (!TextUtils.isEmpty(order.couponNumber)) {
            builder.addParam("couponNumber", order.couponNumber)
        }
        builder.addParam("loanCouponNumber", order.loanCouponNumber)
        builder.setFormType(RequestMode.FormType.CommonType)
        builder.build().enqueue(CreateOrderCallback(context, callback))
    }

    /** Drops the answers still to come; the screen is going away. */
    fun clear() {
        cleared = true
    }

    /** Reads {"rs":1,"resultMessage":data} into a T; any other answer is a failure. */
    private fun <T> resultCallback(callback: OrderResultCallback<T>, type: Class<T>) = object : JsonCallback() {
        override fun onError(call: Call?, e: Exception?, id: Int) {
            if (!cleared) callback.onError()
        }

        override fun onResponse(response: JSONObject?, id: Int) {
            if (cleared) return
            val data = response?.optJSONObject("resultMessage")
            // Example: {"rs":1,"resultMessage":{...}} is parsed into a T and passed to onSuccess;
            // {"rs":0} or an array resultMessage (optJSONObject gives null) goes to onFailure.
            val result = if (response?.optInt("rs") == 1 && data != null) JsonUtils.fromJson(data.toString(), type) else null
            if (result != null) callback.onSuccess(result) else callback.onFailure()
        }
    }
}
