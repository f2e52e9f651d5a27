package com.zenvetia.mall.presenter

/**
 * Loads an order's checkout and keeps its amounts: total, paid, unpaid and the amount to pay now.
 * The getX and x() names are the two checkout screens' names for the same amounts.
 */
interface PaymentPresenter {
    fun loadPaymentInfo(orderId: String)

    /** Cancels the payment of the order and leaves the checkout. */
    fun cancelPay(orderId: String)

    fun cancelOrder(orderId: String) = cancelPay(orderId)

    fun getTotalAmount(): Double

    fun getPaidAmount(): Double

    fun getUnpaidAmount(): Double

    fun totalAmount(): Double = getTotalAmount()

    fun paidAmount(): Double = getPaidAmount()

    fun unpaidAmount(): Double = getUnpaidAmount()

    /**
     * Takes the amount typed or stepped to, keeps it between 0 and the unpaid amount, updates the
     * add/subtract buttons and returns the amount as shown.
     */
    fun updatePayAmount(amount: String): String

    fun updateInputAmount(amount: String): String = updatePayAmount(amount)
}
