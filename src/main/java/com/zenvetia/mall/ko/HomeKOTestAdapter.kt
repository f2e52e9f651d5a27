/*
 * A RecyclerView adapter that always shows exactly one item: a card inflated from its binding
 * layout, with no data set on it.
 */
package com.zenvetia.mall.ko

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.mall.databinding.AdapterHomeKoTestBinding

/**
 * KO免费题测试
 */

class HomeKOTestAdapter : RecyclerView.Adapter<HomeKOTestAdapter.ViewHolder>() {
    private lateinit var inflater: LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflater is taken from the parent's context each time a holder is created and kept
        // in the field, though nothing else reads it.
        inflater = LayoutInflater.from(parent.context)
        val binding = AdapterHomeKoTestBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Nothing is set per position, so the single card shows only what its layout defines.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    override fun getItemCount() = 1

    inner class ViewHolder(binding: AdapterHomeKoTestBinding) : RecyclerView.ViewHolder(binding.root)
}
