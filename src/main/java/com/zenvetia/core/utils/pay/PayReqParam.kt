package com.zenvetia.core.utils.pay

import android.content.Context

/**
 * What one payment asks of the pay service: the order, the amount typed in and the pay method
 * (e.g. "FM_WEIXIN").
 */
class PayReqParam private constructor(val context: Context, val payMethodCode: String) {
    var orderNumber: String? = null
    var payAmountInput: String? = null

    companion object {
        @JvmStatic
        fun create(context: Context, payMethodCode: String) = PayReqParam(context, payMethodCode)
    }
}
