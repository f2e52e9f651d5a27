/*
 * Backs one video item in a feed by exposing the constructor's VideoEntity through adEntity and
 * building a PostDetailEntity with a single cover-image link whenever parse is called. The play,
 * detail and like handlers each stop early when topicQuestionId is 0. A successful like writes the
 * returned count and the liked flag back onto the entity held in adEntity.
 */
package com.zenvetia.bbs.feed.adplatform

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.zenvetia.bbs.tiktok.ResultCallback
import com.zenvetia.bbs.tiktok.CommentRepository
import com.zenvetia.core.IViewModel
import com.zenvetia.core.ChatLauncher
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.entity.VideoEntity
import com.zenvetia.core.greendao.entity.ImageLinkEntity
import com.zenvetia.core.greendao.entity.PostDetailEntity
import com.zenvetia.core.ext.setLiveValue
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils
import org.json.JSONObject
import java.util.ArrayList

class FeedType9ViewModel(private val context: Context, private val entity: VideoEntity) : IViewModel {

    /**
     * Read on each access, so praisePost sends the id of the user currently logged in.
     */
    val uid get() = UserUtils.getIntUserId(context)
    val tikTokCommentModel: CommentRepository = CommentRepository()

    /**
     * Holds the same VideoEntity object passed to the constructor, so the like callback's writes
     * through adEntity.get() also change entity; a later praisePost then returns early on likeIt,
     * as long as this field has not been set to another object.
     */
    val adEntity: ObservableField<VideoEntity> by lazy {
        ObservableField<VideoEntity>()
    }


    val postEntity: MutableLiveData<PostDetailEntity> by lazy {
        MutableLiveData<PostDetailEntity>()
    }

    val position: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }


    init {
        adEntity.set(entity)
    }

    /**
     * Publishes the page number to position first, then the built post to postEntity.
     */
    fun parse(jsonObject: JSONObject, page: Int) {
        position.setLiveValue(page)
        postEntity.setLiveValue(obtainPostDetailEntity(jsonObject))
    }

    fun onVideoClick(view: View) {
        StatisticsUtils.recordAction(
            context,
            "click_play_video",
            "home_page"
        )
        val postId = entity.topicQuestionId
        // An id of 0 means there is nothing to open, so the click is still recorded in statistics
        // but no screen is opened.
        if (postId == 0) {
            return
        }
        ChatLauncher.toVideoPlay(postId)
    }

    /**
     * Follows the same id-0 rule as onVideoClick, but passes the whole entity rather than the id.
     */
    fun onLayoutClick(view: View) {
        StatisticsUtils.recordAction(
            context,
            "click_video_detail",
            "home_page"
        )
        if (entity.topicQuestionId == 0) {
            return
        }
        ChatLauncher.toVideoDetail(entity)
    }

    /**
     * Login is checked first, so a logged-out user is sent to login even for an already liked or
     * id-0 item; an item already liked sends no request.
     */
    fun praisePost(view: View) {
        if (!UserUtils.isLoggedIn(context)) {
            UserNavigator.goToLogin(context)
            return
        }

        if (entity.likeIt) {
            return
        }
        val postId = entity.topicQuestionId
        if (postId == 0) {
            return
        }

        tikTokCommentModel.likeVideo(
            postId,
            uid,
            object : ResultCallback<Int> {
                // The result is taken as the new praise count; both fields are written only if
                // adEntity still holds an entity.
                override fun onResult(result: Int) {
                    val praiseCount = result
                    adEntity.get()?.praiseCount = praiseCount
                    adEntity.get()?.likeIt = true
                }

                override fun onError(code: Any?) {
                    // On failure the entity is left unchanged, so likeIt stays false and the user
                    // can tap again.
                    ToastUtils.showShort(context, "点赞失败，请稍后再试")
                }

            }
        )
    }


    /**
     * Copies nickname, content and the cover link from the constructor's entity into a new post,
     * with topicQuestionId as the post master id.
     */
    private fun obtainPostDetailEntity(jsonEntity: JSONObject): PostDetailEntity {
        val post = PostDetailEntity()
        post.setUserNickname(entity.createUserName)
        post.sex = 3
        post.setContent(entity.content)
        entity.createUserImageUrl
        post.setPostLinkList(obtainPostLinkList())
        post.setPostMasterId(entity.topicQuestionId)
        return post
    }

    private fun obtainPostLinkList(): List<ImageLinkEntity> {
        val linkList = ArrayList<ImageLinkEntity>()
        // This local named entity shadows the field, so this.entity is needed to read the video's
        // cover URL.
        val entity = ImageLinkEntity()
        entity.setLinkUrl(this.entity.coverUrl)
        entity.setLinkType("IMAGE")
        linkList.add(entity)
        return linkList
    }
}
