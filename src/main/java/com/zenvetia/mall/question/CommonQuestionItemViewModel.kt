package com.zenvetia.mall.question

import android.content.Context
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.entity.QuestionEntity

/** One common question's row: a tap opens the question's detail. */
class CommonQuestionItemViewModel(val context: Context) {

    fun intentQuestion(question: QuestionEntity?) {
        if (question == null) return
        ARouter.getInstance().build("/mall/QuestionDetailActivity")
                .withInt("questionId", question.id)
                .navigation(context)
    }

    companion object {
        /** The question's title line; a missing title leaves the line empty. */
        @JvmStatic
        fun setQuestionTitle(view: TextView, title: String?) {
            view.text = title ?: ""
        }
    }
}
