package com.zenvetia.questionbank

import android.content.Context
import com.zenvetia.questionbank.examentity.ExamAllQuestionEntity

/**
 * The exam screen as ExamWorkPresenter reports to it.
 */
interface ExamPaperView {
    fun getContext(): Context

    /** The paper arrived; null when the answer held none. */
    fun onPaperLoaded(questionEntity: ExamAllQuestionEntity?)

    /** No paper to show: isChapter when the paper has no questions, otherwise the load failed. */
    fun showEmptyState(isChapter: Boolean)

    /** The backend took the exam's answers. */
    fun onExamSubmitted()
}

/**
 * Moves the exam screen to a question (the answer card's choice).
 */
interface ExamNavigationView {
    fun jumpToQuestion(id: Int)
}
