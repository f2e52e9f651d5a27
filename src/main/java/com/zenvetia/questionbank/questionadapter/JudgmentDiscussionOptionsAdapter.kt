/*
 * Shows optionEntity's options, each with its title, its text and a coloured badge, and reports
 * each tap to the QuestionListener with the option and its current adapter position. The listener
 * owns changing checked and any rebinds that follow. Results show only outside an exam, and only
 * when AnswerSubmitHelper.isAnswered reports entity, the page's question, as answered.
 */
package com.zenvetia.questionbank.questionadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.questionbank.AnswerSubmitHelper
import com.zenvetia.questionbank.R
import com.zenvetia.questionbank.examentity.ExamOptionEntity
import com.zenvetia.questionbank.examentity.ExamQuestionEntity
import com.zenvetia.questionbank.listener.QuestionListener

/**
 * The options of a choice question (optionEntity; entity is the question the page shows, which
 * may hold it as a part). Once entity is answered outside an exam, the right options show green
 * and the wrongly chosen ones red; before that a chosen option shows blue.
 */
class JudgmentDiscussionOptionsAdapter(
    private val context: Context,
    private val entity: ExamQuestionEntity,
    private val optionEntity: ExamQuestionEntity,
    private val listener: QuestionListener,
    private val examFlag: Boolean
) : RecyclerView.Adapter<JudgmentDiscussionOptionsAdapter.OptionHolder>() {

    class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_option_title)
        val content: TextView = view.findViewById(R.id.tv_option_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        return OptionHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_option, parent, false))
    }

    override fun getItemCount(): Int = optionEntity.optionList.size

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = optionEntity.optionList[position]
        holder.title.text = option.optionTitle
        holder.content.text = option.optionContent
        val showResult = !examFlag && AnswerSubmitHelper.isAnswered(entity)
        // The first match wins. A right option is green even if it was not chosen, a chosen wrong
        // one is red, and before results a chosen one is blue. For example, with B right and C
        // chosen, B is green, C is red and the others are grey.
        holder.title.setBackgroundResource(when {
            showResult && option.correct == 1 -> R.drawable.circle_27c281
            showResult && option.isChecked -> R.drawable.circle_ff5a5a
            option.isChecked -> R.drawable.circle_4381ff
            else -> R.drawable.circle_e5e5e5
        })
        // Night mode is read on each bind, so a mode change shows only once the rows are bound
        // again.
        val night = UserUtils.isNightMode(context)
        holder.content.setTextColor(context.resources.getColor(
            if (night) R.color.color_value_t50_ffffff else R.color.color_value_191919))
        // The position is read at tap time, so it follows moved rows; it is
        // RecyclerView.NO_POSITION if the row is being removed.
        holder.itemView.setOnClickListener { listener.onOptionSelected(option, holder.adapterPosition) }
    }
}
