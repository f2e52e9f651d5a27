/*
 * Shows post messages as list rows, either likes (mode 1) or comments (any other mode).
 * RecyclerView reaches _onCreateViewHolder and _onBindViewHolder through the base adapter, and
 * each ViewHolder.bind reads the entity at its position and fills avatar, name, post text and
 * time. For comments, bind measures the content once with isOverflowing and caches the result on
 * the entity in hasEllipsis and isExpand. applyExpandState then clamps or releases the text.
 * Clicks reach a MessageActionListener only when the Context passed in implements it.
 */
package com.zenvetia.bbs.message

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.bbs.BbsStrings
import com.zenvetia.bbs.DrawableIds
import com.zenvetia.bbs.LayoutIds
import com.zenvetia.bbs.ViewIds
import com.zenvetia.core.greendao.entity.PostMessageEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.DateUtils
import com.zenvetia.core.utils.DensityUtils

class PostMessageAdapter(private val context: Context, private val messages: MutableList<PostMessageEntity>?, private val mode: Int) : BaseRecyclerAdapter<PostMessageAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var listener: MessageActionListener? = null
    /**
     * 6dp converted to pixels once, used as the gap between the toggle label and its icon.
     */
    private val iconPadding: Int = DensityUtils.dipToPx(context, 6f).toInt()
    private val textWidth: Int
    /**
     * Lines shown while a long comment is clamped, and also the threshold that isOverflowing
     * compares against.
     */
    private val collapsedLines = 2
    /**
     * Used as the content's maxHeight while expanded, so expanded text can grow to one full
     * screen.
     */
    private val screenHeight: Int

    override fun _getItemCount(): Int {
        return messages?.size ?: 0
    }

    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(position)
    }

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(LayoutIds.post_message_item, parent, false)
        return ViewHolder(view)
    }

    init {
        // The listener comes from the context only; with any other context every click handler
        // below does nothing.
        if (context is MessageActionListener) {
            listener = context
        }
        // Width the content is measured at: screen width less 26dp. For example, 1080px at density
        // 3 gives 1080 − 78 = 1002px. Measurements match the row only if the content view really
        // has this width.
        textWidth = context.resources.displayMetrics.widthPixels - DensityUtils.dipToPx(context, 26f).toInt()
        screenHeight = context.resources.displayMetrics.heightPixels
    }

    fun addMessages(messages: List<PostMessageEntity>) {
        // With a null list nothing is added, but the refresh still runs.
        this.messages?.addAll(messages)
        notifyDataSetChanged()
    }

    interface MessageActionListener {
        fun onItemClick(message: PostMessageEntity)
        fun onAvatarClick(message: PostMessageEntity)
        fun onReplyClick(message: PostMessageEntity)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            val message = messages?.get(position) ?: return
            val avatarImage = message.fromImageUrl
            itemView.findViewById<SimpleDraweeView>(ViewIds.iv_avatar).setImageURI(avatarImage)

            val name = message.fromNickName
            // mode 1 lists likes, which have no reply or comment content
            if (mode == 1) {
                itemView.findViewById<TextView>(ViewIds.tv_name).text = context.getString(BbsStrings.post_like_u, name)
                itemView.findViewById<TextView>(ViewIds.tv_reply).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.tv_content).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.tv_expand_collapsing).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(ViewIds.tv_name).text = context.getString(BbsStrings.post_comment_u, name)
                itemView.findViewById<TextView>(ViewIds.tv_reply).visibility = View.VISIBLE
                val content = message.msgContent
                val emptyContent = TextUtils.isEmpty(content)
                itemView.findViewById<TextView>(ViewIds.tv_content).visibility = if (emptyContent) View.GONE else View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.tv_content).text = content
                // A null hasEllipsis means the text has not been measured yet, so each entity is
                // measured once rather than on every rebind while scrolling. isExpand starts equal
                // to the overflow result, so long text first appears clamped.
                if (message.hasEllipsis == null) {
                    message.hasEllipsis = isOverflowing(itemView.findViewById(ViewIds.tv_content))
                    message.isExpand = isOverflowing(itemView.findViewById(ViewIds.tv_content))
                }
                itemView.findViewById<TextView>(ViewIds.tv_expand_collapsing).visibility = if (message.hasEllipsis ?: false) View.VISIBLE else View.GONE
                // Text that fits gets true, the clamped state, which changes nothing because it is
                // at most collapsedLines long.
                applyExpandState(itemView.findViewById(ViewIds.tv_content), itemView.findViewById(ViewIds.tv_expand_collapsing),
                        if (message.hasEllipsis ?: false) message.isExpand else true)
                itemView.findViewById<TextView>(ViewIds.tv_expand_collapsing).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        message.isExpand = !message.isExpand
                        // The row is refreshed at position plus headerCount, so the index used
                        // here is offset from the adapter position by headerCount.
                        notifyItemChanged(position + headerCount)
                    }
                })
                itemView.findViewById<TextView>(ViewIds.tv_reply).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        listener?.onReplyClick(message)
                    }
                })
            }
            // Posts with an image get a fixed marker appended after the trimmed post text.
            val imgText = if (TextUtils.isEmpty(message.imageUrl)) "" else "【图片】"
            itemView.findViewById<TextView>(ViewIds.tv_post).text = "${message.content.trim()}$imgText"
            itemView.findViewById<TextView>(ViewIds.tv_time).text = DateUtils.RelativeTimeFormatter.formatTime(message.createTime)

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener?.onItemClick(message)
                }
            })
            itemView.findViewById<LinearLayout>(ViewIds.ll_top_avatar).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener?.onAvatarClick(message)
                }
            })
        }
    }

    private fun applyExpandState(contentText: TextView, expandText: TextView, expand: Boolean) {
        // True clamps the text to collapsedLines with an end ellipsis and offers the expand label.
        // False raises the height limit to screenHeight and offers the collapse label.
        if (expand) {
            contentText.maxLines = collapsedLines
            contentText.ellipsize = TextUtils.TruncateAt.END
            expandText.text = context.getString(BbsStrings.post_comment_expand)
            setIconDrawable(expandText, DrawableIds.expand_icon)
        } else {
            contentText.maxHeight = screenHeight
            expandText.text = context.getString(BbsStrings.post_comment_collapsing)
            setIconDrawable(expandText, DrawableIds.collapsing_icon)
        }
    }

    private fun setIconDrawable(textView: TextView, iconId: Int) {
        val drawable = context.resources.getDrawable(iconId)
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would have zero size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(null, null, drawable, null)
        textView.compoundDrawablePadding = iconPadding
    }

    private fun isOverflowing(textView: TextView): Boolean {
        // Lays the text out at textWidth, so newlines and wrapping at word breaks count as lines.
        val layout = StaticLayout(textView.text, textView.paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        // Example: text that wraps to three lines gives 3 > 2, which is true, while exactly two
        // lines gives false.
        return layout.lineCount > collapsedLines
    }

}
