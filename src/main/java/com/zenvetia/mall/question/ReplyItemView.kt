/*
 * Renders one reply under a comment as a single styled text row. The author's name and the target
 * name are clickable spans that open user pages, and tapping anywhere else opens the reply dialog
 * through the view model. A span tap also reaches the view's own click handler, so the span sets a
 * skip flag that onClick consumes once. The override of setOnClickListener routes every listener
 * through onClick so that this check runs first.
 */
package com.zenvetia.mall.question

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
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

class ReplyItemView :  AppCompatTextView, View.OnClickListener{
    private var userClickListener: OnClickListener? = null
    /**
     * Set by a span tap and cleared by the next onClick, which it swallows.
     */
    private var skipNextClick = false
    var reply: ReplyEntity
    var vmodel: QuestionDetailViewModel
    var comment: CommentEntity
    private var verticalPadding = 0
    private var horizontalPadding = 0

    constructor(context: Context, vmodel: QuestionDetailViewModel, comment: CommentEntity, reply: ReplyEntity) : super(context){
        this.vmodel = vmodel
        this.reply = reply
        this.comment = comment
        // Without a movement method the spans would not receive taps.
        movementMethod = LinkMovementMethod.getInstance()
        initPadding()
        setupLayout()
        bindText()
    }
    private fun bindText() {
        var text = reply.nickname
        var content = reply.content
        var clickListener = object : SpanClickListener {
            override fun onSpanClick(spanSpec: SpanSpec?) {
                if (spanSpec == null)
                    return
                when (spanSpec.type) {
                    // Only type 5 acts; null and other types are ignored. The url must hold a
                    // numeric user id, since Integer.valueOf throws otherwise.
                    5 -> {
                        // prevent from click
                        suppressNextClick()
                        UserNavigator.openUserPage(Integer.valueOf(spanSpec.url))
                    }
                }
            }
        }
        var sp = SpannableStringBuilder()
        var nameColor = Color.parseColor("#2C2C2C")
        sp.append(text)
        // The first span runs from 0 over the whole nickname and links to the reply's author.
        sp.setSpan(MentionSpan(SpanSpec.create(reply.uid.toString()),
                clickListener, nameColor), 0, sp.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val targetStart: Int
        // targetStart marks where the second span starts. For nickname "A", the text "A 回复了 " has length 6,
        // so the span runs from 6 over the target name and "：".
        if (reply.replyType == "reply") {
            sp.append(" 回复了 ")
            targetStart = sp.length
            sp.append(reply.toNickName + "：")

        } else {
            // Without a reply target the second span covers just the "：", still linked to toUid.
            targetStart = sp.length
            sp.append("：")
        }
        sp.setSpan(MentionSpan(SpanSpec.create(reply.toUid.toString()), clickListener, nameColor), targetStart, sp.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // INCLUSIVE_EXCLUSIVE keeps text appended at a span's end outside it, so the content stays
        // plain text.
        sp.append(content)
        this.text = sp
    }

    private fun initPadding() {
        verticalPadding = DensityUtils.dpToPx(context, 4.0f).toInt()
        horizontalPadding = DensityUtils.dpToPx(context, 10.0f).toInt()
        DensityUtils.dpToPx(context, 22.0f)
    }

    private fun setupLayout() {
        layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)
        // Applies the padding computed in initPadding, so the constructor must call that first.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setTextSize(13f)
        textColor = Color.parseColor("#969696")
        setOnClickListener(ClickListenerWrapper(object : OnClickListener {
            override fun onClick(v: View?) {
                // The reply's id, author and nickname become the target for the reply dialog.
                vmodel.showInputDialog(comment, reply.id, reply.uid, reply.nickname)
                com.zenvetia.core.utils.StatisticsUtils.trackEvent(context.applicationContext, "second_reply", "comment_page")
            }
        }))
    }

    fun suppressNextClick() {
        skipNextClick = true
    }

    override fun setOnClickListener(l: OnClickListener?) {
        userClickListener = l
        // The view registers itself as the real listener and keeps l aside, so every click passes
        // the skip check in onClick.
        super.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (skipNextClick) {
            skipNextClick = false
        } else {
            userClickListener?.onClick(v)
        }
    }
}
