/*
 * Holds one data-binding object per row, runs a caller-supplied bind action with the item and its
 * position, then flushes pending bindings at once.
 */
package com.zenvetia.core.ui.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BaseBindingRecyclerViewHolder<T, DB : ViewDataBinding>(private val itemDataBinding: DB) : RecyclerView.ViewHolder(itemDataBinding.root) {

    fun runAction(action: (T, DB, position: Int) -> Unit, data: T, position: Int) {
        action(data, itemDataBinding, position)
        itemDataBinding.executePendingBindings()
    }

}
