package com.zenvetia.core

import android.content.Context

/**
 * Opens a teacher's answered question.
 */
object ZenvetiaRouter {
    @JvmStatic
    fun openQaDetail(context: Context, questionId: Int) {
        QuestionNavigator.open(context, questionId)
    }
}
