/*
 * Loads an order's checkout, keeps the returned PaymentEntity, and answers the amount getters from
 * it, with 0.0 before a load succeeds or for a missing field. A successful load also resets the
 * amount to pay now to the whole unpaid amount, and updatePayAmount clamps every later input
 * against that same unpaid amount.
 */
package com.zenvetia.mall.presenter

import android.app.Activity
import android.text.TextUtils
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.JsonResponseCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.net.request.RequestMode
import com.zenvetia.core.utils.pay.PaymentEntity
import com.zenvetia.mall.helper.AmountFormatter
import okhttp3.Call
import org.json.JSONObject

class PaymentPresenterImpl(private val view: PaymentView) : PaymentPresenter {
    /**
     * Null until the first successful load; each later load replaces it.
     */
    private var entity: PaymentEntity? = null
    private var payAmount = 0.0

    override fun loadPaymentInfo(orderId: String) {
        val builder = RequestFactory.newBuilder()
        builder.setFullUrl(NetEnv.getZenvetiaApi() + "/tradeApi/trade/loadCheckout")
        builder.addParam("orderNumber", orderId)
        builder.addParam("termType", "mobileApp")
        builder.prepare()
        builder.setFormType(RequestMode.FormType.CommonType)
        builder.buildJsonRequest().enqueue(object : JsonResponseCallback<PaymentEntity>() {
            override fun isSuccess(code: String?): Boolean = TextUtils.equals(code, "1")

            override fun onError(call: Call, e: Exception, id: Int) {
                view.showNetworkError()
            }

            override fun onResponse(response: PaymentEntity?, id: Int) {
                if (response == null) {
                    view.showNetworkError()
                    return
                }
                entity = response
                // Must come after entity is set, so that getUnpaidAmount reads the new checkout;
                // the pay amount then starts as the whole unpaid sum.
                payAmount = getUnpaidAmount()
                view.showContent()
                view.showPaymentInfo(response)
            }
        })
    }

    /**
     * The cancel answer is not waited for: the request is queued, and if the view is an Activity
     * it is finished at once.
     */
    override fun cancelPay(orderId: String) {
        val builder = RequestFactory.newBuilder()
        builder.setFullUrl(NetEnv.getZenvetiaApi() + "/tradeApi/trade/cancelPay")
        builder.addParam("orderNumber", orderId)
        builder.prepare()
        builder.buildJsonRequest().enqueue(object : JsonCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
            }
        })
        (view as? Activity)?.finish()
    }

    override fun getTotalAmount(): Double = entity?.totalAmount ?: 0.0

    override fun getPaidAmount(): Double = entity?.paidUpAmount ?: 0.0

    override fun getUnpaidAmount(): Double = entity?.waitPaidAmount ?: 0.0

    override fun updatePayAmount(amount: String): String {
        val unpaid = getUnpaidAmount()
        // Example with 300 unpaid: "450" gives 300 with add disabled, "-5" gives 0 with subtract
        // disabled, and "abc" keeps the previous amount, clamped again. Before a load, unpaid is
        // 0, so every input gives 0 and both buttons are disabled.
        val value = amount.toDoubleOrNull() ?: payAmount
        payAmount = Math.min(Math.max(value, 0.0), unpaid)
        view.setAddMoneyEnabled(payAmount < unpaid)
        view.setSubtractMoneyEnabled(payAmount > 0)
        return AmountFormatter.format(payAmount)
    }
}
