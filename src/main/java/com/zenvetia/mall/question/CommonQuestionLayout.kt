package com.zenvetia.mall.question

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenvetia.core.entity.QuestionEntity
import com.zenvetia.mall.databinding.ItemCommonQuestionBinding
import com.zenvetia.mall.databinding.LayoutCommonQuestionBinding

/**
 * The common questions block of the course detail: one row per question and a "view all" button
 * with the total.
 */
class CommonQuestionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {
    private val inflater = LayoutInflater.from(context)
    private val binding = LayoutCommonQuestionBinding.inflate(inflater, this, true)
    private val itemViewModel = CommonQuestionItemViewModel(context)

    private var viewModel = CommonQuestionVmodel(context, 0)

    /** The category the "view all" button opens. */
    var categoryId = 0
        set(value) {
            field = value
            viewModel = CommonQuestionVmodel(context, value)
            binding.setViewModel(viewModel)
        }

    init {
        orientation = VERTICAL
    }

    /** Replaces the rows; count is the category's total number of questions. */
    fun setQuestions(questions: List<QuestionEntity>, count: Int, categoryId: Int) {
        this.categoryId = categoryId
        viewModel.count.set(count)
        binding.questionContainer.removeAllViews()
        questions.forEach {
            val item = ItemCommonQuestionBinding.inflate(inflater, binding.questionContainer, false)
            item.setQuestion(it)
            item.setViewModel(itemViewModel)
            binding.questionContainer.addView(item.root)
        }
    }
}
