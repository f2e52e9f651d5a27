/*
 * Feeds a list of image URIs to a BannerV banner. The data count is the list size. Each holder
 * inflates item_one_click_banner, and binding loads the URI at the given position into its
 * SimpleDraweeView.
 */
package com.melsanor.sdjg.lite.ui.launching

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.ui.BannerV
import com.melsanor.sdjg.lite.R
import kotlinx.android.synthetic.main.item_one_click_banner.view.*

class OneClickBannerAdapter(private var goods: List<Uri>) : BannerV.BaseBannerAdapter<OneClickBannerAdapter.BannerImageHolder>() {

    override fun getDataCount(): Int {
        return goods.size
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): BannerImageHolder {
        return BannerImageHolder(container)
    }

    override fun bindViewHolder(holder: BannerImageHolder, position: Int) {
        // position indexes goods directly, so it must lie in 0 until getDataCount.
        val uri = goods[position]
        holder.image.setImageURI(uri, null)
    }

    class BannerImageHolder(container: ViewGroup) : BannerV.ViewHolder(LayoutInflater.from(container.context).inflate(R.layout.item_one_click_banner, container, false)) {
        /**
         * The !! throws when the holder is created if the inflated layout has no image view.
         */
        val image: SimpleDraweeView = itemView.image!!
    }
}
