package com.zenvetia.mall.order.success

/** The paid order's screen as PaySuccessPresenter drives it. */
interface PaySuccessView {
    fun showPaySuccess(courseName: String, orderNumber: String, amount: Double)

    fun showError()
}
