package com.zenvetia.bbs.home

/**
 * The bar that holds the tab buttons: it knows the selected tab, whether a tab animation is
 * playing, and selects the tab a button reports.
 */
interface HomeTabHost {
    fun getSelectedIndex(): Int

    fun isAnimating(): Boolean

    fun onTabClick(index: Int)
}
