package com.zenvetia.core.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows are one data-binding layout: each row binds its item through the action.
 * The items are the caller's list, so the caller notifies after changing it.
 */
class BaseBindingRecyclerAdapter<T, DB : ViewDataBinding>(
    private val items: List<T>,
    private val layoutId: Int,
    private val action: (T, DB, position: Int) -> Unit
) : RecyclerView.Adapter<BaseBindingRecyclerViewHolder<T, DB>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingRecyclerViewHolder<T, DB> {
        val binding: DB = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        return BaseBindingRecyclerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseBindingRecyclerViewHolder<T, DB>, position: Int) {
        holder.runAction(action, items[position], position)
    }

    override fun getItemCount(): Int = items.size
}
