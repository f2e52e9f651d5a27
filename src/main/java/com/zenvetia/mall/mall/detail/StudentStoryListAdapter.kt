/*
 * Fetches student stories for a category and major as soon as it is constructed and shows them in
 * a list, one data-bound row per story. Each response replaces the whole items list and triggers a
 * full refresh, and tapping a row plays that story's video and records a statistics event.
 */
package com.zenvetia.mall.mall.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonArrayCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.databinding.AdapterStoryListBinding
import com.zenvetia.mall.entity.StuStoryEntity
import org.json.JSONArray

class StudentStoryListAdapter(
        val context: Context,
        categoryId: Long,
        majorId: Long) : BaseRecyclerAdapter<StudentStoryListAdapter.ViewHolder>() {

    private val items = ArrayList<StuStoryEntity>()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        loadStories(categoryId, majorId)
    }

    override fun _getItemCount(): Int {
        return if (ListUtils.isEmpty(items)) 0 else items.size
    }

    override fun _onCreateViewHolder(viewGroup: ViewGroup?, i: Int): ViewHolder {
        val binding = AdapterStoryListBinding.inflate(inflater, viewGroup, false)
        return ViewHolder(binding)
    }

    override fun _onBindViewHolder(viewHolder: ViewHolder?, position: Int) {
        // A position beyond the current items returns without binding.
        if (position >= items.size) return
        val entity = items[position]
        viewHolder!!.bind(entity)
    }


    /**
     * An inner class, so the click handler can use the adapter's context for tracking.
     */
    inner class ViewHolder(private val binding: AdapterStoryListBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

        fun bind(story: StuStoryEntity) {
            binding.story = story
            // Applies the binding at once, so the row shows this story's values before it is
            // drawn, which matters when rows are recycled.
            binding.executePendingBindings()
            binding.root.setOnClickListener{
                UserNavigator.playVideo(story.videoUrl, story.storyName)
                StatisticsUtils.track(context, "story_list_page", "click_story_inlist", story.storyId)
            }
        }
    }

    private fun loadStories(categoryId: Long, majorId: Long) {
        val callback = object : JsonArrayCallback(){
            override fun onResponse(response: JSONArray?, id: Int) {
                if(response == null){
                    // A null response is handled as an error, passing null arguments and 0, and
                    // items keeps its current contents.
                    onError(null, null, 0)
                    return
                }
                // Items are cleared before parsing, so a parse that yields null leaves the list
                // empty while still refreshing.
                items.clear()
                val typeToken = object : TypeToken<List<StuStoryEntity>>(){}
                val list: List<StuStoryEntity>? = JsonUtils.fromJson(response.toString(), typeToken)
                if(list != null) items.addAll(list)
                notifyDataSetChanged()

            }

        }
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getBaseUrl() + "/bit16/ko/stuStory/list")
        val userId = UserUtils.getUserId(context)
        // The request sends the current user's id together with the category and major ids as
        // parameters.
        builder.addParam("zenvetiaUserId", userId)
        builder.addParam("categoryId", categoryId)
        builder.addParam("majorId", majorId)
        builder.build().execute(callback)
    }

}
