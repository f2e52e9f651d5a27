/*
 * Fills the line above a question. The constructor inflates question_type_view into itself and, in
 * a FragmentActivity, binds the activity's shared DayNightModel for its colours; setQuestionInfo
 * writes the title and the place.
 */
package com.zenvetia.questionbank.baseview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.zenvetia.questionbank.R
import com.zenvetia.questionbank.databinding.QuestionTypeViewBinding

/**
 * The line above a question: its type (with its score in an exam) and, for a question of the
 * paper itself, its place ("3/10").
 */
class QuestionTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding: QuestionTypeViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.question_type_view, this, true)

    init {
        (context as? FragmentActivity)?.let {
            binding.dayNightModel = ViewModelProviders.of(it).get(DayNightModel::class.java)
            binding.lifecycleOwner = it
        }
    }

    fun setQuestionInfo(sequence: Int, total: Int, title: String, showIndex: Boolean) {
        findViewById<TextView>(R.id.tv_question_type).text = title
        val index = findViewById<TextView>(R.id.tv_question_index)
        // The place is written even when hidden. GONE also frees its space, so setQuestionInfo(3,
        // 10, title, false) keeps "3/10" in the text but takes no room.
        index.text = "$sequence/$total"
        index.visibility = if (showIndex) View.VISIBLE else View.GONE
    }
}
