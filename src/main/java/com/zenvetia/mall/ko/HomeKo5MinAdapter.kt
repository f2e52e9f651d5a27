/*
 * Feeds a BannerV with one page per integer in values, and each page's data-bound minutes variable
 * gets that integer. The banner reads the page count from getDataCount and binds through
 * bindViewHolder, which hands the value at that position to the holder.
 */
package com.zenvetia.mall.ko

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenvetia.core.ui.BannerV
import com.zenvetia.mall.databinding.ItemLayoutHome5minBinding

class HomeKo5MinAdapter(private val values: Array<Int>, private val inflater: LayoutInflater)
    : BannerV.BaseBannerAdapter<HomeKo5MinAdapter.ItemViewHolder>() {

    override fun getDataCount(): Int {
        return values.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemLayoutHome5minBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun bindViewHolder(holder: ItemViewHolder, position: Int) {
        // The position is used directly as an array index, so it must lie in 0 until values.size.
        holder.bindItem(values[position])
    }

    inner class ItemViewHolder(private val binding: ItemLayoutHome5minBinding)
        : BannerV.ViewHolder(binding.root) {
        fun bindItem(minutes: Int) {
            binding.minutes = minutes
            // Flushes the binding immediately so the minutes text is already correct when the page
            // is shown, rather than on the next frame.
            binding.executePendingBindings()
        }
    }
}
