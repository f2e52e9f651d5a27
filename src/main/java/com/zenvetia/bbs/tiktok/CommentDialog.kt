package com.zenvetia.bbs.tiktok

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.zenvetia.bbs.databinding.DialogTiktokSendCommentBinding
import com.zenvetia.core.entity.CommentEntity
import com.zenvetia.core.entity.VideoEntity

/**
 * The bottom input for a comment on a video, or for a reply to one of its comments; sending goes
 * through the view model, which closes the dialog once the server took it.
 */
class CommentDialog(private val viewModel: TikTokCommentViewModel, private val repository: CommentRepository) :
    Dialog(viewModel.context) {

    private val binding: DialogTiktokSendCommentBinding = DialogTiktokSendCommentBinding.inflate(layoutInflater)

    init {
        binding.vmodel = viewModel
    }

    fun setVideo(video: VideoEntity) {
        binding.video = video
        binding.comment = null
        binding.parentId = 0
        binding.toUid = 0
        binding.toNickname = ""
    }

    fun setReply(video: VideoEntity, comment: CommentEntity, replyId: Int, replyTo: Int, toNickname: String) {
        binding.video = video
        binding.comment = comment
        binding.parentId = replyId
        binding.toUid = replyTo
        binding.toNickname = toNickname
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
