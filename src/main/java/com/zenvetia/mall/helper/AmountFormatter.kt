package com.zenvetia.mall.helper

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Money amounts of the checkout: shown with two decimals, typed with at most two.
 */
object AmountFormatter {
    private val AMOUNT = Regex("^\\d+(\\.\\d{0,2})?$")

    /** 99.5 gives "99.50"; 0.125 rounds half up to "0.13". */
    @JvmStatic
    fun format(amount: Double): String =
            BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString()

    /** Digits with an optional point and at most two decimals: "12", "12." and "12.34", not "12.345". */
    @JvmStatic
    fun isValidAmount(text: String?): Boolean = text != null && AMOUNT.matches(text)
}
