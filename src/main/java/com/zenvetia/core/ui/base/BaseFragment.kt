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
}
