package com.zenvetia.mall.ko.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

/**
 * The tabs over the KO course detail's sections (introduction, teachers, timetable). A tap selects
 * a tab and asks the listener to scroll to its section; while the list scrolls, the tab of the
 * first visible section is selected, unless a tap's scroll is still running.
 */
class LecturesTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    /** Told when a tab is chosen by tap, to scroll the list to position. */
    interface OnItemSelectListener {
        fun onTabPositionChanged(layout: LecturesTabLayout, item: LecturesTabItem, position: Int)
    }

    interface OnTabClickListener {
        fun onTabClick(layout: LecturesTabLayout?, item: LecturesTabItem?)
    }

    private val items = ArrayList<LecturesTabItem>()
    private var listener: OnItemSelectListener? = null
    private var clickListener: OnTabClickListener? = null
    private var divisionBg = 0
    private var textColor = 0
    private var checkedTextSize = 14f
    private var normalTextSize = 14f
    private var selected = -1
    private var scrollingByTap = false

    init {
        orientation = HORIZONTAL
    }

    fun setListener(listener: OnItemSelectListener) {
        this.listener = listener
    }

    fun setOnTabClickListener(listener: OnTabClickListener) {
        clickListener = listener
    }

    /** One tab per (title, section position) pair. */
    fun setTabItems(tabs: List<Pair<String, Int>>) {
        removeAllViews()
        items.clear()
        tabs.forEach { (title, position) ->
            val item = LecturesTabItem(context, title, position)
            item.setOnClickListener {
                clickListener?.onTabClick(this, item)
                selectTab(items.indexOf(item))
                scrollingByTap = true
                listener?.onTabPositionChanged(this, item, item.position)
            }
            items.add(item)
            addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        applyStyle()
    }

    fun setTabItemDivisionBg(res: Int) {
        divisionBg = res
        applyStyle()
    }

    fun setTabItemTextColor(res: Int) {
        textColor = res
        applyStyle()
    }

    fun setTabCheckedTextSize(size: Float) {
        checkedTextSize = size
        applyStyle()
    }

    fun setTabNormalTextSize(size: Float) {
        normalTextSize = size
        applyStyle()
    }

    fun selectTab(index: Int) {
        if (index < 0 || index >= items.size) return
        selected = index
        items.forEachIndexed { i, item -> item.setChecked(i == index, checkedTextSize, normalTextSize) }
    }

    /** The list's first visible position changed: select the last tab whose section starts at or before it. */
    fun selectTabOnScroll(firstVisiblePosition: Int) {
        if (scrollingByTap) return
        val index = items.indexOfLast { it.position <= firstVisiblePosition }
        if (index >= 0 && index != selected) selectTab(index)
    }

    /** The list stopped: scrolling follows the sections again. */
    fun onScrollIdle() {
        scrollingByTap = false
    }

    private fun applyStyle() {
        items.forEach { item ->
            if (divisionBg != 0) item.divisionView.setBackgroundResource(divisionBg)
            if (textColor != 0) ContextCompat.getColorStateList(context, textColor)?.let { item.titleView.setTextColor(it) }
        }
        selectTab(selected)
    }
}
