package com.zenvetia.core.ui.base

import androidx.fragment.app.Fragment

/**
 * The base of the app's fragments.
 */
open class BaseFragment : Fragment() {
    /** The loading dialog of the fragment's activity. */
    open fun showLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    open fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    /** The fragment became visible to the user (a subclass calls it from its visibility hint). */
    protected open fun onVisible() {
    }

    /** The fragment stopped being visible to the user. */
    protected open fun onInvisible() {
    }
}
