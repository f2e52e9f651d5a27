/*
 * Header row for the detail list, inflated into this RelativeLayout through data binding with the
 * given video bound once; tapping the image container opens that video's topic question.
 */
package com.zenvetia.bbs.tiktok

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.zenvetia.bbs.databinding.HeaderviewTiktokPostdetailBinding
import com.zenvetia.core.AppRouter
import com.zenvetia.core.entity.VideoEntity

import kotlinx.android.synthetic.main.headerview_tiktok_postdetail.view.*

class TikTokPostDetailHeaderView(context: Context, video: VideoEntity) :RelativeLayout(context){
    var video: VideoEntity = video
    private val inflater = LayoutInflater.from(context)
    private val binding:HeaderviewTiktokPostdetailBinding

    companion object {}

    init{
        binding = HeaderviewTiktokPostdetailBinding.inflate(inflater, this, true)
        binding.video = this.video

        // Reads the video property at click time, so reassigning it changes the target question
        // but not the already bound layout.
        container_image.setOnClickListener {
            AppRouter.openTopicQuestion(this@TikTokPostDetailHeaderView.video.topicQuestionId)
        }
    }
}
