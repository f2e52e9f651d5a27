/*
 * Fills an inflated analysis layout with four texts in one call to bindAnalysis. rightAnswer,
 * studentAnswer and points each call themselves on subQuestion, so a composite question shows its
 * parts' answers joined and their points added up. The layout's binding gets the activity-scoped
 * DayNightModel, which it shares with the exam screen.
 */
package com.zenvetia.questionbank.baseview

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.questionbank.R
import com.zenvetia.questionbank.databinding.ExamAnalysisViewV3Binding
import com.zenvetia.questionbank.examentity.ExamQuestionEntity

/**
 * Below an answered question: the right answer, the student's answer, the points earned (in an
 * exam's analysis) and the question's analysis.
 */
class ExamAnalysisViewV3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding: ExamAnalysisViewV3Binding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.exam_analysis_view_v3, this, true)

    init {
        orientation = VERTICAL
        (context as? FragmentActivity)?.let {
            binding.dayNightModel = ViewModelProviders.of(it).get(DayNightModel::class.java)
            binding.lifecycleOwner = it
        }
    }

    fun bindAnalysis(entity: ExamQuestionEntity, showScore: Boolean) {
        findViewById<TextView>(R.id.tv_right_answer).text = "正确答案：" + rightAnswer(entity)
        findViewById<TextView>(R.id.tv_student_answer).text =
            "你的答案：" + studentAnswer(entity).ifEmpty { "未作答" }
        val score = findViewById<TextView>(R.id.tv_judge_score)
        score.text = "得分：" + DensityUtils.formatScore(points(entity).toDouble()) + "/" +
            DensityUtils.formatScore(entity.score.toDouble()) + "分"
        // The score text is always filled, and showScore only hides or shows it.
        score.visibility = if (showScore) View.VISIBLE else View.GONE
        // The analysis is rendered as HTML, and a null analysis shows the placeholder.
        findViewById<TextView>(R.id.tv_analysis).text = Html.fromHtml("解析：" + (entity.analysis ?: "暂无解析"))
    }

    /** The answer text, else the right options' titles, else the parts' answers. */
    private fun rightAnswer(entity: ExamQuestionEntity): String {
        if (!entity.answer.isNullOrEmpty()) return entity.answer
        val options = entity.optionList.orEmpty().filter { it.correct == 1 }
        // Options are joined without a separator, so correct options titled A and C give "AC".
        if (options.isNotEmpty()) return options.joinToString("") { it.optionTitle }
        // Each part takes the same answer, options or parts route. Parts whose answers are "A" and
        // "BC" give "A；BC".
        return entity.subQuestion.orEmpty().joinToString("；") { rightAnswer(it) }
    }

    private fun studentAnswer(entity: ExamQuestionEntity): String {
        if (entity.subQuestion.isNullOrEmpty()) return entity.studentAnswer ?: ""
        // Unanswered parts are skipped. If no part is answered, the result is empty and
        // bindAnalysis shows "未作答".
        return entity.subQuestion.filter { !it.studentAnswer.isNullOrEmpty() }.joinToString("；") { it.studentAnswer }
    }

    private fun points(entity: ExamQuestionEntity): Float {
        if (entity.subQuestion.isNullOrEmpty()) return entity.judgeScore
        // When parts exist, the parent's own judgeScore is ignored. For example, parts judged 2.0
        // and 1.5 give 3.5, and nested parts are added up the same way.
        return entity.subQuestion.sumOf { points(it).toDouble() }.toFloat()
    }
}
