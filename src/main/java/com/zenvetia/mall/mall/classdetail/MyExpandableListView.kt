package com.zenvetia.mall.mall.classdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ExpandableListView

class MyExpandableListView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0
) : ExpandableListView(context, attributeSet, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // measure with the largest possible height so all groups are laid out inside a scrolling parent
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2,
                View.MeasureSpec.AT_MOST)
        // Int.MAX_VALUE shr 2 fits in the size bits and leaves the top two bits of the spec free
        // for the mode.
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
