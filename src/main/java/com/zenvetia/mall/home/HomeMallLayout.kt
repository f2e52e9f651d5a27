/*
 * Builds the mall header from an inflated data-binding layout and a HomeMallViewModel it creates
 * itself. It wires the model's observable state to a five-column category grid, an auto-scrolling
 * banner with indicator, and a count-down area. Data flows one way: the view model loads
 * categories and banners over the network, and callbacks registered here push the results into the
 * grid and banner adapters. The header hooks drive the rest: updateHeader asks the model to reload
 * everything, onRefreshFinish refreshes only the count-down, and reset drops the model's EventBus
 * registration.
 */
package com.zenvetia.mall.home

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvetia.core.HeaderViewImpl
import com.zenvetia.core.ui.BannerSimpleIndicator
import com.zenvetia.core.ui.BannerVWithIndicator
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.mall.R
import com.zenvetia.mall.databinding.LayoutHomeMallBinding
import org.json.JSONObject

class HomeMallLayout(context: Context) : HeaderViewImpl(context) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val viewModel: HomeMallViewModel
    private val binding: LayoutHomeMallBinding
    private val adapter: HomeMallAdapter
    /**
     * Created on the first getChildView call; maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View>? = null

    // Looks a child view up by id once and caches it
    fun getChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view = viewCache!![id]
        // A missing id is stored as null, so this check sends it back to findViewById on every
        // later call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    init {
        // Inflation attaches the layout to this view; it must come first, because every binding
        // field and getChildView lookup below depends on it.
        binding = LayoutHomeMallBinding.inflate(inflater, this, true)
        viewModel = HomeMallViewModel(context)
        binding.viewModel = viewModel
        // Five spans per row.
        binding.gridMall.layoutManager = GridLayoutManager(context, 5)
        adapter = HomeMallAdapter(context, viewModel)
        binding.gridMall.adapter = adapter
        setBackgroundColor(Color.WHITE)

        // categoriesLoaded works as a one-shot signal: the model sets it true after both category
        // lists are filled, and this listener hands the lists to the adapter.
        viewModel.categoriesLoaded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.categoriesLoaded.get()) {
                    adapter.setCategories(viewModel.hotCategories)
                    adapter.setCategoryList(viewModel.categories)
                    binding.gridMall.adapter?.notifyDataSetChanged()
                    // ObservableBoolean notifies only when its value changes, so without this
                    // reset the next load's set(true) would not fire. The false write re-enters
                    // this callback, where the get() check ignores it.
                    viewModel.categoriesLoaded.set(false)
                }
            }
        })
        val countDownArea = binding.redEnvelopesCountDownArea
        val layoutParams = countDownArea.layoutParams as ViewGroup.MarginLayoutParams
        // showConsult is read once, at construction, so the end margin keeps that state: 50dp when
        // the consult entry shows, 10dp otherwise.
        if (viewModel.showConsult.get()) {
            layoutParams.marginEnd = DensityUtils.dip2px(context, 50f).toInt()
        } else {
            layoutParams.marginEnd = DensityUtils.dip2px(context, 10f).toInt()
        }
        countDownArea.layoutParams = layoutParams

        val bannerAdapter = HomeBannerAdapter(context, viewModel)

        val banner = getChildView(R.id.banner) as BannerVWithIndicator
        val bannerIndicator = getChildView(R.id.banner_indicator) as BannerSimpleIndicator

        // The indicator is bound before the adapter is set and auto-scroll starts.
        banner.bindIndicator(bannerIndicator)
        (getChildView(R.id.banner) as BannerVWithIndicator).setAdapter(bannerAdapter)
        (getChildView(R.id.banner) as BannerVWithIndicator).startAutoScroll()

        // Every kind of list change, whatever its range, rebuilds the whole banner.
        viewModel.banners.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<JSONObject>>() {
            override fun onChanged(sender: ObservableList<JSONObject>?) {
                bannerAdapter.notifyDataSetChanged()
            }

            override fun onItemRangeChanged(sender: ObservableList<JSONObject>?, positionStart: Int, itemCount: Int) {
                bannerAdapter.notifyDataSetChanged()
            }

            override fun onItemRangeInserted(sender: ObservableList<JSONObject>?, positionStart: Int, itemCount: Int) {
                bannerAdapter.notifyDataSetChanged()
            }

            override fun onItemRangeMoved(sender: ObservableList<JSONObject>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
                bannerAdapter.notifyDataSetChanged()
            }

            override fun onItemRangeRemoved(sender: ObservableList<JSONObject>?, positionStart: Int, itemCount: Int) {
                bannerAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onRefreshFinish() {
        super.onRefreshFinish()
        binding.redEnvelopesCountDownArea.updateRedCounts()
    }

    override fun reset() {
        viewModel.unregisterEventBus()
    }

    /**
     * Re-runs the consult check and both network loads; their results arrive through the observers
     * registered in init.
     */
    override fun updateHeader() {
        viewModel.checkConsultSession()
        viewModel.loadCategories()
        viewModel.loadBanners()
        binding.redEnvelopesCountDownArea.updateRedCounts()
    }
}
