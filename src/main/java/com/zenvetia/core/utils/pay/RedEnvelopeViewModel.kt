/*
 * Runs a coupon checkout. redeemCoupon posts the coupon for the current user, and a successful
 * reply's orderNo goes into orderNumberData. The observer registered in init answers each new
 * order number with loadCheckout, whose PaymentEntity lands in paymentData. startPayment then
 * reads the stored order number, so it relies on this chain having run first.
 */
package com.zenvetia.core.utils.pay

import android.app.Application
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.AppStrings
import com.zenvetia.core.ext.LiveDataUtils
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.JsonResponseCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.net.request.RequestMode
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.ToastUtils
import okhttp3.Call
import org.json.JSONObject

class RedEnvelopeViewModel(application: Application) : AndroidViewModel(application) {

    val orderNumberData: MutableLiveData<String> = MutableLiveData()
    val paymentData: MutableLiveData<PaymentEntity?> = MutableLiveData()
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    var couponCode: String? = null

    override fun onCleared() {
        super.onCleared()
    }

    fun redeemCoupon(coupon: String) {
        // LiveData's setValue must run on the main thread, so redeemCoupon must be called from it.
        loadingState.value = true
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/upgradeSkyCoupon")
        builder.addParam("zenvetiaUserId", AccountUtils.getUserId(getApplication()))
        builder.addParam("couponNumber", coupon)
        builder.prepare()

        builder.setFormType(RequestMode.FormType.MultipartFormType)
        builder.build().enqueue(object : JsonCallback() {
            override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
                ToastUtils.showResource(this@RedEnvelopeViewModel.getApplication(), AppStrings.no_network_for_lite)
                loadingState.value = false
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                // A null reply or an empty JSON object carries no status, so the loading flag is
                // cleared without showing a toast.
                if (response == null || response.length() < 1) {
                    loadingState.value = false
                    return
                }
                // optInt gives 0 when rs is missing, so only an explicit 1 counts as success.
                // Anything else shows the server's rsdesp text, which is empty if that key is
                // absent.
                if (response.optInt("rs") == 1) {
                    val rsult = (response.optJSONObject("resultMessage"))
                    if (rsult != null && rsult.has("orderNo")) {
                        // Setting the value fires the observer from init, which starts
                        // loadCheckout with this order number.
                        orderNumberData.value = rsult.optString("orderNo")
                    }
                    loadingState.value = false
                } else {
                    ToastUtils.showMessage(this@RedEnvelopeViewModel.getApplication(), response.optString("rsdesp"))
                    loadingState.value = false
                }
            }
        })
    }

    init {
        // Load the checkout details whenever a new order number arrives
        orderNumberData.observeForever {
            // A null or empty order number, such as an orderNo key holding an empty string, skips
            // the request and only clears the loading flag.
            if (!it.isNullOrEmpty()) {
                loadCheckout(it)
            } else {
                loadingState.value = false
            }
        }
    }

    fun startPayment(amountForPay: String, payMethodCode: String, activity: FragmentActivity) {
        val payLauncher = PaymentLauncher()
        val parma: PayReqParam = PayReqParam.create(activity, payMethodCode)
        // Uses the order number last stored by redeemCoupon's success path.
        parma.orderNumber = (LiveDataUtils.valueOf(orderNumberData))
        parma.payAmountInput = amountForPay
        payLauncher.pay(activity, parma)
    }

    fun loadCheckout(orderId: String) {
        val builder = RequestFactory.newBuilder()
        builder.setFullUrl(NetEnv.getZenvetiaApi() + "/tradeApi/trade/loadCheckout")
        builder.addParam("orderNumber", orderId)
        builder.addParam("termType", "mobileApp")
        builder.prepare()
        builder.setFormType(RequestMode.FormType.CommonType)
        builder.useJson()
        builder.buildJsonRequest().enqueue(object : JsonResponseCallback<PaymentEntity>() {
            override fun isSuccess(s: String?): Boolean {
                // Only the exact status string "1" counts as success. TextUtils.equals returns
                // false for null, so a missing status is treated as failure.
                return TextUtils.equals(s, "1")
            }

            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                super.onError(call, e, id)
                ToastUtils.showResource(this@RedEnvelopeViewModel.getApplication(), AppStrings.no_network_for_lite)
                loadingState.value = false
            }

            override fun onResponse(entity: PaymentEntity?, id: Int) {
                // A non-null entity replaces paymentData for its observers. A null one only clears
                // the loading flag.
                if (entity != null) {
                    paymentData.value = entity
                } else {
                    loadingState.value = false
                }
            }

        })
    }
}
