package com.zenvetia.mall.mall.detail

/** Exam periods of a major, shown by their month. */
object ExamTimeHelper {
    private val MONTH = Regex("(\\d{1,2})\\s*月")
    private val DATE = Regex("\\d{4}\\D+(\\d{1,2})")

    /**
     * The month of one exam period: "2021年4月" and "2021.04" give "4月", "10月" stays "10月";
     * text without a month is returned as it is.
     */
    @JvmStatic
    fun format(period: String): String {
        val month = MONTH.find(period)?.groupValues?.get(1) ?: DATE.find(period)?.groupValues?.get(1)
        return if (month == null) period.trim() else "${month.toInt()}月"
    }
}
