package com.zenvetia.mall.order.success

/** Loads a paid order to show it. */
interface PaySuccessPresenter {
    fun requestOrderInfo(orderNumber: String)
}
