/*
 * Compound view that places a RecyclerView inside a SmartRefreshLayout with a PullHeaderView
 * header. Small delegating methods expose the adapter, layout manager and refresh control. A
 * scroll listener forwards scroll-state changes to scrollListener. For linear layout managers, it
 * also reports the first visible position along with an estimated absolute scroll offset. That
 * offset is built from pageHeights, which records heights only as positions become first visible.
 * The offset is therefore exact only once every earlier position has been first visible at least
 * once.
 */
package com.zenvetia.core

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class PullRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    interface OnScrollStateListener {
        fun onScrollStateChanged(recyclerView: PullRecyclerView, newState: Int)
    }

    interface OnPageScrollListener {
        fun onPageScrolled(recyclerView: PullRecyclerView, position: Int, childCount: Int, itemCount: Int, offset: Int)
    }

    private var scrollListener: OnScrollStateListener? = null
    private var pageListener: OnPageScrollListener? = null

    /**
     * Keyed by adapter position. In this class entries are only added or replaced, never removed,
     * so cached heights survive adapter changes.
     */
    private val pageHeights = SparseArray<ItemOffset>(0) // 各位置的高度与顶部偏移

    init {
        LayoutInflater.from(context).inflate(R.layout.pull_recyclerview, this, true)

        // Default manager, which setLayoutManager may replace. Page reports continue only if the
        // replacement is a LinearLayoutManager or a subclass such as GridLayoutManager.
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context)
        findViewById<SmartRefreshLayout>(R.id.pull_view).setRefreshHeader(PullHeaderView(context))

        findViewById<RecyclerView>(R.id.rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollListener?.onScrollStateChanged(this@PullRecyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With no page listener nothing is recorded, so heights seen before a listener is
                // set are never cached.
                pageListener ?: return

                if (recyclerView.layoutManager is LinearLayoutManager) {
                    // 当前页第一个可见
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    // With an empty list this is RecyclerView.NO_POSITION (-1). The entry is then
                    // stored under -1, and getOffsetForPosition sums nothing.
                    val position = lm.findFirstVisibleItemPosition()
                    val childCount = lm.childCount
                    val itemCount = lm.itemCount

                    val rvChild = recyclerView.getChildAt(0)
                    // Height is recorded the first time a position is seen, from child 0, and top is
                    // refreshed from it on each scroll; with no child both values are 0.
                    val page = this@PullRecyclerView.pageHeights.get(position) ?: ItemOffset(rvChild?.height ?: 0, rvChild?.top ?: 0)
                    if (rvChild != null) page.top = rvChild.top
                    // SparseArray.append replaces the value for an existing key. For a key below
                    // the current largest, it falls back to a sorted insert.
                    this@PullRecyclerView.pageHeights.append(position, page)
                    val offsetForPosition = getOffsetForPosition(position)

                    this@PullRecyclerView.pageListener?.onPageScrolled(this@PullRecyclerView, position, childCount, itemCount, offsetForPosition)
                }
            }
        })
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }

    fun setLayoutManager(manager: RecyclerView.LayoutManager?) {
        findViewById<RecyclerView>(R.id.rv).layoutManager = manager
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        findViewById<SmartRefreshLayout>(R.id.pull_view).setOnRefreshListener(listener)
    }

    fun getRecyclerView(): RecyclerView {
        return findViewById(R.id.rv)
    }

    fun finishRefresh() {
        findViewById<SmartRefreshLayout>(R.id.pull_view).finishRefresh()
    }

    /**
     * Sums the cached heights of all positions above the given one and subtracts that position's
     * recorded top. For example, with heights 100 and 80 at positions 0 and 1 and a top of -30 at
     * position 2, the result is 180 + 30 = 210.
     */
    fun getOffsetForPosition(position: Int): Int {
        var offset = 0
        for (i in 0 until position) {
            // A position never seen as first visible adds 0 here, so skipping items by a fast
            // fling or a jump makes the offset too small.
            offset += pageHeights[i]?.height ?: 0
        }
        // The top is zero or negative once the item slides above the list's top edge, so
        // subtracting it adds the hidden part.
        return offset - (pageHeights[position]?.top ?: 0)
    }

    /**
     * Passing null stops scroll-state forwarding.
     */
    fun setScrollListener(l: OnScrollStateListener?) {
        scrollListener = l
    }

    /**
     * Passing null also stops caching heights, since the scroll listener returns early without a
     * page listener.
     */
    fun setPageListener(l: OnPageScrollListener?) {
        pageListener = l
    }

    /**
     * Height is set once per position, while top is overwritten on each scroll by the listener in
     * init.
     */
    class ItemOffset(internal var height: Int, internal var top: Int)
}
