/*
 * Shows share channels as a grid of cells, one cell per ShareItem in the items list. Each cell's
 * data binding gets the shared ShareViewModel when its holder is created and gets its own
 * ShareItem when bound. The icon image is set directly from the item's drawable resource.
 */
package com.zenvetia.bbs.share

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.bbs.databinding.ItemviewZenvetiaShareBinding

import org.json.JSONObject

class ZenvetiaShareAdapter(
        private val context: Context,
        private val viewModel: ShareViewModel) : RecyclerView.Adapter<ZenvetiaShareAdapter.VH>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The dialog assigns its own list here and then calls notifyDataSetChanged, so replacing or
     * editing it without a notify call leaves the grid showing old data.
     */
    var items: ArrayList<ShareItem> = ArrayList()

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemviewZenvetiaShareBinding.inflate(inflater)
        binding.vmodel = viewModel
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    class VH(private val binding: ItemviewZenvetiaShareBinding) : RecyclerView.ViewHolder(binding.root) {

        private val icon: ImageView

        init {
            icon = binding.icon
        }

        /**
         * Holders are recycled, so every bind overwrites both the bound item and the icon.
         */
        fun bind(item: ShareItem) {
            binding.item = item
            icon.setImageResource(item.iconRes)
        }
    }

    /**
     * One cell's data; the dialog fills one per enabled channel, copying the same content fields
     * from its Builder into each.
     */
    class ShareItem {
        @DrawableRes
        var iconRes: Int = 0
        var name = ""

        var title = ""
        var description = ""
        var iconUrl = ""
        var shareType: Int = 0
        var msgType: Int = 0 // 链接的分享类型
        var msgParam: JSONObject? = null // 链接的参数
        var webPage: String = ""
        var bitmap: Bitmap? = null
    }
}
