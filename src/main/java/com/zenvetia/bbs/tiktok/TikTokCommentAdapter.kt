/*
 * Lists a video's comments in the comment dialog, binding each row to the shared comment view
 * model. A row also rebuilds a reply view for each reply under its comment. When there are no
 * comments, or no video is set, a single placeholder row is shown with only its position reset.
 */
package com.zenvetia.bbs.tiktok

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.bbs.databinding.AdapterTiktokCommentBinding
import com.zenvetia.core.entity.CommentEntity
import com.zenvetia.core.entity.ReplyEntity
import com.zenvetia.core.entity.VideoEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.ListUtils

class TikTokCommentAdapter(private var context: Context, private var vmodel: TikTokCommentViewModel) : BaseRecyclerAdapter<TikTokCommentAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)!!


    /**
     * Keeps the list reference that the view model returns at construction, so if the view model
     * later assigns a new list, this adapter does not see it.
     */
    private var comments = vmodel.comments

    // An empty list still shows one placeholder row
    override fun _getItemCount(): Int {
        return if (ListUtils.isEmpty(comments)) {
            1
        } else {
            comments!!.size
        }
    }

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        var binding = AdapterTiktokCommentBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        var video = vmodel.video.get()
        // The empty branch covers the single placeholder row that _getItemCount reports for an
        // empty list, so position 0 never indexes into the list.
        if (video == null || ListUtils.isEmpty(comments)) {
            holder!!.resetPosition()
        } else {
            holder!!.bindComment(vmodel, video, comments!![position], position)
        }
    }

    inner class ViewHolder(private var binding: AdapterTiktokCommentBinding) : RecyclerView.ViewHolder(binding.root) {

        private val context: Context = binding.root.context

        fun bindComment(vmodel: TikTokCommentViewModel, video: VideoEntity, comment: CommentEntity, position: Int) {
            binding.vmodel = vmodel
            binding.comment = comment
            binding.position = position
            var replies = comment.replyAnswerList
            // Recycled holders still carry the reply views of their previous comment, so the views
            // are cleared before new ones are added; without this, replies would pile up.
            binding.layoutReply.removeAllViews()
            if (ListUtils.isEmpty(replies)) return
            for (reply in replies) {
                var itemView = createReplyView(vmodel, comment, reply)
                binding.layoutReply.addView(itemView)
            }
        }

        private fun createReplyView(vmodel: TikTokCommentViewModel, comment: CommentEntity, reply: ReplyEntity): TikTokReplyItemView {
            return TikTokReplyItemView(context, vmodel, comment, reply)
        }

        fun resetPosition() {
            // The placeholder row gets position 0, because it has no comment to bind.
            binding.position = 0
        }
    }
}
