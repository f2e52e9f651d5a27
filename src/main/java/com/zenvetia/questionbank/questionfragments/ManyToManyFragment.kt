package com.zenvetia.questionbank.questionfragments

import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenvetia.questionbank.ManyToManyChildAdapter
import com.zenvetia.questionbank.R
import com.zenvetia.questionbank.examentity.ExamQuestionEntity

/**
 * A many-to-many question: several parts choosing among the same options, one part a page.
 */
class ManyToManyFragment : ComprehensiveFragment() {
    override val layoutId: Int get() = R.layout.layout_many_to_many_fragment
    override val typeName: String get() = "配伍题"

    /** The parts' position is their count, as for a comprehensive question's parts. */
    override fun partsAdapter(): FragmentStatePagerAdapter {
        return ManyToManyChildAdapter(entity.subQuestion, entity.subQuestion.size, -1, childFragmentManager)
    }

    companion object {
        fun newInstance(entity: ExamQuestionEntity, position: Int): ManyToManyFragment {
            return ManyToManyFragment().withQuestion(entity, position, 0)
        }
    }
}
