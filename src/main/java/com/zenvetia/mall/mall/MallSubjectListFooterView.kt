/*
 * A full-width footer row that inflates its layout into itself and binds the shared view model, so
 * the footer's bindings act on the same state as the list.
 */
package com.zenvetia.mall.mall

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.zenvetia.mall.databinding.FooterMallSubjectListBinding

class MallSubjectListFooterView(context: Context?, viewModel: MallSubjectListViewModel) : LinearLayout(context) {

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val inflater = LayoutInflater.from(context)
        val binding = FooterMallSubjectListBinding.inflate(inflater, this, true)
        binding.viewModel = viewModel
    }

}
