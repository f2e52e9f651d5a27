/*
 * Shows a true-or-false question with its own layout and type name, leaving the answering to
 * SingleChoiceWorkFragment. newInstance always passes 0 as the third argument of withQuestion.
 */
package com.zenvetia.questionbank.questionfragments

import com.zenvetia.questionbank.R
import com.zenvetia.questionbank.examentity.ExamQuestionEntity

/**
 * A true-or-false question: a single choice between its two options.
 */
class JudgeFragment : SingleChoiceWorkFragment() {
    override val layoutId: Int get() = R.layout.layout_judge_fragment
    override val typeName: String get() = "判断题"

    companion object {
        fun newInstance(entity: ExamQuestionEntity, position: Int): JudgeFragment {
            return JudgeFragment().withQuestion(entity, position, 0)
        }
    }
}
