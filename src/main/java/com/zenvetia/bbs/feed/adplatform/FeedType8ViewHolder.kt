/*
 * Renders a two-option vote card in a feed list from a JSON object and lets the user vote on it.
 * bind parses the JSON into a VoteEntity. If userSelectedOptionId is 0 it shows the tappable
 * option layer; otherwise it shows the result layer, with percentage bars and the VS marker placed
 * where the bars meet. A tap writes the chosen option id into both the entity and the source
 * JSONObject, then postVote sends the request and opens the vote screen. scheduleRefresh then
 * re-binds the row 600 ms later, so the result layer is built from the updated JSON.
 */
package com.zenvetia.bbs.feed.adplatform

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.bbs.ColorResources
import com.zenvetia.bbs.DrawableIds
import com.zenvetia.bbs.LayoutIds
import com.zenvetia.bbs.PostAdapter
import com.zenvetia.bbs.ViewIds
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.entity.VoteEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.ClickListenerWrapper
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.StatisticsUtils
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource
import org.json.JSONObject

/**
 * Inflates view_feed_vote against the parent for its layout params but without attaching it, since
 * RecyclerView attaches item views itself.
 */
class FeedType8ViewHolder(context: Context, parentView: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(
            LayoutIds.view_feed_vote,
            parentView,
            false
        )
    ) {

    private val avatar: SimpleDraweeView = itemView.findViewById(ViewIds.ivAvatar)
    private val name: TextView = itemView.findViewById(ViewIds.tvName)
    private val title: TextView = itemView.findViewById(ViewIds.tvTitle)
    private val optionLeft: TextView = itemView.findViewById(ViewIds.optionLeft)
    private val optionRight: TextView = itemView.findViewById(ViewIds.optionRight)
    private val unSelectOptionLayout: View = itemView.findViewById(ViewIds.unSelectOptionLayout)
    private val selectedOptionLayout: View = itemView.findViewById(ViewIds.selectedOptionLayout)
    private val optionClickAreaLeft: View = itemView.findViewById(ViewIds.optionClickAreaLeft)
    private val optionClickAreaRight: View = itemView.findViewById(ViewIds.optionClickAreaRight)
    private val selectResult: TextView = itemView.findViewById(ViewIds.selectResult)
    private val seeResult: TextView = itemView.findViewById(ViewIds.seeResult)
    private val arrowMark: ImageView = itemView.findViewById(ViewIds.arrowMark)
    private val seeResultLayout: View = itemView.findViewById(ViewIds.seeResultLayout)
    private val shareView: View = itemView.findViewById(ViewIds.shareView)
    private val redBarUnderView: View = itemView.findViewById(ViewIds.redBarUnderView)
    private val blueBarUnderView: View = itemView.findViewById(ViewIds.blueBarUnderView)
    private val layoutBars: View = itemView.findViewById(ViewIds.layoutBars)
    private val ivVS: View = itemView.findViewById(ViewIds.ivVS)
    private val blueBar: TextView = itemView.findViewById(ViewIds.blueBar)
    private val redBar: TextView = itemView.findViewById(ViewIds.redBar)

    /**
     * The single-result layout is hidden once per holder, and bind never makes it visible again.
     */
    init {
        (itemView.findViewById<View>(ViewIds.selectedOptionLayoutSingle)).visibility = View.GONE
    }

    /**
     * Holders are reused across rows, so each branch resets the texts, listeners, weights and VS
     * position that the other branch sets. position is the data index; the header offset is added
     * only in scheduleRefresh.
     */
    fun bind(postAdapter: PostAdapter, jsonObject: JSONObject, position: Int, pageKey: String) {
        val voteEntity = JsonUtils.fromJsonObject(jsonObject, VoteEntity::class.java)
        voteEntity.feedPosition = position
        avatar.setImageURI(voteEntity.createUserImageUrl)
        name.text = "${voteEntity.createUserName} 发起了一个投票"
        title.text = voteEntity.content
        val optionList = voteEntity.optionList
        // a vote needs both a left and a right option
        if (optionList == null || optionList.isEmpty() || optionList.size < 2)
            return
        val leftEntity = optionList[0]
        optionLeft.text = leftEntity.content
        val rightEntity = optionList[1]
        optionRight.text = rightEntity.content
        val userSelectedOptionId = voteEntity.userSelectedOptionId
        // 0 means the user has not voted yet.
        if (userSelectedOptionId == 0) {
            unSelectOptionLayout.visibility = View.VISIBLE //评价层
            selectedOptionLayout.visibility = View.GONE  //结果层

            // The id must be set before postVote, which reads it for the optionId param. Writing
            // it back into jsonObject is what lets the delayed re-bind, which re-parses the JSON,
            // show the result layer.
            optionClickAreaLeft.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view ->
                voteEntity.userSelectedOptionId = leftEntity.id //投票
                postVote(voteEntity, view.context, true)
                jsonObject.put("userSelectedOptionId", voteEntity.userSelectedOptionId)
                scheduleRefresh(postAdapter, position)
            }))
            optionClickAreaRight.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view ->
                voteEntity.userSelectedOptionId = rightEntity.id
                postVote(voteEntity, view.context, false)
                jsonObject.put("userSelectedOptionId", voteEntity.userSelectedOptionId)
                scheduleRefresh(postAdapter, position) //刷新
            }))

            // Undoes any result-layer state left on a recycled holder: empty bar labels, a centred
            // VS marker and equal 1:1 weights, so the bars split evenly.
            blueBar.text = ""
            redBar.text = ""
            (ivVS.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
            (ivVS.layoutParams as FrameLayout.LayoutParams).marginStart = 0
            // Reassigning the params mutated in place makes the view request a new layout pass.
            ivVS.layoutParams = ivVS.layoutParams
            (redBarUnderView.layoutParams as LinearLayout.LayoutParams).weight = 1.0f
            (blueBarUnderView.layoutParams as LinearLayout.LayoutParams).weight = 1.0f
            blueBarUnderView.layoutParams = blueBarUnderView.layoutParams
            redBarUnderView.layoutParams = redBarUnderView.layoutParams
        } else {
            unSelectOptionLayout.visibility = View.GONE //评价层
            selectedOptionLayout.visibility = View.VISIBLE
            val leftCount = voteEntity.optionList[0].selectedCount
            val rightCount = voteEntity.optionList[1].selectedCount
            val total = leftCount + rightCount
            // Integer division truncates and the remainder goes to red. For example, 2 left and 1
            // right votes give 200 / 3 = 66 for blue and 34 for red. A total of 0 shows 50/50 and
            // avoids dividing by zero.
            val bluePercent = if (total == 0) 50 else leftCount * 100 / (total)
            blueBar.text = "${bluePercent}%"
            val redPercent = 100 - bluePercent
            redBar.text = "${redPercent}%"
            (redBarUnderView.layoutParams as LinearLayout.LayoutParams).weight = redPercent.toFloat()
            (blueBarUnderView.layoutParams as LinearLayout.LayoutParams).weight =
                bluePercent.toFloat()
            blueBarUnderView.layoutParams = blueBarUnderView.layoutParams
            redBarUnderView.layoutParams = redBarUnderView.layoutParams

            // Runs after the next layout pass, so the red bar's left edge already reflects the new
            // weights.
            redBarUnderView?.post {
                // Subtracting half the marker width centres VS on the red bar's left edge. For
                // example, an edge at 300 px with a 60 px marker gives a margin of 270.
                var left = redBarUnderView!!.left - ivVS.width / 2
                val marginLayoutParams = ivVS.layoutParams as FrameLayout.LayoutParams
                if (left < 0) {
                    left = 0
                }
                // The clamp keeps the marker inside layoutBars: the margin stays between 0 and the
                // container width minus the marker width.
                val maxMargin = layoutBars!!.width - ivVS.width
                if (left > maxMargin) {
                    left = maxMargin
                }
                // Gravity is cleared so that CENTER, set by the unvoted branch, no longer
                // overrides marginStart.
                marginLayoutParams.gravity = Gravity.NO_GRAVITY
                marginLayoutParams.marginStart = left
                ivVS.layoutParams = marginLayoutParams
            }
            // The left option is presented as blue and the right as red. Text, background and
            // arrow tint follow whichever option id matches the stored selection.
            when (userSelectedOptionId) {
                leftEntity.id -> {
                    val selectedCount = leftEntity.selectedCount
                    selectResult.text = "您选择了蓝方 ${selectedCount}人与您意见一致"
                    selectResult.backgroundResource = DrawableIds.shape_3_corner_0566ff
                    seeResult.textColorResource = ColorResources.color_value_0468ff
                    arrowMark.setColorFilter(itemView.context.resources.getColor(com.zenvetia.bbs.ColorResources.color_value_0468ff))
                }
                rightEntity.id -> {
                    val selectedCount = rightEntity.selectedCount
                    selectResult.text = "您选择了红方 ${selectedCount}人与您意见一致"
                    selectResult.backgroundResource = DrawableIds.shape_3_corner_ff2020
                    seeResult.textColorResource = ColorResources.color_value_ff2020
                    arrowMark.setColorFilter(itemView.context.resources.getColor(com.zenvetia.bbs.ColorResources.color_value_ff2020))
                }
            }
            // Clearing the option listeners stops a holder reused for an already-voted card from
            // sending a second vote.
            optionClickAreaLeft.setOnClickListener(null)
            optionClickAreaRight.setOnClickListener(null)
            // "See result" opens the same vote screen as a card tap but logs a different event.
            seeResultLayout.setOnClickListener { view ->
                UserNavigator.openVote(voteEntity)
                StatisticsUtils.trackEvent(view.context, "click_test_answer", "home_page")
            }
        }
        itemView.setOnClickListener { view ->
            UserNavigator.openVote(voteEntity)
            StatisticsUtils.trackEvent(view.context, "click_test_module", "home_page")
        }
        // Logged on every bind, including the re-bind that scheduleRefresh triggers after a vote.
        StatisticsUtils.trackEvent(itemView.context, "test_module_show", "home_page")

    }

    /**
     * Handler() with no argument uses the looper of the calling thread; here that is the click
     * listener's thread. Adapter rows include headers, so for example data position 3 with 1
     * header refreshes row 4.
     */
    private fun scheduleRefresh(adapter: PostAdapter, position: Int) {
        Handler().postDelayed({
            val rowPosition = position + adapter.headerCount
            adapter.notifyItemChanged(rowPosition)
        }, 600)
    }

    /**
     * Sends the vote with a null callback, so the response is not handled here. It then opens the
     * vote screen with a shared-element transition from shareView. The context is cast to
     * Activity, so it must be an Activity context, such as the clicked view's. isLeft is logged as
     * "1" for left and "2" for right.
     */
    private fun postVote(voteEntity: VoteEntity, context: Context, isLeft: Boolean) {
        val builder = RequestFactory.newBuilder()
        val api = NetEnv.getZenvetiaApi()
        builder.url(api, "/bit16/ko/sunland/app/feedQuestionUserSelect")
        val userId = AccountUtils.getUserId(context)
        builder.param("zenvetiaUserId", userId)
        builder.intParam("questionId", voteEntity.id)
        builder.intParam("optionId", voteEntity.userSelectedOptionId)
        builder.prepare()
        builder.request().send(null)
        val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
            context as Activity,
            this.shareView,
            "test_share_element_anim"
        )
        UserNavigator.openVote(voteEntity, context, bundle)
        StatisticsUtils.trackEvent(
            context,
            "click_choose_test",
            "home_page",
            if (isLeft) ("1") else ("2")
        )
    }
}
