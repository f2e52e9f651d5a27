/*
 * Holds the shared state of a swipeable video feed as data-binding observables: the video list,
 * the index of the current video, a loaded flag and the selected video. loadFeedVideos asks the
 * server for the feed around a given question id, sets currentIndex from the reply, appends the
 * parsed videos and then raises hasLoaded. likeVideo sends a like and copies the server's like
 * state and count back onto the given entity. context must be assigned before any method runs,
 * because each method uses it for statistics, the user id or toasts.
 */
package com.zenvetia.bbs.tiktok

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.entity.VideoEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils
import okhttp3.Call
import org.json.JSONObject

class TikTokViewModel : ViewModel() {

    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    val currentIndex = ObservableInt(0)
    /**
     * This is a plain list, not an observable, so observers should watch hasLoaded to learn when
     * it has been filled.
     */
    val videos = ArrayList<VideoEntity>()
    val hasLoaded = ObservableBoolean(false)
    val selectedVideo = ObservableField<VideoEntity>()
    val pageName = "video_play_page"

    fun likeVideo(video: VideoEntity) {
        StatisticsUtils.recordAction(context, "click_phrase_video", pageName)
        RequestFactory.newRequest().urlWithPath(
                NetEnv.getZenvetiaApi(),
                "/bit16/ko/sunland/app/questionLikeAdd")
                .putInt("topicQuestionId", video.topicQuestionId)
                .put("uid", UserUtils.getUserId(context))
                .build()
                .execute(object : ResultMessageCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        ToastUtils.showShort(context, "获取数据失败，请稍后再试")
                    }

                    override fun onResponse(jsonObject: JSONObject?, id: Int) {
                        // A null body is handled the same way as a transport error: a toast is
                        // shown and the entity is left untouched.
                        if (jsonObject == null) {
                            onError(null, null, 0)
                            return
                        }
                        // The passed-in entity is changed in place, so every holder of the same
                        // object sees the new values; absent keys give false and 0.
                        video.likeIt = jsonObject.optBoolean("likeIt", false)
                        video.praiseCount = jsonObject.optInt("likeCount", 0)
                    }
                })
    }

    fun loadFeedVideos(currentTopicQuestionId: Int) {
        RequestFactory.newRequest().url(NetEnv.getZenvetiaApi() + "/bit16/ko/feedAdVideo/list")
                .putInt("currentTopicQuestionId", currentTopicQuestionId)
                .put("zenvetiaUserId", UserUtils.getUserId(context))
                .build()
                .execute(object : ResultMessageCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        ToastUtils.showShort(context, "获取数据失败，请稍后再试")
                    }

                    override fun onResponse(jsonObject: JSONObject?, id: Int) {
                        if (jsonObject == null) {
                            onError(null, null, 0)
                            return
                        }
                        // The server reports where the requested question sits in its list, for
                        // example 3, so the feed can open at that video; it falls back to 0.
                        currentIndex.set(jsonObject.optInt("currentTopicQuestionIdIndex", 0))
                        val jsonArray = jsonObject.optJSONArray("videoList")
                        val type = object : TypeToken<List<VideoEntity>>() {}
                        val videoList = JsonUtils.fromJson(jsonArray.toString(), type)
                        // addAll appends, so a second call adds to the earlier videos instead of
                        // replacing them.
                        videos.addAll(videoList)
                        // This is raised only after the list is filled, so anything that reacts to
                        // it already sees the videos.
                        hasLoaded.set(true)
                    }
                })
    }

    fun selectVideo(video: VideoEntity) {
        // The click is recorded before the observable changes.
        StatisticsUtils.recordAction(context, "click_commend_video", pageName)
        selectedVideo.set(video)
    }
}
