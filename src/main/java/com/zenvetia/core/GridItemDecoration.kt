/*
 * Sets the gaps around each cell of a grid so that every column gets the same total horizontal
 * inset and the gap between two neighbouring cells always equals spacing. It uses the parent's
 * span count and the item's column.
 */
package com.zenvetia.core

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间隔
 * spacing ： 间隔大小
 * includeEdge ： 为true时左右两侧留出间隔，并设置底部间隔
 */
class GridItemDecoration(private val spacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Requires the RecyclerView to use a GridLayoutManager, because the cast fails otherwise.
        // The column index assumes each item fills one span.
        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount

        val index = parent.getChildLayoutPosition(view) % spanCount

        if (includeEdge) {
            // Example with spacing 12 and 3 spans: columns get left/right 12/4, 8/8 and 4/12.
            // Without edges they get 0/8, 4/4 and 8/0.
            outRect.left = spacing - index * spacing / spanCount
            outRect.right = (index + 1) * spacing / spanCount
            outRect.bottom = spacing
        } else {
            outRect.left = index * spacing / spanCount
            outRect.right = spacing - (index + 1) * spacing / spanCount
        }
    }

}
