/*
 * A header that holds the question's data-bound layout and exposes the question, the observable
 * comment count and the height of the question area.
 */
package com.zenvetia.mall.question

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.ObservableInt
import com.zenvetia.core.entity.QuestionEntity
import com.zenvetia.mall.databinding.HeaderviewQuestionDetailBinding

class QuestionDetailHeaderView(context: Context?): RelativeLayout(context){

    val inflater = LayoutInflater.from(context)
    val binding = HeaderviewQuestionDetailBinding.inflate(inflater, this, true)

    fun postToQuestionLayout(action: Runnable) {
       binding.questionLayout.post(action)
    }

    /**
     * The height is 0 until the question area has been laid out, so callers can read it inside a
     * runnable passed to postToQuestionLayout.
     */
    fun getLayoutHeight(): Int {
        return binding.questionLayout.height
    }

    fun setCommentCount(commentCount: ObservableInt) {
        binding.commentCount = commentCount
    }

    fun setQuestion(questionEntity: QuestionEntity?) {
        binding.question = questionEntity
    }
}
