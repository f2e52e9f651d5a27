/*
 * Hosts a mall page that lists categories in two linked views: a four-column grid of category
 * titles and a tabbed pager with one MallFragment per category. The categories come from the
 * launching Intent, or from a network request when that list is absent or empty; the request can
 * preselect a category by name. Paging updates the grid highlight and the animated title above it,
 * and a tap in the grid moves the pager through onCategorySelected. A view model separately
 * delivers flash-buy and group-buy data, and each arrival is shown as a dialog while the activity
 * is alive.
 */
package com.zenvetia.mall.mall

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.FragmentAdapter
import com.zenvetia.core.ProvinceHolder
import com.zenvetia.core.entity.GroupListEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.ui.SimpleTabLayout
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.EventTracker
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.entity.CategoryEntity
import com.zenvetia.mall.entity.FlashBuyEntity

import okhttp3.Call

import org.jetbrains.anko.matchParent
import org.json.JSONObject

/**
 * Reachable through the router path "/mall/MallActivity". The activity is also the selection
 * listener handed to MallMajorTitleAdapter.
 */
@Route(path = "/mall/MallActivity")
class MallActivity : BaseActivity(), MallMajorTitleAdapter.OnCategorySelectedListener {
    private lateinit var viewmodel: MallActivityViewModel

    companion object {
        @JvmStatic
        fun newDefaultIntent(context: Context): Intent {
            // Region and province come from the shared province holder. No category list is
            // passed, so initData falls back to loading categories over the network.
            val province = ProvinceHolder.Holder.getInstance()
            return Intent(context, MallActivity::class.java).apply {
                putExtra("regionId", province.getRegionId().toLong())
                putExtra("provinceName", province.getProvinceName())
            }
        }

        fun newIntent(
            context: Context,
            categoryEntities: ArrayList<CategoryEntity>?,
            regionId: Long,
            clickIndex: Int,
            provinceName: String
        ): Intent {
            // The list is stored as a Serializable extra; initData reads it back under the same
            // key and casts it to ArrayList<CategoryEntity>.
            return Intent(context, MallActivity::class.java).apply {
                putExtra("regionId", regionId)
                putExtra("clickIndex", clickIndex)
                putExtra("categoryEntities", categoryEntities)
                putExtra("provinceName", provinceName)
            }
        }
    }

    override fun onToolbarBackPressed() {
        super.onToolbarBackPressed()
        StatisticsUtils.recordEvent(applicationContext, "Click_back", "majorlist_page")
    }

    private fun initData() {
        // When the "destMall" extra is absent it becomes "", which skips the name match in
        // loadCategories.
        val destMall = intent.getStringExtra("destMall").orEmpty()
        val categoryEntities = intent.getSerializableExtra("categoryEntities") as ArrayList<CategoryEntity>?
        if (categoryEntities != null) {
            if (!categoryEntities.isEmpty()) {
                showCategories(intent.getIntExtra("clickIndex", 0), categoryEntities)
                } else {
                loadCategories(true, destMall)
            }
        } else {
            loadCategories(true, destMall)
        }
        // Each emitted flash-buy entity builds a new dialog with the entity under "bundleData".
        // The dialog is shown only while the activity is neither finishing nor destroyed, and any
        // exception from show is caught and ignored.
        viewmodel.getFlashBuyLiveData().observe(this, Observer<FlashBuyEntity> {
                        val dialog = FlashBuyDialog()
                        val bundle = Bundle()
                        bundle.putParcelable("bundleData", it)
                        dialog.arguments = bundle
                        if (!isFinishing && !isDestroyed) {
                                try {
                                            dialog.show(supportFragmentManager, "flashbuy")
                                        } catch (e: Exception) {
                                        }

                                }
                    })
        viewmodel.getGroupListLiveData().observe(this, Observer<GroupListEntity> {

                    // The group-buy dialog is obtained from the router by path and cast to
                    // DialogFragment. It receives its data under "bundleData", as the flash-buy
                    // dialog does.
                    val pinTuanDialog = ARouter
                            .getInstance()
                            .build("/userCenter/HomePinTuanDialog")
                            .navigation() as DialogFragment

                    val bundle = Bundle()
                    bundle.putParcelable("bundleData", it)
                    pinTuanDialog.arguments = bundle

                    if (!isFinishing && !isDestroyed) {
                                try {
                                            pinTuanDialog.show(supportFragmentManager, "groupbuy")
                                        } catch (e: Exception) {
                                        }

                                }

                })
        // The check starts with the current user id after both observers are attached.
        viewmodel.checkFlashBuyStatus(AccountUtils.getUserId(this))
    }

    /**
     * autoSelect is true for the first load and false for a retry from the no-network layout. On
     * error it decides whether that layout is shown, and on success whether it is removed.
     */
    private fun loadCategories(
        autoSelect: Boolean,
        destMall: String
    ) {
        val request = RequestFactory.newRequest()
        request.url("${NetEnv.getBaseUrl()}/bit16/ko/zenvetia/app/knowLedgeBaseCategoryList")
        request.addCommonParams()
        request.build()
                .execute(object : ResultMessageCallback() {
                            override fun onError(
                                    call: Call?,
                                    e: Exception,
                                    id: Int
                                            ) {
                                        super.onError(call, e, id)
                                        // Only the initial load adds the no-network layout; a
                                        // failed retry leaves the existing one in place, so no
                                        // second layout is stacked on top.
                                        if (!isFinishing && !isDestroyed && autoSelect) {
                                                    showNoNetworkLayout()
                                                }

                                    }

                            override fun onResponse(response: JSONObject?, id: Int) {
                                        if (response != null && !isFinishing && !isDestroyed) {
                                                    // A retry from the no-network layout removes that layout again
                                                    if (!autoSelect) {
                                                                // Removes the first ZenvetiaNoNetworkLayout among
                                                                // the content root's direct children; break ends the
                                                                // loop right after removal, before the shifted
                                                                // indices are read.
                                                                val contentView = findViewById<ViewGroup>(android.R.id.content)
                                                                val count = contentView.childCount
                                                                for (i in 0 until count) {
                                                                            val child = contentView.getChildAt(i)
                                                                            if (child is ZenvetiaNoNetworkLayout) {
                                                                                        contentView.removeViewAt(i)
                                                                                        break
                                                                                    }
                                                                        }
                                                            }
                                                    // Null entries are dropped. A missing "list", or one
                                                    // that yields null or nothing, leaves the screen
                                                    // unchanged.
                                                    val categories = CategoryEntity.Companion.parseJsonArray(response.optJSONArray("list"))?.filterNotNull()?.toMutableList()
                                                    if (categories != null && !categories.isEmpty()) {
                                                                var selectIndex = 0
                                                                // Selects the first category whose name equals
                                                                // destMall, and return@run ends the search at that
                                                                // match. With names [A, B, C] and destMall "B",
                                                                // selectIndex becomes 1; with no match it stays 0.
                                                                if (!TextUtils.isEmpty(destMall)) run {
                                                                            for (index in categories.indices) {
                                                                                        if (categories[index].categoryName == destMall) {
                                                                                                    selectIndex = index
                                                                                                    return@run
                                                                                                }
                                                                                    }
                                                                        }
                                                                showCategories(selectIndex, categories as ArrayList<CategoryEntity>)
                                                            }
                                                }

                                    }
                        })
    }

    /**
     * targetIndex must be a valid index into categoryEntities, or reading the name below throws.
     */
    private fun showCategories(targetIndex: Int, categoryEntities: ArrayList<CategoryEntity>) {
        setupMajorList(targetIndex, categoryEntities)
        setupViewPager(targetIndex, categoryEntities)
        val majorNameTextView = findViewById<TextView>(ViewIds.majorName)
        majorNameTextView.text = categoryEntities[targetIndex].categoryName
        // The container is removed from its current parent before addView, because a view that
        // still has a parent cannot be added to another.
        val tabContainer = findViewById<FrameLayout>(ViewIds.tabContainer)
        // Move the tab bar into the coordinator layout once it has been laid out
        tabContainer.post {
                    (tabContainer.parent as ViewGroup).removeView(tabContainer)
                    val coordinatorLayout = findViewById<CoordinatorLayout>(ViewIds.coordinatorLayout)
                    coordinatorLayout.addView(tabContainer)
                }
    }

    private fun showNoNetworkLayout() {
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        val noNetworkLayout = ZenvetiaNoNetworkLayout(this)
        // A retry passes autoSelect false and an empty destination name, so a successful retry
        // removes this layout and selects index 0.
        noNetworkLayout.setOnRefreshListener(object : ZenvetiaNoNetworkLayout.NoNetworkRefreshListener {
                    override fun onRefresh() {
                                loadCategories(false, "")
                            }
                })
        val layoutParams = ViewGroup.LayoutParams(
                matchParent,
                matchParent
                        )
        contentView.addView(noNetworkLayout, layoutParams)
    }

    private fun setupMajorList(
        targetIndex: Int,
        categoryEntities: ArrayList<CategoryEntity>
    ) {
        val majorRecyclerView = findViewById<RecyclerView>(ViewIds.majorRecyclerView)
        // Four columns, and vertical scrolling is turned off for the grid.
        majorRecyclerView.layoutManager = object : GridLayoutManager(this, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The activity is passed twice: once as the context and once as the listener that receives
        // grid taps.
        val majorTitleAdapter = MallMajorTitleAdapter(
                this,
                categoryEntities,
                targetIndex,
                this
                        )
        majorRecyclerView.adapter = majorTitleAdapter
    }

    private fun animateMajorName(newMajorName: String) {
        // 10 dp converted to pixels. The outgoing slide moves the title left by its width plus
        // this margin.
        val margin = DensityUtils.dpToPx(this, 10f)
        // Slide the old name out to the left, then slide the new name back in
        ValueAnimator.ofFloat(0f, -(margin + findViewById<TextView>(ViewIds.majorName).width)).apply {
                    addUpdateListener {
                                findViewById<TextView>(ViewIds.majorName).translationX = it.animatedValue as Float
                            }
                    addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator?) {
                                        }

                                // The text is swapped only when the outgoing slide ends, while the
                                // title is shifted off to the left; the incoming slide then starts
                                // from the new width.
                                override fun onAnimationEnd(animation: Animator) {
                                            val majorNameTextView = findViewById<TextView>(ViewIds.majorName)
                                            majorNameTextView.text = newMajorName
                                            ValueAnimator.ofFloat(-(margin + majorNameTextView.width), 0f).apply {
                                                        addUpdateListener {
                                                                    majorNameTextView.translationX = it.animatedValue as Float
                                                                }
                                                        duration = 100
                                                    }.start()
                                        }

                                override fun onAnimationCancel(animation: Animator?) {
                                        }

                                override fun onAnimationStart(animation: Animator?) {
                                        }
                            })
                    duration = 100
                }.start()
    }

    private fun setupViewPager(
        targetIndex: Int,
        categoryEntities: ArrayList<CategoryEntity>
    ) {
        val viewPager = findViewById<ViewPager>(ViewIds.viewPager)
        val simpleTabLayout = findViewById<SimpleTabLayout>(ViewIds.tabLayout)
        val fragments = ArrayList<Fragment>()
        val titles = mutableListOf<String>()
        val provinceName = intent.getStringExtra("provinceName")
        // regionId defaults to 4 when the extra is missing, and provinceName may be null.
        val regionId = intent.getLongExtra("regionId", 4L)
        // Fragments and tab titles are added in list order, so a pager position equals the
        // category's index in categoryEntities and in the grid adapter.
        categoryEntities.forEach {
                    fragments.add(MallFragment.newInstance(it.categoryId.toLong(), regionId, provinceName))
                    titles.add(it.categoryName)
                }
        viewPager.adapter = FragmentAdapter(supportFragmentManager, titles, fragments)
        simpleTabLayout.setupWithViewPager(viewPager)
        // The starting page is set before the page listener is added, so it triggers neither the
        // title animation nor the click event.
        viewPager.currentItem = targetIndex
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    // Swiping or tapping a tab updates the grid highlight and the title, and
                    // records the selected category's id.
                    override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                val majorRecyclerView = findViewById<RecyclerView>(ViewIds.majorRecyclerView)
                                (majorRecyclerView.adapter as? MallMajorTitleAdapter)?.selectPosition(position)
                                val categoryEntity = categoryEntities[position]
                                animateMajorName(categoryEntity.categoryName)
                                StatisticsUtils.recordEvent(applicationContext, "click_firstlist", "storelist_page", categoryEntity.categoryId)
                            }
                })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Records the same back event as the toolbar back button.
        StatisticsUtils.recordEvent(applicationContext, "Click_back", "majorlist_page")
    }


    /**
     * Called by the grid adapter when a title is tapped. Changing the pager page also fires
     * onPageSelected above, which updates the grid and the title. A non-empty h5url also opens
     * that page in the web activity through the router.
     */
    override fun onCategorySelected(name: String, index: Int, h5url: String) {
        val mallViewPager = findViewById<MallViewPager>(ViewIds.viewPager)
        if (mallViewPager.getCurrentItem() != index) {
            mallViewPager.setCurrentItem(index)
        }
        if (h5url.isNotEmpty()) {
            ARouter.getInstance().build("/app/ZenvetiaWebActivity").withString("url", h5url).navigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before BaseActivity.onCreate runs, so the layout is already in
        // place when the base class executes.
        setContentView(LayoutIds.activity_mall)
        super.onCreate(savedInstanceState)
        setToolbarTitle("")
        // The view model must exist before initData, which observes its LiveData and starts the
        // flash-buy check.
        viewmodel = ViewModelProviders.of(this).get(MallActivityViewModel::class.java)
        initData()
        EventTracker.track(this, "app_goods_visit")
    }
}
