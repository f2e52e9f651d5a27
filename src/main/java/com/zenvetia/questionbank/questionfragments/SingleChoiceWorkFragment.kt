package com.zenvetia.questionbank.questionfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.cache.CacheManager
import com.zenvetia.questionbank.AnswerSubmitHelper
import com.zenvetia.questionbank.BR
import com.zenvetia.questionbank.BaseWorkFragment
import com.zenvetia.questionbank.ExamCacheKeyFactory
import com.zenvetia.questionbank.R
import com.zenvetia.questionbank.baseview.ExamAnalysisViewV3
import com.zenvetia.questionbank.baseview.ExamTitleView
import com.zenvetia.questionbank.baseview.QuestionTypeView
import com.zenvetia.questionbank.examentity.ExamOptionEntity
import com.zenvetia.questionbank.examentity.ExamQuestionEntity
import com.zenvetia.questionbank.listener.QuestionListener
import com.zenvetia.questionbank.questionadapter.JudgmentDiscussionOptionsAdapter

/**
 * The arguments of a question page: the entity waits in CacheManager under a key recorded for
 * the exam screen, and only the key travels in the bundle, beside the page's position (the
 * number of questions around it) and one more number.
 */
internal fun <T : BaseWorkFragment> T.withQuestion(entity: ExamQuestionEntity, position: Int, extra: Int): T {
    val cacheKey = ExamCacheKeyFactory.create(entity)
    CacheManager.getInstance().put(cacheKey, entity)
    CacheManager.getInstance().recordKey("ExamWorkActivity", cacheKey)
    arguments = Bundle().apply {
        putInt("bundleDataExt", position)
        putString("bundleDataExt3", cacheKey)
        putInt("bundleData", extra)
    }
    return this
}

/**
 * A single-choice question, and the page frame (type line, text, options, analysis) the other
 * question pages build on. In practice a tap answers it: right or wrong shows at once with the
 * analysis, and a right answer moves on (when the user lets pages move on by themselves). In an
 * exam the choice is only kept (correct 5) and graded when the exam is handed in.
 */
open class SingleChoiceWorkFragment : BaseWorkFragment(), QuestionListener {

    protected open val layoutId: Int get() = R.layout.fragment_practice_single_choice
    protected open val typeName: String get() = "单选题"

    /** The last question of the paper may be handed in. */
    override val isSubmitEnabled: Boolean get() = entity.sequence == position

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        binding.setVariable(BR.dayNightModel, dayNightModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!isEntityLoaded) return
        requireView().findViewById<ExamTitleView>(R.id.questionContentView)
            .setTitleContent(DensityUtils.removeTags(entity.questionContent, arrayOf("<p>", "</p>")))
        requireView().findViewById<RecyclerView>(R.id.optionRecyclerView)?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = JudgmentDiscussionOptionsAdapter(requireContext(), entity, entity, this, examFlag)
        }
        showAnalysis(!examFlag && AnswerSubmitHelper.isAnswered(entity))
    }

    override fun showExamScore(score: String) {
        if (!isEntityLoaded) return
        val title = if (examFlag || isNightLocked) "$typeName(${score}分)" else typeName
        requireView().findViewById<QuestionTypeView>(R.id.questionNumber)
            .setQuestionInfo(entity.sequence, position, title, parentFragment == null)
    }

    override fun onDarkModeChanged(dark: Boolean) {
        view?.findViewById<RecyclerView>(R.id.optionRecyclerView)?.adapter?.notifyDataSetChanged()
        view?.findViewById<ExamTitleView>(R.id.questionContentView)?.refreshTheme()
    }

    override fun onOptionSelected(option: ExamOptionEntity, position: Int) {
        // A practice question is answered once.
        if (!examFlag && AnswerSubmitHelper.isAnswered(entity)) return
        for (each in entity.optionList) {
            each.checked(each === option)
        }
        entity.studentAnswer = option.optionTitle
        if (examFlag) {
            entity.correct = 5
        } else {
            entity.correct = if (option.correct == 1) 1 else 2
            entity.judgeScore = if (entity.correct == 1) entity.score else 0f
        }
        refreshOptions()
        submitQuestion(entity)
        afterAnswer()
    }

    protected fun refreshOptions() {
        view?.findViewById<RecyclerView>(R.id.optionRecyclerView)?.adapter?.notifyDataSetChanged()
    }

    /**
     * After an answer: in an exam, on to the next question; in practice the analysis shows, a
     * right answer moves on and a wrong one gets the hint to scroll to the analysis.
     */
    protected fun afterAnswer() {
        forwardToActivity(isSubmitEnabled)
        if (examFlag) {
            navigateIfAllowed(position == entity.sequence)
            return
        }
        showAnalysis(true)
        if (entity.correct == 1) {
            navigateIfAllowed(position == entity.sequence)
        } else {
            setupScrollListener()
        }
    }

    protected fun showAnalysis(show: Boolean) {
        val analysis = view?.findViewById<ExamAnalysisViewV3>(R.id.analysisView) ?: return
        analysis.visibility = if (show) View.VISIBLE else View.GONE
        if (show) analysis.bindAnalysis(entity, isNightLocked)
    }

    companion object {
        fun newInstance(entity: ExamQuestionEntity, position: Int): SingleChoiceWorkFragment {
            return SingleChoiceWorkFragment().withQuestion(entity, position, 0)
        }
    }
}

