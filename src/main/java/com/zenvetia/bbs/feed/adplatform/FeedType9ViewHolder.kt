/*
 * Binds a video feed row through data binding. It parses the JSON into a VideoEntity and wraps it
 * in a FeedType9ViewModel built with the application context. It sets that as the binding
 * variable, then sets the cover image and logs a show event with the position.
 */
package com.zenvetia.bbs.feed.adplatform

import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.bbs.BindingIds
import com.zenvetia.bbs.databinding.ItemFeedType9Binding
import com.zenvetia.core.entity.VideoEntity
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.StatisticsUtils
import org.json.JSONObject

class FeedType9ViewHolder(private val itemBinding: ItemFeedType9Binding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(jsonObject: JSONObject, position: Int) {
        val json = jsonObject.toString()
        val videoEntity = JsonUtils.fromJson(json, VideoEntity::class.java) ?: return
        val app = itemBinding.root.context.applicationContext
        val feedType9ViewModel = FeedType9ViewModel(app, videoEntity)
        feedType9ViewModel.parse(jsonObject, position)
        itemBinding.setVariable(BindingIds.viewModel, feedType9ViewModel)
        // Applies the bindings now instead of on the next frame, so a recycled row does not
        // briefly show the previous item.
        itemBinding.executePendingBindings()
        itemBinding.includeDetail.itemSectionInfoPostContentImage.setImageURI(videoEntity.coverUrl)
        StatisticsUtils.trackEvent(itemBinding.root.context, "feed_video_show", "home_page", position)
    }
}
