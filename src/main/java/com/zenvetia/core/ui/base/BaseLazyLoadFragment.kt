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

    override fun onPause() {
        isResumed = false
        super.onPause()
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

    private var viewCreated = false

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }

    override fun onDestroyView() {
        viewCreated = false
        clearViewCache()
        super.onDestroyView()
    }

    /**
     * Whether the fragment's view exists (between onViewCreated and onDestroyView).
     */
    fun isViewCreated(): Boolean = viewCreated

    /**
     * The view is gone: a fragment drops the views it keeps.
     */
    open fun clearViewCache() {
    }
}
