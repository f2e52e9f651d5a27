package com.zenvetia.core.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The base of the app's fragments.
 */
open class BaseFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }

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
