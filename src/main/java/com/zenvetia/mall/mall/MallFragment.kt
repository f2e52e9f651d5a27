/*
 * Shows one category's majors in a list backed by MallAdapter, with loading done by MallPresenter.
 * initData reads categoryId and regionId from the arguments that newInstance writes, then asks the
 * presenter to load them. setCommodityEntities stores the list and signals the base class that
 * data is loaded. createAdapter reads the lateinit commodityEntities, so it throws if it runs
 * before setCommodityEntities. Item clicks open MallDetailActivity and log a statistics event.
 */
package com.zenvetia.mall.mall

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zenvetia.core.entity.MajorEntity
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.SimpleViewFragment
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.ColorIds
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.mall.detail.MallDetailActivity

class MallFragment : SimpleViewFragment(), MallAdapter.OnMajorClickListener {

    /**
     * Created in initData and released in onDestroy.
     */
    private var presenter: MallPresenter? = null
    /**
     * Set from the arguments in initData; every detail launch passes it along.
     */
    private var categoryId = 0L

    /**
     * 商品列表
     */
    private lateinit var commodityEntities: MutableList<MajorEntity>

    /**
     * The detail screen gets this fragment's categoryId plus the item's own oldCategoryId. The
     * same oldCategoryId is also sent as the event label.
     */
    override fun onMajorClick(currentCommodityEntity: MajorEntity, allMajor: List<MajorEntity>) {
        val majorId = currentCommodityEntity._major
        val majorName = currentCommodityEntity.major
        val oldCategoryId = currentCommodityEntity.oldCategoryId
        MallDetailActivity.launch(this, categoryId, oldCategoryId, majorId, majorName)
        StatisticsUtils.onEvent(context, "click_major", "storelist_page", oldCategoryId.toString())
    }

    override fun initViews() {}

    /**
     * Returns null when there is no RecyclerView or the fragment is not attached to an activity.
     * Each call adds one more decoration to the RecyclerView.
     */
    override fun createAdapter(): BaseRecyclerAdapter<*>? {
        val activity = activity
        val recyclerView = getRecyclerView()
        if (recyclerView != null){
            val itemHorizontalPadding = DensityUtils.dpToPx(context, 10f).toInt()
            val borderWidth = DensityUtils.dpToPx(context, 0.5f).toInt()
            val borderItemDecoration = SimpleItemDecoration.Builder()
                    .setDividerHeight(borderWidth)
                    .setPaddingLeft(itemHorizontalPadding)
                    .setPaddingRight(itemHorizontalPadding)
                    .setColor(context?.resources?.getColor(ColorIds.color_value_efefef) ?: Color.GRAY)
                    .setShowLastDivider(false)
                    .build()
            recyclerView.addItemDecoration(borderItemDecoration)
            if (activity != null) {
                // The adapter holds a reference to commodityEntities, so it binds from the list
                // that setCommodityEntities most recently stored before this call.
                val mallAdapter = MallAdapter(commodityEntities, activity)
                mallAdapter.setOnItemClickListener(this)
                return mallAdapter
            }
        }
        return null
    }

    override fun createEmptyView(): View {
        val emptyView = LayoutInflater.from(context).inflate(LayoutIds.mall_empty, null)
        return emptyView
    }

    override fun initListeners() {}

    override fun initData() {
        presenter = MallPresenter(this)
        // Missing arguments or keys both give 0.
        categoryId = arguments?.getLong("categoryId", 0) ?: 0
        val regionId = arguments?.getLong("regionId", 0) ?: 0
        presenter?.load(categoryId, regionId)
    }

    override fun isLazyLoad(): Boolean = false

    override fun isRefreshEnabled(): Boolean = false

    override fun getLayoutId(): Int = -1

    fun refresh() {
        startRefresh()
    }

    fun setCommodityEntities(commodityEntities: MutableList<MajorEntity>) {
        this.commodityEntities = commodityEntities
        notifyDataLoaded()
    }

    /**
     * Only switches to the empty view; it starts no new load.
     */
    fun reload() {
        showEmptyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.release();
    }

    companion object {
        /**
         * All three values travel in the arguments Bundle, so they are available again when the
         * fragment is recreated.
         */
        fun newInstance(categoryId: Long, regionId: Long, provinceName: String): MallFragment {
            val mallFragment = MallFragment()
            val arguments = Bundle()
            arguments.putLong("categoryId", categoryId)
            arguments.putLong("regionId", regionId)
            arguments.putString("provinceName", provinceName)
            mallFragment.arguments = arguments
            return mallFragment
        }
    }

}
