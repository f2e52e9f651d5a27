/*
 * Binds one type-7 feed row. The row's JSON is converted to a FeedEntityType7, wrapped in a
 * FeedType7ViewModel and set as the layout's vmodel binding variable.
 */
package com.zenvetia.bbs.feed.adplatform

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.bbs.databinding.ItemFeedType7Binding
import com.zenvetia.bbs.entity.adplatform.FeedEntityType7
import com.zenvetia.bbs.BR
import com.zenvetia.core.utils.JsonUtils

import org.json.JSONObject

class FeedType7ViewHolder(private val itemBinding: ItemFeedType7Binding) : RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(
        jsonObject: JSONObject,
        currentPosition: Int,
        pageKey: String
    ) {
        val feedEntity = JsonUtils.fromJson(jsonObject.toString(), FeedEntityType7::class.java)
        // If conversion yields null, no variable is set and the row keeps the binding it had
        // before.
        feedEntity?.let {
            val context = itemBinding.root.context.applicationContext
            itemBinding.setVariable(BR.vmodel, FeedType7ViewModel(context, feedEntity).apply { parse(jsonObject, currentPosition)})
            // Applies the new variable at once rather than on the next frame, so a recycled row
            // does not briefly show the previous item.
            itemBinding.executePendingBindings()
        }
    }

}
