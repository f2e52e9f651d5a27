/*
 * Lists the answer card's sections, one row per GroupEntity. Each row's title comes from typeName,
 * and its cards go to a nested ExamAnswerCardAdapter in a five-column grid that shares the current
 * question id, the click listener and the exam flag. refreshData swaps the groups and redraws
 * every row.
 */
package com.zenvetia.questionbank.examdialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.questionbank.GroupEntity
import com.zenvetia.questionbank.R

/**
 * The answer card: one section a question type, its title and its cards in rows of five.
 */
class ExamTypeAdapter(
    private val context: Context,
    private var groups: List<GroupEntity>,
    private val currentId: Int,
    private val listener: ExamAnswerCardAdapter.CardClickListener,
    private val isExamModel: Boolean
) : RecyclerView.Adapter<ExamTypeAdapter.GroupHolder>() {

    class GroupHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_group_title)
        val cards: RecyclerView = view.findViewById(R.id.rv_group_cards)
    }

    fun refreshData(groups: List<GroupEntity>) {
        this.groups = groups
        // notifyDataSetChanged rebinds every section, which rebuilds each nested adapter.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder {
        return GroupHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_answer_group, parent, false))
    }

    override fun getItemCount(): Int = groups.size

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        val group = groups[position]
        holder.title.text = typeName(group.questionType)
        // A fresh grid and adapter are set on every bind, so a recycled row never keeps another
        // section's cards.
        holder.cards.layoutManager = GridLayoutManager(context, 5)
        // A group with a null list shows no cards.
        holder.cards.adapter = ExamAnswerCardAdapter(group.groupList.orEmpty(), currentId, listener, isExamModel)
    }

    companion object {
        private val TYPE_NAMES = mapOf(
            "SINGLE_CHOICE" to "单选题", "MULTI_CHOICE" to "多选题", "JUDGE_CHOICE" to "判断题",
            "ESSAY" to "论述题", "JUDGE_ESSAY" to "判断论述题", "COMPREHENSIVE" to "综合题",
            "MANY_TO_MANY" to "配伍题", "ORDER_FILL_BLANK" to "填空题", "DISORDER_FILL_BLANK" to "填空题",
            "READING_COMPREHENSION" to "阅读理解")

        /**
         * An unknown type shows its raw type string, and both fill-blank types share one name.
         */
        fun typeName(questionType: String): String = TYPE_NAMES[questionType] ?: questionType
    }
}
