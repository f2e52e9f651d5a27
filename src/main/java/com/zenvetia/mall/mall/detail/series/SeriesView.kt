package com.zenvetia.mall.mall.detail.series

/** The free series lessons dialog as its presenter drives it. */
interface SeriesView {
    /** Shows the series again after it changed (a lesson was chosen or submitted). */
    fun refresh() {}
}
