/*
 * Binds each card of one question-type section to its number, a background that cardBackground
 * picks from the card's correct and the exam flag, and a click that hands the card to the
 * listener. ExamTypeAdapter builds one of these per section, and AnswerCardDialog is the listener
 * that jumps to the question.
 */
package com.zenvetia.questionbank.examdialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.questionbank.ExamCardEntity
import com.zenvetia.questionbank.R

/**
 * The cards of one answer-card section: each question's number on its state's colour. An exam
 * shows only answered (blue) or not (grey); otherwise right green, wrong red, partly right
 * orange. The current question's number is bold.
 */
class ExamAnswerCardAdapter(
    private val cards: List<ExamCardEntity>,
    private val currentId: Int,
    private val listener: CardClickListener,
    private val isExamModel: Boolean
) : RecyclerView.Adapter<ExamAnswerCardAdapter.CardHolder>() {

    interface CardClickListener {
        fun onCardClick(entity: ExamCardEntity)
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.tv_card_number)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        return CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_exam_answer_card, parent, false))
    }

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = cards[position]
        holder.number.text = card.sequence.toString()
        // Fake bold is set on the paint on every bind, so a recycled holder loses the bold of a
        // card it showed before.
        holder.number.paint.isFakeBoldText = card.questionId == currentId
        holder.number.setBackgroundResource(cardBackground(card.correct, isExamModel))
        holder.itemView.setOnClickListener { listener.onCardClick(card) }
    }

    companion object {
        /**
         * Order matters: 0 and 4 give grey first, even in an exam. Otherwise an exam card is blue
         * whatever its value, for example correct 1 with the exam flag set. 2, and any value not
         * listed, falls to red.
         */
        fun cardBackground(correct: Int, isExamModel: Boolean): Int = when {
            correct == 0 || correct == 4 -> R.drawable.circle_e5e5e5
            isExamModel || correct == 5 -> R.drawable.circle_4381ff
            correct == 1 -> R.drawable.circle_27c281
            correct == 3 -> R.drawable.circle_ffa336
            else -> R.drawable.circle_ff5a5a
        }
    }
}
