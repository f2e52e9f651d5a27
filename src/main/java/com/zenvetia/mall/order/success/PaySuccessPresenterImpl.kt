/*
 * Requests the checkout of one order as a JSON request and passes three of its values to the paid
 * order's view, or reports an error.
 */
package com.zenvetia.mall.order.success

import android.text.TextUtils
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.request.JsonResponseCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.pay.PaymentEntity
import okhttp3.Call

/**
 * Reads the order's checkout: its course, number and the amount paid.
 */
class PaySuccessPresenterImpl(private val view: PaySuccessView) : PaySuccessPresenter {

    override fun requestOrderInfo(orderNumber: String) {
        val builder = RequestFactory.newBuilder()
        builder.setFullUrl(NetEnv.getZenvetiaApi() + "/tradeApi/trade/loadCheckout")
        builder.addParam("orderNumber", orderNumber)
        builder.addParam("termType", "mobileApp")
        builder.buildJsonRequest().enqueue(object : JsonResponseCallback<PaymentEntity>() {
            // Only the code "1" counts as success for this request.
            override fun isSuccess(code: String?): Boolean = TextUtils.equals(code, "1")

            override fun onError(call: Call, e: Exception, id: Int) {
                view.showError()
            }

            override fun onResponse(response: PaymentEntity?, id: Int) {
                // A null entity is treated the same as a failed request.
                if (response == null) {
                    view.showError()
                    return
                }
                // Missing fields fall back to an empty course name, the order number that was
                // asked for, and 0.0 paid.
                view.showPaySuccess(response.itemTitle ?: "", response.orderNumber ?: orderNumber,
                        response.paidUpAmount ?: 0.0)
            }
        })
    }
}
