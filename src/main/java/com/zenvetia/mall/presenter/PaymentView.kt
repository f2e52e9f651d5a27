package com.zenvetia.mall.presenter

import com.zenvetia.core.utils.pay.PaymentEntity

/**
 * The checkout screen as the payment presenter drives it. The two checkout screens name the same
 * steps differently; each name hands on to the other, so a screen overrides one of each pair.
 */
interface PaymentView {
    fun showPaymentInfo(viewEntity: PaymentEntity): Unit = bindViewEntity(viewEntity)

    fun bindViewEntity(viewEntity: PaymentEntity): Unit = showPaymentInfo(viewEntity)

    fun showContent(): Unit = showDataView()

    fun showDataView(): Unit = showContent()

    fun showNetworkError(): Unit = showNoNetworkView()

    fun showNoNetworkView(): Unit = showNetworkError()

    fun hideContent()

    fun setAddMoneyEnabled(enabled: Boolean)

    fun setSubtractMoneyEnabled(enabled: Boolean)
}
