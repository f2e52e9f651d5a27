package com.zenvetia.mall.question

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvetia.core.entity.CommentEntity
import com.zenvetia.core.entity.QuestionEntity
import com.zenvetia.mall.StyleRes
import com.zenvetia.mall.databinding.DialogSendCommentBinding

/**
 * The bottom input for a comment on a question, or a reply to a comment; send hands the text to
 * the view model.
 */
class CommentInputDialog(private val viewModel: QuestionDetailViewModel, private val model: DetailHost) :
        Dialog(viewModel.context, StyleRes.shareDialogTheme) {
    private val binding = DialogSendCommentBinding.inflate(LayoutInflater.from(viewModel.context))

    init {
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.setViewModel(viewModel)
    }

    /** A comment on the question. */
    fun bind(question: QuestionEntity) {
        viewModel.sendHint.set("说点什么吧")
        binding.setQuestion(question)
        binding.setComment(null)
        binding.setParentId(0)
        binding.setToUid(0)
        binding.setToNickname("")
    }

    /** A reply to a comment (toComment is the comment replied to, toUid its writer). */
    fun bindReply(question: QuestionEntity, comment: CommentEntity, toComment: Int, toUid: Int, toNickname: String) {
        viewModel.sendHint.set("回复 $toNickname")
        binding.setQuestion(question)
        binding.setComment(comment)
        binding.setParentId(toComment)
        binding.setToUid(toUid)
        binding.setToNickname(toNickname)
    }
}
