/*
 * Pure unit checks, with no Android runtime, of the formatters used by the mall: amounts,
 * countdowns, coupon captions and exam months.
 */
package com.zenvetia.mall.helper

import com.zenvetia.mall.coupon.CouponBinder
import com.zenvetia.mall.mall.detail.ExamTimeHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the mall's checkout, coupons and course detail rest on. */
class CheckoutRulesTest {

    @Test
    fun amountsShowTwoDecimalsAndAcceptAtMostTwo() {
        assertEquals("99.50", AmountFormatter.format(99.5))
        // 0.125 shows as "0.13", so a half at the third decimal rounds up.
        assertEquals("0.13", AmountFormatter.format(0.125))
        // A trailing point with no decimals still counts as valid input while the user types.
        assertTrue(AmountFormatter.isValidAmount("12."))
        assertTrue(AmountFormatter.isValidAmount("12.34"))
        assertFalse(AmountFormatter.isValidAmount("12.345"))
        assertFalse(AmountFormatter.isValidAmount("-1"))
    }

    @Test
    fun countdownsAndTimeCaptions() {
        // 3,723,000 ms is 1 h 2 min 3 s.
        assertEquals("01:02:03", CountDownHelper.format(3_723_000))
        // 90,000,000 ms is 25 hours, so the hours do not wrap at a day.
        assertEquals("25:00:00", CountDownHelper.format(90_000_000))
        // A negative time shows as zero.
        assertEquals("00:00:00", CountDownHelper.format(-5))
        val day = 24 * 60 * 60 * 1000L
        assertEquals("已过期", CouponBinder.formatTimeCaps(1000, 1000))
        assertEquals("今天到期", CouponBinder.formatTimeCaps(day - 1, 0))
        // Three and a half days show as "3天后到期", so part days are dropped.
        assertEquals("3天后到期", CouponBinder.formatTimeCaps(3 * day + day / 2, 0))
    }

    @Test
    fun examPeriodsShowTheirMonth() {
        assertEquals("4月", ExamTimeHelper.format("2021年4月"))
        assertEquals("4月", ExamTimeHelper.format("2021.04"))
        assertEquals("10月", ExamTimeHelper.format("10月"))
        // The surrounding spaces are trimmed.
        assertEquals("待定", ExamTimeHelper.format(" 待定 "))
    }
}
