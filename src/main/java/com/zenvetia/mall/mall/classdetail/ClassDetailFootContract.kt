package com.zenvetia.mall.mall.classdetail

import java.util.Date

/** What a tap on a day of the class plan changes: the month shown and the day's courses. */
interface ClassDetailFootContract {
    fun setYearMonth(year: Int, month: Int)

    fun setCourseList(date: Date)
}
