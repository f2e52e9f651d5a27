/*
 * Shows a home-page block of recommended tiny classes that stays hidden until its view model's
 * list holds items. The constructor inflates the block, registers a list observer, binds the view
 * model and starts the first load. From then on, every list change rebuilds all item rows from
 * scratch in refreshList. Each row opens a web course page for its class through the router, and
 * the id in the page link is encrypted when encryption succeeds. updateHeader simply loads the
 * list again.
 */
package com.zenvetia.mall.tinyclass

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ObservableList
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.HeaderViewImpl
import com.zenvetia.core.net.security.AESEncryption
import com.zenvetia.core.utils.ClickListenerWrapper
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.databinding.ItemTinyclassBinding
import com.zenvetia.mall.databinding.LayoutHomeTinyclassBinding
import com.zenvetia.mall.order.AppPayPrivateClassViewModel
import java.util.HashMap

class HomeTinyClassLayout : HeaderViewImpl {

    private val binding: LayoutHomeTinyclassBinding
    private val viewModel: HomeTinyClassViewModel
    /**
     * Built from the view's own context during construction and reused for the block and for every
     * item row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val pageName = "home_page"

    constructor(context: Context) : super(context) {
        binding = LayoutHomeTinyclassBinding.inflate(inflater, this, false)
        viewModel = HomeTinyClassViewModel(context!!)
        addView(binding.root)
        // The block starts hidden, and refreshList is the only place that makes it visible.
        binding.root.visibility = GONE
        // The callbacks are registered before the first load so that its result is observed; if
        // the order were reversed, the block would stay hidden until some later list change.
        registerListCallbacks()
        binding.viewModel = viewModel
        viewModel.loadClassList()
    }

    private fun registerListCallbacks() {
        // Every kind of change triggers the same full rebuild. The loader clears the list and then
        // adds to it, so loading 2 items over 3 old ones fires two refreshes: the first sees an
        // empty list and hides the block, and the second builds 2 rows and shows it.
        viewModel.classList.addOnListChangedCallback(
                object : ObservableList.OnListChangedCallback<ObservableList<TinyClassEntity>>() {
                    override fun onChanged(sender: ObservableList<TinyClassEntity>?) {
                        refreshList()
                    }

                    override fun onItemRangeChanged(sender: ObservableList<TinyClassEntity>?, positionStart: Int, itemCount: Int) {
                        refreshList()
                    }

                    override fun onItemRangeInserted(sender: ObservableList<TinyClassEntity>?, positionStart: Int, itemCount: Int) {
                        refreshList()
                    }

                    override fun onItemRangeMoved(sender: ObservableList<TinyClassEntity>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
                        refreshList()
                    }

                    override fun onItemRangeRemoved(sender: ObservableList<TinyClassEntity>?, positionStart: Int, itemCount: Int) {
                        refreshList()
                    }
                }
        )
    }

    /**
     * Removes all rows first so that repeated refreshes never duplicate them; the show event is
     * logged once for each refresh that finds a non-empty list.
     */
    private fun refreshList() {
        (findCachedView(ViewIds.container) as LinearLayout).removeAllViews()
        if (ListUtils.isEmpty(viewModel.classList)) {
            binding.root.visibility = GONE
            return
        }
        StatisticsUtils.onEvent(context, "hp_ec_show", pageName)
        binding.root.visibility = VISIBLE
        for (tinyClassEntity in viewModel.classList) {
            val tinyClassBinding = ItemTinyclassBinding.inflate(
                    inflater,
                    findCachedView(ViewIds.container) as LinearLayout,
                    false)
            (findCachedView(ViewIds.container) as LinearLayout).addView(tinyClassBinding.root)
            // The entity is kept on the row's binding, and the click listener reads it back from
            // there at click time.
            tinyClassBinding.tinyClass = tinyClassEntity
            // Strike through the original price
            tinyClassBinding.priceView.paint.flags = tinyClassBinding.priceView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            tinyClassBinding.root.setOnClickListener(ClickListenerWrapper(TinyClassDetailClickListener(tinyClassBinding)))
        }
    }

    private inner class TinyClassDetailClickListener(private val binding: ItemTinyclassBinding) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The plain id is stored and logged, and only the copy placed in the page link is
            // encrypted.
            var id = binding.tinyClass?.id.toString()
            AppPayPrivateClassViewModel.setPrivateClassId(id)
            StatisticsUtils.onEvent(context, "click_ec_hmtodetail", pageName, id)
            try {
                id = AESEncryption.encrypt(id, AESEncryption.PORTAL_RAW_KEY)
            } catch (ignore: java.lang.Exception) {
                // Falls back to the plain id
            }
            val url = "https://courses.example/p/xbb/free/privateclass/course-info.html?privateClassId=" + id
            // Opens the course page in the app's web activity with the title flag set to 2.
            ARouter.getInstance().build("/app/ZenvetiaWebActivity")
                    .withString("url", url)
                    .withInt("isShowTitle", 2)
                    .navigation()
        }
    }


    override fun updateHeader() {
        // Called when the header refreshes; the new data reaches the view only through the list
        // callbacks.
        viewModel.loadClassList()
    }

    /**
     * Maps view ids to the views found for them and is created on the first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(res: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![res]
        // A null lookup result is stored as well, but because the check is for null, that id is
        // looked up again on the next call.
        if (view == null) {
            view = findViewById(res)
            viewCache!![res] = view
        }
        return view
    }
}
