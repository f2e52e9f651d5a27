package com.zenvetia.questionbank.questionfragments

import com.zenvetia.questionbank.R
import com.zenvetia.questionbank.examentity.ExamQuestionEntity

/**
 * A reading comprehension: a passage and its questions, shown like a comprehensive question.
 */
class ClozeFragment : ComprehensiveFragment() {
    override val layoutId: Int get() = R.layout.fragment_practice_cloze
    override val typeName: String get() = "阅读理解"

    companion object {
        fun newInstance(entity: ExamQuestionEntity, position: Int, reviewFlag: Int): ClozeFragment {
            return ClozeFragment().withQuestion(entity, position, reviewFlag)
        }
    }
}
