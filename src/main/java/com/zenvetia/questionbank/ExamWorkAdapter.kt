/*
 * Maps each exam question to a pager page, choosing the fragment class from the question's type
 * string and falling back to a SpaceFragment for empty lists and unknown types. getItem fills a
 * position-keyed cache of created fragments and destroyItem clears it, so getFragment returns only
 * pages that are currently instantiated. Comprehensive and reading-comprehension pages also
 * receive a review flag that stays fixed per position. The shared flag can drop to 0 as such
 * questions are built.
 */
package com.zenvetia.questionbank

import android.os.Parcelable
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.questionbank.examentity.ExamQuestionEntity
import com.zenvetia.questionbank.questionfragments.ClozeFragment
import com.zenvetia.questionbank.questionfragments.ComprehensiveFragment
import com.zenvetia.questionbank.questionfragments.FillBlanksWorkFragment
import com.zenvetia.questionbank.questionfragments.JudgeFragment
import com.zenvetia.questionbank.questionfragments.JudgmentDiscussionWorkFragment
import com.zenvetia.questionbank.questionfragments.ManyToManyFragment
import com.zenvetia.questionbank.questionfragments.MultiChoiceWorkFragment
import com.zenvetia.questionbank.questionfragments.SingleChoiceWorkFragment
import com.zenvetia.questionbank.questionfragments.SpaceFragment
import com.zenvetia.questionbank.questionfragments.WritingFragment

class ExamWorkAdapter(private val questions: List<ExamQuestionEntity>, private val examType: Int, fm: FragmentManager, private var reviewFlag: Int, private val answerLimit: Int, private val subjectId: Int) : FragmentStatePagerAdapter(fm) {

    /**
     * Live pages by pager position; an entry exists only between getItem and destroyItem for that
     * position.
     */
    private val fragments = SparseArray<BaseWorkFragment>()

    /**
     * Review flag first handed to each position, so a recreated page gets the same mode again.
     */
    private val reviewFlags = SparseIntArray()

    fun getFragment(index: Int): BaseWorkFragment? = fragments[index]

    /**
     * Returns the flag already fixed for this position, or else the current reviewFlag, and stores
     * it either way. For example, with reviewFlag 1, a comprehensive question at position 3 whose
     * correct is 0 gets 1, and then reviewFlag drops to 0. Position 5, built afterwards, gets 0,
     * while position 3 rebuilt later still gets 1.
     */
    private fun reviewFlagFor(position: Int): Int =
            reviewFlags.get(position, reviewFlag).also { reviewFlags.put(position, it) }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        // Dropping the entry keeps getFragment from returning a fragment the pager has already
        // released.
        fragments.remove(position)
    }

    override fun getCount(): Int = this.questions.size

    override fun getItem(position: Int): BaseWorkFragment {

        if (ListUtils.isEmpty(questions)) {
            return SpaceFragment()
        }
        val item = questions[position]
        val type = item?.questionType
        item?.let { entity ->

            val fragment = when (type) {
                "SINGLE_CHOICE" -> {
                    SingleChoiceWorkFragment.newInstance(entity, examType)
                }
                "JUDGE_CHOICE" -> {
                    JudgeFragment.newInstance(entity, examType)
                }
                "MULTI_CHOICE" -> {
                    MultiChoiceWorkFragment.newInstance(entity, examType)
                }
                "ESSAY" -> {
                    WritingFragment.newInstance(entity, examType, answerLimit, subjectId)
                }
                "COMPREHENSIVE" -> {
                    val newInstance = ComprehensiveFragment.newInstance(entity, examType, reviewFlagFor(position))
                    // Once a question with correct 0 or 4 is built, every position that has no
                    // stored flag yet will get review flag 0.
                    if (entity.correct == 0 || entity.correct == 4) {
                        reviewFlag = 0
                    }
                    newInstance
                }
                "MANY_TO_MANY" -> {
                    ManyToManyFragment.newInstance(entity, examType)
                }
                "DISORDER_FILL_BLANK" -> {
                    FillBlanksWorkFragment.newInstance(entity, examType)
                }
                "READING_COMPREHENSION" -> {
                    val newInstance = ClozeFragment.newInstance(entity, examType, reviewFlagFor(position))
                    if (entity.correct == 0 || entity.correct == 4) {
                        reviewFlag = 0
                    }
                    newInstance
                }
                "ORDER_FILL_BLANK" -> {
                    FillBlanksWorkFragment.newInstance(entity, examType)
                }
                "JUDGE_ESSAY" -> {
                    JudgmentDiscussionWorkFragment.newInstance(entity, examType, subjectId)
                }
                else -> {
                    null
                }
            }

            fragment?.let {
                fragments.put(position, it)// 缓存起来pager 索引对应fragment
            }
            // An unmatched type gets a placeholder page and a toast asking the user to update the
            // app. The placeholder is cached like a real page, so getFragment still returns
            // something for that position.
            return fragment ?: let {
                val space = SpaceFragment()
                ToastUtils.showToast(space.context, "该题型暂时无法显示，请更新APP")
                fragments.put(position, space)
                space
            }
        }

        return SpaceFragment()
    }

    /**
     * Returning null gives the pager no saved adapter state to restore, so pages come back through
     * getItem and read their stored review flags again.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
