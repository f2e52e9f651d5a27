package com.zenvetia.questionbank.examdialogs

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.questionbank.AnswerGroupHelper
import com.zenvetia.questionbank.ExamCardEntity
import com.zenvetia.questionbank.ExamNavigationView
import com.zenvetia.questionbank.R
import com.zenvetia.questionbank.SubmitEvent
import com.zenvetia.questionbank.baseview.DayNightModel
import com.zenvetia.questionbank.databinding.DialogExamAnswerCardBinding
import org.greenrobot.eventbus.EventBus

/**
 * The answer card over the exam screen: every question's card by type; a tap goes to that
 * question. An exam's card can hand the exam in. isLastAnswered false says the last question
 * counted as answered still has parts to answer: outside an exam its card shows as not answered (an
 * exam grades the parts only at hand-in, so there the question's own state tells).
 */
class AnswerCardDialog(
    context: Context,
    private val cards: MutableList<ExamCardEntity>,
    private val current: ExamCardEntity,
    private val navigation: ExamNavigationView,
    private val isLastAnswered: Boolean,
    private val isExamModel: Boolean
) : Dialog(context), ExamAnswerCardAdapter.CardClickListener {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DataBindingUtil.inflate<DialogExamAnswerCardBinding>(layoutInflater, R.layout.dialog_exam_answer_card, null, false)
        setContentView(binding.root)
        (context as? FragmentActivity)?.let {
            binding.setDayNightModel(ViewModelProviders.of(it).get(DayNightModel::class.java))
            binding.lifecycleOwner = it
        }
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvFirst.text = if (isExamModel) "已答" else "答对"
        binding.tvSecond.text = if (isExamModel) "未答" else "答错"
        binding.tvThird.text = if (isExamModel) "" else "半对"
        binding.llBottom.visibility = if (isExamModel) View.VISIBLE else View.GONE
        binding.llBottom.setOnClickListener {
            dismiss()
            EventBus.getDefault().post(SubmitEvent())
        }
        val list = binding.root.findViewById<RecyclerView>(R.id.rv_answer_card)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = ExamTypeAdapter(context, AnswerGroupHelper.groupByType(shownCards()), current.questionId, this, isExamModel)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun shownCards(): List<ExamCardEntity> {
        if (isLastAnswered || isExamModel) return cards
        val last = cards.indexOfLast { it.correct != 0 && it.correct != 4 }
        return cards.mapIndexed { index, card -> if (index == last) card.copy(correct = 0) else card }
    }

    override fun onCardClick(entity: ExamCardEntity) {
        navigation.jumpToQuestion(entity.questionId)
        dismiss()
    }
}
