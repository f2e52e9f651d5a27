/*
 * Turns the single-choice page into a multiple-choice page where each tap toggles one option.
 * onOptionSelected rebuilds studentAnswer from the checked options. In an exam, every tap
 * resubmits with correct 5, or 4 when nothing is checked. In practice, a tap only enables the
 * bottom button. onBottomClick grades through grade, sets the score, submits and hands off to the
 * base class's afterAnswer. An answered practice question ignores taps, and its button only
 * navigates.
 */
package com.zenvetia.questionbank.questionfragments

import android.os.Bundle
import android.widget.TextView
import com.zenvetia.questionbank.AnswerSubmitHelper
import com.zenvetia.questionbank.R
import com.zenvetia.questionbank.examentity.ExamOptionEntity
import com.zenvetia.questionbank.examentity.ExamQuestionEntity

/**
 * A multiple-choice question: taps choose and unchoose options; in practice the bottom button
 * grades the choice, in an exam the choice is kept (correct 5, or 4 when all were unchosen).
 */
class MultiChoiceWorkFragment : SingleChoiceWorkFragment() {
    override val layoutId: Int get() = R.layout.fragment_practice_multi_choice
    override val typeName: String get() = "多选题"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a loaded entity there is no button to set up; the base class stops at the same
        // point.
        if (!isEntityLoaded) return
        val button = requireView().findViewById<TextView>(R.id.bottomButton)
        val done = examFlag || AnswerSubmitHelper.isAnswered(entity)
        button.text = if (done) "下一题" else "确认答案"
        // In practice an empty choice cannot be confirmed, so the button waits for a checked
        // option.
        button.isEnabled = done || entity.optionList.any { it.isChecked }
        button.setOnClickListener { onBottomClick(button) }
    }

    override fun onOptionSelected(option: ExamOptionEntity, position: Int) {
        if (!examFlag && AnswerSubmitHelper.isAnswered(entity)) return
        option.checked(!option.isChecked)
        val chosen = entity.optionList.filter { it.isChecked }
        // Titles join in option-list order, not tap order: tapping C and then A on options A to D
        // gives "AC".
        entity.studentAnswer = chosen.joinToString("") { it.optionTitle }
        refreshOptions()
        if (examFlag) {
            entity.correct = if (chosen.isEmpty()) 4 else 5
            submitQuestion(entity)
        } else {
            // Unchecking the last option disables confirming again.
            requireView().findViewById<TextView>(R.id.bottomButton).isEnabled = chosen.isNotEmpty()
        }
    }

    private fun onBottomClick(button: TextView) {
        if (examFlag || AnswerSubmitHelper.isAnswered(entity)) {
            // The first argument is true only on the last question, the same test isSubmitEnabled
            // uses.
            navigateIfAllowed(position == entity.sequence, true)
            return
        }
        entity.correct = grade(entity)
        // Partial credit is half the score: with a score of 2.0, correct 3 earns 1.0, and a wrong
        // or empty choice earns 0.
        entity.judgeScore = when (entity.correct) {
            1 -> entity.score
            3 -> entity.score / 2
            else -> 0f
        }
        button.text = "下一题"
        refreshOptions()
        submitQuestion(entity)
        // afterAnswer moves on only for correct 1, so a half-right answer stays on the page with
        // the analysis.
        afterAnswer()
    }

    companion object {
        /**
         * 1 when exactly the right options are chosen, 3 when some right ones and no wrong one,
         * otherwise 2.
         */
        fun grade(entity: ExamQuestionEntity): Int {
            val chosen = entity.optionList.filter { it.isChecked }
            // Any wrong option voids the answer: choosing A, B and C, where only A and B are
            // right, returns 2.
            if (chosen.isEmpty() || chosen.any { it.correct != 1 }) return 2
            // With A and B right, choosing A alone gives 1 of 2, so the result is 3; choosing A
            // and B gives 1.
            return if (chosen.size == entity.optionList.count { it.correct == 1 }) 1 else 3
        }

        fun newInstance(entity: ExamQuestionEntity, position: Int): MultiChoiceWorkFragment {
            return MultiChoiceWorkFragment().withQuestion(entity, position, 0)
        }
    }
}
