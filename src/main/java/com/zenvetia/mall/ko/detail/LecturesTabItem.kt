package com.zenvetia.mall.ko.detail

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One tab of LecturesTabLayout: its title over a bar shown while it is checked. position is the
 * list position of the tab's section.
 */
class LecturesTabItem(context: Context, val text: String, val position: Int) : LinearLayout(context) {
    val titleView = TextView(context)
    val divisionView = View(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        titleView.text = text
        titleView.gravity = Gravity.CENTER
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(divisionView, LayoutParams(LayoutParams.MATCH_PARENT, (3 * resources.displayMetrics.density).toInt()))
        setChecked(false, 14f, 14f)
    }

    fun setChecked(checked: Boolean, checkedTextSize: Float, normalTextSize: Float) {
        isSelected = checked
        titleView.isSelected = checked
        titleView.textSize = if (checked) checkedTextSize else normalTextSize
        divisionView.visibility = if (checked) View.VISIBLE else View.INVISIBLE
    }
}
