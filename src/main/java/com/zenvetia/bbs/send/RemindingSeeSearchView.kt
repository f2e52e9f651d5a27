package com.zenvetia.bbs.send

import com.zenvetia.core.span.at.AtUserEntity

/**
 * The @-user picker as its presenter drives it.
 */
interface RemindingSeeSearchView {
    fun showNetworkError()

    fun hideFooter()

    fun showLoading()

    fun showLoadFailed()

    fun showNoResult()

    fun showEmpty()

    fun showResults(result: MutableList<AtUserEntity>)
}
