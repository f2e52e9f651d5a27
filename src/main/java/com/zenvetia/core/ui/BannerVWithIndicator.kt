/*
 * Extends BannerV so that a BannerSimpleIndicator follows the pages. bindIndicator adds a scroll
 * listener that moves the indicator, and sets a PageListener that updates the indicator's count
 * and resets the position. setAdapter registers a DataSetObserver that forwards each data change
 * to that PageListener. If bindIndicator runs before setAdapter, the first count reaches the
 * indicator at once; otherwise it waits for the next data change.
 */
package com.zenvetia.core.ui

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet

import java.lang.ref.WeakReference

class BannerVWithIndicator @JvmOverloads constructor(
        context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : BannerV(context, attr, defStyleAttr) {

    private var indicatorListener: IndicatorPageListener? = null
    private var dataObserver: DataSetObserver? = null
    private var pageListener: PageListener? = null
    private var observedAdapter: BaseBannerAdapter<*>? = null

    override fun setAdapter(adapter: BaseBannerAdapter<*>) {
        super.setAdapter(adapter)
        // Removes the earlier observer from the adapter it was registered on, so a replaced
        // adapter stops driving the indicator count.
        dataObserver?.run { observedAdapter?.unregisterDataSetObserver(this) }
        val dataObserver = object : DataSetObserver() {
            override fun onChanged() {
                super.onChanged()
                pageListener?.onPageChange(adapter.dataCount)
            }

            override fun onInvalidated() {
                super.onInvalidated()
            }
        }
        adapter.registerDataSetObserver(dataObserver)
        // Sends the current count right away, because onChanged fires only on later changes;
        // nothing happens if bindIndicator has not run yet.
        pageListener?.onPageChange(adapter.dataCount)
        this.dataObserver = dataObserver
        this.observedAdapter = adapter
    }

    interface PageListener {
        fun onPageChange(count: Int)
    }

    fun bindIndicator(indicator: BannerSimpleIndicator, syncOnScroll: Boolean = true) {
        // The first listener is kept, so a later call keeps the first indicator and syncOnScroll
        // for scroll tracking, while pageListener switches to the new indicator.
        if (indicatorListener == null) {
            indicatorListener = IndicatorPageListener(indicator, syncOnScroll)
        }
        addPageListener(indicatorListener!!)
        pageListener = object : PageListener {
            override fun onPageChange(count: Int) {
                indicator.setCount(count)
                resetPosition()
            }
        }
    }

    private class IndicatorPageListener(
            indicator: BannerSimpleIndicator,
            private val syncOnScroll: Boolean
    ) : BannerV.EmptyPageListener() {
        /**
         * Held weakly so the listener does not keep the indicator alive.
         */
        private val indicatorRef: WeakReference<BannerSimpleIndicator> = WeakReference(indicator)

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (syncOnScroll) {
                indicatorRef.get()?.moveIndicator(position, positionOffset)
            }
        }

        /**
         * With scroll sync off, the indicator moves only once a page is selected, with no partial
         * offset.
         */
        override fun onPageSelected(position: Int) {
            if (!syncOnScroll) {
                indicatorRef.get()?.moveIndicator(position, 0f)
            }
        }
    }

}
