package com.zenvetia.questionbank.questionfragments

import android.os.Bundle
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenvetia.questionbank.AnswerSubmitHelper
import com.zenvetia.questionbank.ExamWorkAdapter
import com.zenvetia.questionbank.R
import com.zenvetia.questionbank.baseview.SplitView
import com.zenvetia.questionbank.examentity.ExamQuestionEntity

/**
 * A question in parts (a case with its questions): the material above, the parts in a pager
 * below, each part a page of its own type. reviewFlag is the part to open at (the one after the
 * last answered). A part's answer reaches the exam screen as this question holding just that
 * part; this question's correct sums its answered parts up.
 */
open class ComprehensiveFragment : SingleChoiceWorkFragment() {
    override val layoutId: Int get() = R.layout.layout_comprehensive_fragment
    override val typeName: String get() = "综合题"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!isEntityLoaded) return
        requireView().findViewById<SplitView>(R.id.splitView).setupViews(null)
        val pager = requireView().findViewById<ViewPager>(R.id.childViewPager)
        pager.adapter = partsAdapter()
        val reviewFlag = arguments?.getInt("bundleData", 0) ?: 0
        pager.currentItem = reviewFlag.coerceIn(0, maxOf(entity.subQuestion.size - 1, 0))
    }

    /** Each part gets the number of parts as its position, so the last part moves past this question. */
    protected open fun partsAdapter(): FragmentStatePagerAdapter {
        return ExamWorkAdapter(entity.subQuestion, entity.subQuestion.size, childFragmentManager, 0, -1, -1)
    }

    override fun onChildQuestionSubmitted(childQuestion: ExamQuestionEntity) {
        entity.correct = partsCorrect(entity.subQuestion, examFlag)
        val answer = ExamQuestionEntity()
        answer.questionId = entity.questionId
        answer.sequence = entity.sequence
        answer.questionType = entity.questionType
        answer.correct = entity.correct
        answer.subQuestion = mutableListOf(childQuestion)
        submitQuestion(answer)
    }

    /** A part answered (and not the last): on to the next part. */
    override fun onParentNavigated() {
        val pager = view?.findViewById<ViewPager>(R.id.childViewPager) ?: return
        if (pager.currentItem < entity.subQuestion.size - 1) {
            pager.currentItem = pager.currentItem + 1
        } else {
            navigateIfAllowed(true, true)
        }
    }

    companion object {
        /**
         * The question's correct from its parts': 0 while none is answered; in an exam 5; else 1
         * when every answered part is right, 2 when every one is wrong, 3 otherwise.
         */
        fun partsCorrect(parts: List<ExamQuestionEntity>, isExam: Boolean): Int {
            val answered = parts.filter { AnswerSubmitHelper.isAnswered(it) }
            return when {
                answered.isEmpty() -> 0
                isExam -> 5
                answered.all { it.correct == 1 } -> 1
                answered.all { it.correct == 2 } -> 2
                else -> 3
            }
        }

        fun newInstance(entity: ExamQuestionEntity, position: Int, reviewFlag: Int): ComprehensiveFragment {
            return ComprehensiveFragment().withQuestion(entity, position, reviewFlag)
        }
    }
}
