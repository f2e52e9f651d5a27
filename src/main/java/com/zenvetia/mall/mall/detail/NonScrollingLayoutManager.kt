/*
 * A vertical LinearLayoutManager whose canScrollVertically always returns false, so its
 * RecyclerView never scrolls vertically by itself.
 */
package com.zenvetia.mall.mall.detail

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
