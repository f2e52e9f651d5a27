/*
 * A white header view that inflates its layout into itself and binds it to a HomePageViewModel
 * given later through setViewModel; updateHeader does nothing.
 */
package com.zenvetia.bbs.homefragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.zenvetia.bbs.databinding.ViewHomeBbsLableBinding
import com.zenvetia.core.HeaderViewImpl

class HomeBBSLable(context: Context) : HeaderViewImpl(context) {

    var binding: ViewHomeBbsLableBinding = ViewHomeBbsLableBinding.inflate(LayoutInflater.from(context),this,true)

    init {
        setBackgroundColor(Color.WHITE)
    }

    fun setViewModel(viewModel:HomePageViewModel)
    {
        binding.vmodel = viewModel
    }

    override fun updateHeader() {}

}
