/*
 * A text row showing one reply under a comment: the author's name, then either a connector and the
 * target's name or just a colon, then the reply text. The names are mention spans that open user
 * profiles, and a tap elsewhere opens the reply dialog for this reply. The overridden
 * setOnClickListener keeps the caller's listener and registers the view itself, so onClick can
 * swallow the click that follows a span tap.
 */
package com.zenvetia.bbs.tiktok

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView

import androidx.appcompat.widget.AppCompatTextView

import com.zenvetia.core.UserNavigator
import com.zenvetia.core.entity.CommentEntity
import com.zenvetia.core.entity.ReplyEntity
import com.zenvetia.core.ui.customView.weiboview.MentionSpan
import com.zenvetia.core.ui.customView.weiboview.SpanClickListener
import com.zenvetia.core.ui.customView.weiboview.SpanSpec
import com.zenvetia.core.utils.ClickListenerWrapper
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils

import org.jetbrains.anko.textColor

class TikTokReplyItemView(
        context: Context,
        vmodel: TikTokCommentViewModel,
        comment: CommentEntity,
        reply: ReplyEntity
) : AppCompatTextView(context), View.OnClickListener {

    var vmodel = vmodel
    var comment = comment
    var reply = reply

    private var verticalPadding: Int = 0
    private var horizontalPadding: Int = 0
    private var skipClick = false
    /**
     * Declared above the init block so its null initializer runs first; below it, the initializer
     * would wipe the listener set during construction.
     */
    private var userClickListener: View.OnClickListener? = null

    /**
     * LinkMovementMethod is what lets the spans receive taps, and initDimens must precede initView
     * because the padding uses its values.
     */
    init {
        movementMethod = LinkMovementMethod.getInstance()
        initDimens()
        initView()
        bindText()
    }

    private fun initDimens() {
        verticalPadding = DensityUtils.dpToPx(context, 4f).toInt()
        horizontalPadding = DensityUtils.dpToPx(context, 10f).toInt()
        DensityUtils.dpToPx(context, 22f)
    }


    private fun initView() {
        layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        textSize = 13f
        textColor = Color.parseColor("#969696")
        setOnClickListener(ClickListenerWrapper(object : View.OnClickListener {
            override fun onClick(v: View?) {
                vmodel.showReplyDialog(this@TikTokReplyItemView.comment, this@TikTokReplyItemView.reply.id, this@TikTokReplyItemView.reply.uid, this@TikTokReplyItemView.reply.nickname)
                StatisticsUtils.recordAction(context.applicationContext, "second_reply", "comment_page")
            }

        }))
    }

    private fun bindText() {
        val nickname = reply.nickname
        val content = reply.content

        // Only specs whose type is 5 are handled; their url is parsed as an int user id, and a
        // non-numeric value makes Integer.valueOf throw.
        val spanClickListener = object : SpanClickListener {
            override fun onSpanClick(spec: SpanSpec?) {
                if (spec == null) return
                if (spec.type == 5) {
                    skipNextClick()
                    val uid = Integer.valueOf(spec.url)
                    UserNavigator.openUserProfile(uid)
                }
            }
        }
        var builder = SpannableStringBuilder()


        val userNameColor = Color.parseColor("#2C2C2C")
        builder.append(nickname)
        builder.setSpan(MentionSpan(SpanSpec.create(reply.uid.toString()), spanClickListener, userNameColor), 0, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // The second span links toUid; for "Ann" without a reply type, replyStart is 3 and the
        // span covers only the colon at 3..4, while for a reply it covers the target's name and
        // colon.
        var replyStart = 0
        if (reply.replyType == "reply") {
            builder.append(" 回复了 ")
            replyStart = builder.length
            builder.append(reply.toNickName + "：")
        } else {
            replyStart = builder.length
            builder.append("：")
        }
        builder.setSpan(MentionSpan(SpanSpec.create(reply.toUid.toString()), spanClickListener, userNameColor), replyStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(content)
        setText(builder)

    }

    fun skipNextClick() {
        skipClick = true
    }


    override fun onClick(v: View?) {
        // A click on a user span also reaches the view; swallow that one
        if (skipClick) {
            skipClick = false
            return
        }
        if (userClickListener != null) {
            userClickListener!!.onClick(v)
        }
    }

    /**
     * Every listener, including the one set in initView, passes through here, so clicks always
     * reach onClick first.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        userClickListener = listener
        super.setOnClickListener(this)
    }


}
