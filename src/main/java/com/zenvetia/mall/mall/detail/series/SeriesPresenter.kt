package com.zenvetia.mall.mall.detail.series

/** Submits the free series lessons chosen in FreeSeriesDialog. */
interface SeriesPresenter {
    /** params: categoryId, and preCourseId when there is a previous course. */
    fun submit(params: Map<String, String>)

    fun detach()
}
