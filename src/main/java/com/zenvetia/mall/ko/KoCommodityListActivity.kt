/*
 * A routed screen that lists KO courses through a presenter. The presenter is created in onCreate,
 * loads the goods and reports back through showGoods or showError. showGoods splits the goods by
 * state: open ones (state 1) go in the main list, and when any are not open, a footer holding a
 * non-scrolling three-column grid of them is appended. showError swaps the list for a no-network
 * view whose refresh asks the presenter to load again. The presenter is detached and released in
 * onDestroy.
 */
package com.zenvetia.mall.ko

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.ColorIds
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.entity.KoGoodsEntity

/**
 * 描述：KO 课程开放计划
 */
@Route(path = "/ko/KoCommodityListActivity")
class KoCommodityListActivity : BaseActivity(), KoCommodityView {

    var presenter: KoCommodityPresenter? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(LayoutIds.activity_ko_list)
        super.onCreate(savedInstanceState)
        setToolbarTitle("课程公开计划")
        initPresenter()
    }

    private fun initPresenter() {
        // Passes the application context, so the presenter's context is not this activity; the
        // activity itself is passed separately as the view.
        presenter = KoCommodityPresenterImpl(applicationContext, this)
        presenter?.loadGoods()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The back statistic is recorded on every destroy, whatever caused it.
        StatisticsUtils.recordAction(applicationContext, "click_back", "kogoodslist_page_lite")
        presenter?.detach()
        presenter = null
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun showGoods(goods: List<KoGoodsEntity>) {
        // Visibility is switched back here so that a successful reload after showError brings the
        // list back.
        findViewById<RecyclerView>(ViewIds.recyclerView).setVisibility(View.VISIBLE)
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.errorView).setVisibility(View.GONE)

        //生成Open和NoOpen集合
        val openList = ArrayList<KoGoodsEntity>()
        val notOpenList = ArrayList<KoGoodsEntity>()
        // Any state other than 1, including unknown values, counts as not open.
        for (entity in goods) {
            if (entity.state == 1) {
                openList.add(entity)
            } else {
                notOpenList.add(entity)
            }
        }

        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val openAdapter = KoListOpenAdapter(this, openList)
        // With no closed goods, no footer is added and the list shows only the open items.
        if (notOpenList.isNotEmpty()) {
            openAdapter.addFooter(buildFooter(notOpenList))
        }

        val builder = SimpleItemDecoration.Builder()
        builder.setColor(resources.getColor(ColorIds.color_white_f9f9f9))
        builder.setSize(DensityUtils.dip2px(this, 6f).toInt())
        builder.setShowLastLine(false)
        val decoration = builder.build()

        findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(decoration)
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = openAdapter
    }

    /**
     * Builds the footer in code: a tip text stacked above a grid of the closed goods in a vertical
     * LinearLayout.
     */
    private fun buildFooter(goods: List<KoGoodsEntity>): View {
        val container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL
        val tipView = TextView(this)
        tipView.setTextColor(Color.BLACK)
        tipView.textSize = 18f
        tipView.gravity = Gravity.CENTER_VERTICAL
        tipView.text = "更多精彩免费专业稍后开放 敬请期待"
        tipView.setPadding(DensityUtils.dip2px(this, 18f).toInt(),
                DensityUtils.dip2px(this, 15f).toInt(),
                0,
                DensityUtils.dip2px(this, 15f).toInt())

        var layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        container.addView(tipView, layoutParams)

        val recyclerView = RecyclerView(this)
        // Vertical scrolling is turned off so the grid does not scroll on its own inside the outer
        // list.
        recyclerView.layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically() = false
        }
        // Mode 1 leaves the adapter's per-position margins as the item layout sets them; only mode
        // 2 changes them.
        recyclerView.adapter = KoListNoOpenAdapter(this, goods, 1)

        // A fresh params object is created because the first one now belongs to tipView.
        layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.marginStart = DensityUtils.dip2px(this, 8f).toInt()
        layoutParams.marginEnd = DensityUtils.dip2px(this, 10f).toInt()
        layoutParams.bottomMargin = DensityUtils.dip2px(this, 10f).toInt()

        container.addView(recyclerView, layoutParams)

        return container
    }

    override fun showError() {
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.errorView).setVisibility(View.VISIBLE)
        findViewById<RecyclerView>(ViewIds.recyclerView).setVisibility(View.GONE)

        // The listener is set again on each error, replacing the previous one, and retries only
        // while a presenter exists.
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.errorView).setOnRefreshListener(object : ZenvetiaNoNetworkLayout.NoNetworkRefreshListener {
            override fun onRefresh() {
                presenter?.loadGoods()
            }
        })
    }

    companion object
}
