/*
 * Holds the display state for one type-7 ad feed item and handles its clicks. The constructor puts
 * the entity into adEntity. parse, which the view holder calls right after construction, then
 * fills position and a PostDetailEntity built from the entity's name, label, content and
 * comma-separated picture URLs. Both click handlers share one path: a logged-in user is sent to
 * clickUrl, and anyone else is sent to login.
 */
package com.zenvetia.bbs.feed.adplatform

import android.content.Context
import android.view.View

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.zenvetia.bbs.entity.adplatform.FeedEntityType7
import com.zenvetia.core.IViewModel
import com.zenvetia.core.greendao.entity.ImageLinkEntity
import com.zenvetia.core.greendao.entity.PostDetailEntity
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.PageJumper
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.ext.LiveDataUtils

import org.json.JSONObject

class FeedType7ViewModel(
    private val context: Context,
    private val entity: FeedEntityType7
) : IViewModel {

    val adEntity by lazy { ObservableField<FeedEntityType7>() }
    val postEntity by lazy { MutableLiveData<PostDetailEntity>() }
    val position by lazy { MutableLiveData<Int>() }

    init {
        adEntity.set(entity)
    }

    /**
     * Navigation and feedback happen only for a logged-in user. Otherwise the login screen opens
     * and nothing is recorded here.
     */
    private fun jumpAndFeedback(url: String) {
        if (AccountUtils.isLoggedIn(context)) {
            PageJumper().apply {
                setUrl(url)
                jump()
                feedback()
            }
        } else {
            UserNavigator.goToLogin(context)
        }
    }

    private fun feedback() {
        StatisticsUtils.recordAction(context, "click_ad", "home_page", entity.materialid)
        // The statistics action above is always recorded. The ad report is sent only when index,
        // styleCode and materialid are all non-null.
        if (entity.index != null && entity.styleCode != null && entity.materialid != null) {
            AdFeedbackReporter.report(
                entity.index,
                entity.styleCode,
                entity.materialid,
                entity.strategyId,
                AccountUtils.getUserId(context)
            )
        }
    }

    private fun obtainPostDetailEntity(jsonObject: JSONObject): PostDetailEntity {
        return PostDetailEntity().apply {
            userNickname = entity.nickName
            // sex is 1 only when label exactly equals the literal shown. Any other label,
            // including null, gives 0.
            sex = if (entity.label == "学长") 1 else 0
            content = entity.content
            entity.portrait
            postLinkList = obtainPostLinkList()
        }
    }

    private fun obtainPostLinkList(): MutableList<ImageLinkEntity> {
        val picList = mutableListOf<ImageLinkEntity>()
        // Each comma-separated piece becomes one ImageLinkEntity, in order; for example,
        // "a.jpg,b.jpg" yields two links.
        entity.picUrls.split(",").forEach {
            picList.add(ImageLinkEntity().apply {
                linkUrl = it
            })
        }
        return picList
    }

    fun jumpToUrl(view: View) {
        jumpAndFeedback(entity.clickUrl)
    }

    /**
     * Same navigation and feedback as jumpToUrl.
     */
    fun onLayoutClick(view: View) {
        jumpAndFeedback(entity.clickUrl)
    }

    fun parse(jsonObject: JSONObject,
              currentPosition: Int) {
        // position is set before postEntity, so an observer of postEntity already sees the current
        // position.
        LiveDataUtils.setValueSafe(position, currentPosition)
        LiveDataUtils.setValueSafe(postEntity, obtainPostDetailEntity(jsonObject))
    }


}
