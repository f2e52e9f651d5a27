package com.zenvetia.core.ui.base

open class BaseLazyLoadFragment : BaseFragment() {

    private var isUserVisible: Boolean = false
    /**
     * lazyLoad runs only when both flags are true, whichever callback sets the second one.
     */
    private var isResumed: Boolean = false

    /**
     * calls lazyLoad when the fragment is visible to the user and resumed
     */
    private fun checkLazyLoad() {
        if (isUserVisible && isResumed) lazyLoad()
    }

    /**
     * This can run lazyLoad again on every resume while the fragment is visible.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        checkLazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        checkLazyLoad()
    }

    /**
     * called when the fragment is visible to the user and resumed
     */
    protected open fun lazyLoad() {

    }
}
