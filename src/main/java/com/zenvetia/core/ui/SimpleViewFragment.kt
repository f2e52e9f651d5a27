package com.zenvetia.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.base.BaseLazyLoadFragment
import com.zenvetia.core.ui.base.BaseRecyclerAdapter

/**
 * A page that is one list: its layout (a plain list when getLayoutId is -1), set up by
 * initViews/initListeners, loaded by initData (at once, or when first shown for a lazy page).
 * When the data arrived, notifyDataLoaded shows the list through createAdapter; showEmptyView
 * shows the page's empty view instead.
 */
abstract class SimpleViewFragment : BaseLazyLoadFragment() {
    private var recyclerView: RecyclerView? = null
    private var root: FrameLayout? = null
    private var emptyView: View? = null
    private var loaded = false

    abstract fun initViews()

    abstract fun initListeners()

    abstract fun initData()

    abstract fun createAdapter(): BaseRecyclerAdapter<*>?

    open fun createEmptyView(): View? = null

    open fun isLazyLoad(): Boolean = true

    /**
     * Whether the user may pull the list to load it again.
     */
    open fun isRefreshEnabled(): Boolean = true

    open fun getLayoutId(): Int = -1

    fun getRecyclerView(): RecyclerView? = recyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val frame = FrameLayout(inflater.context)
        val layoutId = getLayoutId()
        if (layoutId != -1) {
            val content = inflater.inflate(layoutId, frame, true)
            recyclerView = findRecyclerView(content)
        } else {
            recyclerView = RecyclerView(inflater.context).apply {
                layoutManager = LinearLayoutManager(inflater.context)
            }
            frame.addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
        }
        root = frame
        emptyView = null
        return frame
    }

    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findRecyclerView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        if (!isLazyLoad() || loaded) {
            loaded = true
            initData()
        }
    }

    override fun lazyLoad() {
        if (isLazyLoad() && !loaded) {
            loaded = true
            initData()
        }
    }

    /**
     * Loads the page's data again.
     */
    fun startRefresh() {
        initData()
    }

    fun notifyDataLoaded() {
        val list = recyclerView ?: return
        list.adapter = createAdapter()
        list.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
    }

    fun showEmptyView() {
        val frame = root ?: return
        if (emptyView == null) {
            emptyView = createEmptyView()?.also { frame.addView(it) }
        }
        emptyView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }
}
