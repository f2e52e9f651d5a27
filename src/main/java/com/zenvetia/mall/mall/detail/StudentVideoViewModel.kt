/*
 * Loads a major's student stories with one request and exposes the result through observable
 * fields for data binding: the first story, and two flags that become true only when at least one
 * story came back. loadVideo must run before onStoryClick, because it records the category and
 * major ids that the story list opens with; before that both are 0. A null context still lets the
 * request go out, with an empty user id, but makes onStoryClick do nothing.
 */
package com.zenvetia.mall.mall.detail

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.entity.StuStoryEntity
import okhttp3.Call
import org.json.JSONObject

/**
 * The student story section of the course detail: the first story of the major is shown, and the
 * section is visible only while the major has stories.
 */
class StudentVideoViewModel(private val context: Context?) {
    /**
     * Stays null until an answer brings stories, and is set back to null by an answer with none;
     * onPlayClick does nothing while it is null.
     */
    val storyField = ObservableField<StuStoryEntity>()
    /**
     * Set together with visibleState on every answer, but an error clears only visibleState and
     * leaves this flag and the story as they were.
     */
    val storyFlag = ObservableBoolean(false)
    val visibleState = ObservableBoolean(false)
    /**
     * Kept from the last loadVideo so that onStoryClick opens the list of the same major.
     */
    private var categoryId = 0L
    private var majorId = 0L

    fun loadVideo(categoryId: Long, majorId: Long) {
        this.categoryId = categoryId
        this.majorId = majorId
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getBaseUrl(), "/bit16/ko/stuStory/list")
        builder.addParam("zenvetiaUserId", context?.let { AccountUtils.getUserId(it) } ?: "")
        builder.addParam("categoryId", categoryId)
        builder.addParam("majorId", majorId)
        builder.build().enqueue(object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                visibleState.set(false)
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                // Only rs 1 with a resultMessage array counts. Any other answer, including a null
                // response, becomes an empty list and hides the section, as an error does.
                val array = if (response?.optInt("rs") == 1) response.optJSONArray("resultMessage") else null
                val stories: List<StuStoryEntity> = array?.let {
                    Gson().fromJson<List<StuStoryEntity>>(it.toString(), object : TypeToken<List<StuStoryEntity>>() {}.type)
                } ?: emptyList()
                storyField.set(stories.firstOrNull())
                storyFlag.set(stories.isNotEmpty())
                visibleState.set(stories.isNotEmpty())
            }
        })
    }

    /** Plays the story shown. */
    fun onPlayClick() {
        val story = storyField.get() ?: return
        UserNavigator.playVideo(story.videoUrl, story.storyName)
        StatisticsUtils.track(context, "click_story_play", "major_detail_page", story.storyId)
    }

    /** Opens the major's stories, from which the shown one can be played among the others. */
    fun onStoryClick(story: StuStoryEntity?) {
        // Without a context, nothing is opened or tracked.
        val ctx = context ?: return
        StudentStoryListActivity.start(ctx, categoryId, majorId)
        StatisticsUtils.track(ctx, "click_story", "major_detail_page", story?.storyId ?: "")
    }
}
