/*
 * Shows private-class categories as swipeable tabs. onCreate installs the layout, starts
 * loadCategories and wires the tab-selection and back-button listeners, while the category request
 * completes asynchronously. When the JSON array arrives, it fills the shared categories list and
 * builds a TinyClassFragmentAdapter over it for the ViewPager2. It then attaches a
 * TabLayoutMediator that gives each tab a custom view, a title and its category as the tag.
 * applyTabStyle restyles tabs when the selection changes and relies on that tag to tell category
 * tabs apart.
 */
package com.zenvetia.mall.tinyclass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonArrayCallback
import com.zenvetia.core.net.request.RequestBuilder
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.FeatureFlags
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.R
import com.zenvetia.mall.databinding.ActivityTinyclassListBinding
import org.json.JSONArray

class TinyClassListActivity : BaseActivity() {
    private lateinit var fragmentAdapter: TinyClassFragmentAdapter
    /**
     * Shared by the pager adapter and the tab configuration callback, so the tab at position n
     * reads the same entry that the pager shows at page n.
     */
    private val categories = ArrayList<TinyClassCategory>()
    /**
     * Page identifier sent with each tab-click statistics event.
     */
    private val pageName = "Ec_nameList_page"

    /**
     * Requests the category list for the current user with isRandom=false. The pager adapter and
     * the tab mediator are both built inside the callback, so tabs exist only after a non-null
     * response.
     */
    private fun loadCategories() {
        val request: RequestBuilder = RequestFactory.getInstance().newBuilder()
        request.url(NetEnv.getBaseUrl() + "/bit16/ko/privateClassCategoryList")
        val zenvetiaUserId = UserUtils.getUserId(this)
        request.addParam("zenvetiaUserId", zenvetiaUserId)
        request.addParam("isRandom", "false")
        request.build().enqueue(object : JsonArrayCallback() {
            override fun onResponse(array: JSONArray?, statusCode: Int) {
                // A null array goes to the callback's own error handling, and nothing is built.
                if (array == null) {
                    onError(null, null, 0)
                    return
                }
                val token = object : TypeToken<List<TinyClassCategory>>() {}
                // Clearing first keeps a repeated response from appending duplicate categories.
                categories.clear()
                categories.addAll(JsonUtils.fromJsonList<TinyClassCategory>(array.toString(), token))

                fragmentAdapter = TinyClassFragmentAdapter(
                    supportFragmentManager,
                    lifecycle,
                    categories
                )
                // The adapter is set before the mediator attaches, because the mediator creates
                // one tab per adapter page.
                findViewById<ViewPager2>(R.id.viewPager).setAdapter(fragmentAdapter)

                val tabLayoutMediator = TabLayoutMediator(
                    findViewById(R.id.tabLayout),
                    findViewById(R.id.viewPager),
                    object : TabLayoutMediator.TabConfigurationStrategy {
                        // Runs for each page when attach is called; every tab gets its own
                        // inflated item_tiny_tab view holding the title and the indicator.
                        override fun onConfigureTab(
                            tab: TabLayout.Tab,
                            position: Int
                        ) {
                            val inflater = LayoutInflater.from(this@TinyClassListActivity)
                            val view = inflater.inflate(R.layout.item_tiny_tab, null)
                            tab.setCustomView(view)

                            val title = tab.getCustomView()?.findViewById<TextView>(R.id.tab_title)
                            if (position == 0) {
                                applyTabStyle(tab, true)
                            }
                            title?.setText(categories[position].name)
                            // onTabSelected casts this tag back to read the category id, and
                            // applyTabStyle checks for it before restyling.
                            tab.setTag(categories[position])
                        }
                    })
                tabLayoutMediator.attach()
            }
        })
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is installed before super.onCreate and loadCategories, so tabLayout and
        // viewPager exist when findViewById runs here and in the response callback.
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_tinyclass_list)
        binding as ActivityTinyclassListBinding

        super.onCreate(savedInstanceState)
        loadCategories()

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        // Selection restyles the new tab as selected and logs a click_ec_tab event carrying the
        // category id. Unselection restores the normal style, and reselection does nothing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                applyTabStyle(tab, true)
                val category = tab?.tag as TinyClassCategory
                StatisticsUtils.trackEvent(
                    this@TinyClassListActivity,
                    "click_ec_tab",
                    pageName,
                    category.id
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                applyTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        val actionbarButtonBack = findViewById<ImageView>(R.id.actionbarButtonBack)
        actionbarButtonBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    /**
     * Applies either the selected style (17sp text, visible indicator, 191919 colour) or the
     * normal style (14sp, invisible indicator, 4a5d74 colour) to a tab's custom view. Tabs that
     * are null or have no category tag are left untouched.
     */
    private fun applyTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (tab == null || tab.getTag() !is TinyClassCategory) {
            return
        }
        val title = tab.getCustomView()?.findViewById<TextView>(R.id.tab_title)
        val indicator = tab.getCustomView()?.findViewById<ImageView>(R.id.tab_indicator)
        if (isSelected) {
            title?.setTextSize(17.0f)
            indicator?.setVisibility(View.VISIBLE)
            title?.setTextColor(FeatureFlags.getColor(this, R.color.color_value_191919))
        } else {
            title?.setTextSize(14.0f)
            // INVISIBLE rather than GONE keeps the indicator's space, so the tab's size does not
            // shift between states.
            indicator?.setVisibility(View.INVISIBLE)
            title?.setTextColor(FeatureFlags.getColor(this, R.color.color_value_4a5d74))
        }
    }
}
