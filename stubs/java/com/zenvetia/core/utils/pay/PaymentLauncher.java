// Stand-in for the payment service (WeChat/Alipay pay SDKs), which cannot be had here: it takes
// the request and never completes a payment, so every order stays unpaid.
package com.zenvetia.core.utils.pay;

import android.content.Context;
import android.util.Log;

/**
 * Hands a payment to the pay service. This stand-in answers unpaid: nothing is charged and no
 * success is ever reported.
 */
public class PaymentLauncher {
    private static final String TAG = "PaymentLauncher";

    public void pay(Context context, PayReqParam param) {
        Log.i(TAG, "pay service unavailable, order " + param.getOrderNumber() + " stays unpaid ("
                + param.getPayMethodCode() + ", " + param.getPayAmountInput() + ")");
    }

    public void launch(Context context, PayReqParam param) {
        pay(context, param);
    }

    /**
     * The callback hears that nothing was paid: the payment counts as cancelled.
     */
    public void pay(Context context, PayReqParam param, PaymentCallback callback) {
        pay(context, param);
        if (callback != null) {
            callback.onCancel();
        }
    }
}
