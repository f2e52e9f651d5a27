/*
 * Base RecyclerView adapter backed by a private list; subclasses supply the view holders and the
 * binding.
 */
package com.zenvetia.core.ui

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

abstract class BaseNoHeadRecyclerAdapter<T, Q : RecyclerView.ViewHolder> constructor(
        val context: Context
) : RecyclerView.Adapter<Q>() {
    private val items = ArrayList<T>()

    fun getItem(position: Int): T {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the contents without any notify call, so callers or overrides must refresh the
     * view.
     */
    open fun replaceData(data: List<T>) {
        items.clear()
        items.addAll(data)
    }


}
