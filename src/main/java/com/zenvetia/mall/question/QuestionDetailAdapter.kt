/*
 * Feeds a RecyclerView with one row per comment of a question, each row a data-bound comment
 * layout under which the comment's replies are built as ReplyItemView children. The question and
 * the comment list come from the view model once, at construction. When the list is empty the
 * adapter still reports one row, and any row bound without both a question and comments only gets
 * position 0.
 */
package com.zenvetia.mall.question

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.entity.CommentEntity
import com.zenvetia.core.entity.QuestionEntity
import com.zenvetia.core.entity.ReplyEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.mall.databinding.AdapterCommentBinding

class QuestionDetailAdapter(context: Context, private var viewModel: QuestionDetailViewModel) : BaseRecyclerAdapter<QuestionDetailAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * These are read once here, so if the view model later points its question or comments at new
     * objects, this adapter keeps the old references.
     */
    private var question: QuestionEntity? = viewModel.question
    private var comments: ArrayList<CommentEntity>? = viewModel.comments

    /**
     * An empty or null list still yields one row. For example, no comments gives a count of 1, and
     * three comments give 3.
     */
    override fun _getItemCount(): Int = if (ListUtils.isEmpty(comments)) 1 else comments!!.size

    override fun _onCreateViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterCommentBinding.inflate(inflater, group, false)
        return ViewHolder(binding)
    }

    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        if (question != null && !ListUtils.isEmpty(comments)) {
            // Reached only with a non-empty list, so position indexes a real comment.
            holder!!.bindComment(viewModel, question!!, comments!![position], position)
        } else {
            holder!!.resetPosition()
        }
    }

    inner class ViewHolder(private val binding: AdapterCommentBinding):RecyclerView.ViewHolder(binding.root) {
        private val context: Context = binding.root.context
        fun bindComment(viewModel: QuestionDetailViewModel, question: QuestionEntity, comment: CommentEntity, position: Int) {
            binding.viewModel = viewModel
            binding.question = question
            binding.comment = comment
            binding.position = position
            // 创建回复评论
            val replyAnswerList = comment.replyAnswerList
            // Holders are recycled, so replies left from the previously bound comment are cleared
            // before new ones are added; otherwise they would pile up.
            binding.replyLayout.removeAllViews()
            if (ListUtils.isEmpty(replyAnswerList)) {
                return
            }
            for (replyEntity in replyAnswerList) {
                binding.replyLayout.addView(createReplyView(viewModel, comment, replyEntity))
            }
        }

        private fun createReplyView(viewModel: QuestionDetailViewModel, comment: CommentEntity, replyEntity: ReplyEntity): ReplyItemView {
            return ReplyItemView(context, viewModel, comment, replyEntity)
        }

        /**
         * Used for rows bound without a question or comments, so the layout sees position 0.
         */
        fun resetPosition() {
            binding.position = 0
        }
    }
}
