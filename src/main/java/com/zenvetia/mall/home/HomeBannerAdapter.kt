/*
 * Feeds the home banner carousel from the view model's banner list. Each page shows the picture
 * URL from an item's body object. A tap either opens that body's target URL through PageJumper or,
 * for a recognised native type, starts an activity and records a tracking event. The adapter keeps
 * no copy of the data, so the count and every bind read viewModel.banners at the moment they run.
 */
package com.zenvetia.mall.home

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvetia.core.PageJumper
import com.zenvetia.core.ui.BannerV
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.databinding.AdapterHomeBannerBinding
import com.zenvetia.mall.mall.FreeCourseListActivity
import org.json.JSONObject

class HomeBannerAdapter(private val context: Context, private val viewModel: HomeMallViewModel) :
        BannerV.BaseBannerAdapter<HomeBannerAdapter.BannerViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val binding = AdapterHomeBannerBinding.inflate(inflater, parent, false)
        return BannerViewHolder(context, binding)
    }


    /**
     * Returns 0 when ListUtils.isEmpty reports the list empty, otherwise its size; for example
     * three banners give three pages.
     */
    override fun getDataCount(): Int {
        if (ListUtils.isEmpty(viewModel.banners)) return 0
        return viewModel.banners.size
    }

    override fun bindViewHolder(holder: BannerViewHolder?, position: Int) {
        // Keeps an out-of-range position from reaching get(), because the list is read live; such
        // a call leaves the holder as it was.
        if (position < 0 || position >= viewModel.banners.size) {
            return
        }
        // Each entry is cast to JSONObject, so any other entry type throws ClassCastException
        // here. With no body object it returns before the image and listener are set, so a reused
        // holder keeps its previous picture and click target.
        val json = viewModel.banners.get(position) as JSONObject
        val body = json.optJSONObject("body") ?: return
        val url = body.optString("picUrl")
        holder?.setImageUrl(url)
        // The listener captures this item's body, so targetType is read at tap time; binding the
        // holder again replaces the listener.
        holder?.itemView?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val type = body.optString("targetType")
                if ("h5" == type) {
                    val targetUrl = body.optString("targetUrl")
                    // Stops when targetUrl is null or empty: on null the safe call yields null,
                    // which is not false, so it also returns.
                    if (targetUrl?.isEmpty() != false) {
                        return
                    }
                    val jumper = PageJumper()
                    jumper.setUrl(targetUrl)
                    jumper.open()
                } else if ("native" == type) {
                    val nativeType = body.optString("type")
                    // Only hotShopSubject is handled; any other native type, or a targetType other
                    // than h5 and native, makes the tap do nothing.
                    when (nativeType) {
                        "hotShopSubject" -> {
                            val intent = Intent(context, FreeCourseListActivity::class.java)
                            context.startActivity(intent)
                            StatisticsUtils.track(context, "click_to_pubcourse", "home_page")
                        }
                    }
                }
            }
        })
    }

    /**
     * Wraps the binding of one banner page; the context parameter is accepted but not kept as a
     * property.
     */
    inner class BannerViewHolder(context: Context, private val binding: AdapterHomeBannerBinding) :
            BannerV.ViewHolder(binding.root) {

        fun setImageUrl(url: String) {
            binding.setImageUrl(url)
        }

    }
}
