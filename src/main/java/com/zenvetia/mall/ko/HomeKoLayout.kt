/*
 * A home-page header view that inflates the KO entry layout into itself and binds it to a
 * HomeKoViewModel. It loads the paper list when created and again on each header refresh.
 */
package com.zenvetia.mall.ko

import android.content.Context
import android.view.LayoutInflater

import com.zenvetia.core.HeaderViewImpl
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.databinding.LayoutHomeKoBinding

/**
 * 描述：首页 KO 摸底考试入口
 */

class HomeKoLayout(context: Context) : HeaderViewImpl(context) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding: LayoutHomeKoBinding = LayoutHomeKoBinding.inflate(inflater, this, true)
    private val viewModel: HomeKoViewModel = HomeKoViewModel(context)

    init {
        // The show event is recorded once per construction, not on updateHeader.
        StatisticsUtils.recordAction(context, "hm_quuizzes_show", "home_page")
        // The view model is bound before loadPapers, so the layout is already observing paper when
        // the response arrives.
        binding.viewModel = viewModel
        viewModel.loadPapers()
    }

    override fun updateHeader() {
        viewModel.loadPapers()
    }
}
