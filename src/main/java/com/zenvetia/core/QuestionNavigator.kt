package com.zenvetia.core

import android.content.Context

/**
 * Opens a question's page with its answers.
 */
object QuestionNavigator {
    @JvmStatic
    fun open(context: Context, questionId: Int) {
        UserNavigator.openExamination(questionId)
    }
}
