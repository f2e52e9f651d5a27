/*
 * Builds one EditText for each comma-separated part of the right answer, fills them again from the
 * stored answer and wires the bottom button. In practice the button grades once through grade and
 * rightCount, sets a proportional score, locks the fields and submits. After that, or in an exam,
 * the button only navigates. In an exam the shared watcher instead rewrites studentAnswer and
 * submits on every edit.
 */
package com.zenvetia.questionbank.questionfragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvetia.questionbank.AnswerSubmitHelper
import com.zenvetia.questionbank.R
import com.zenvetia.questionbank.examentity.ExamQuestionEntity

/**
 * A fill-in-the-blanks question: one field a blank (the right answer holds the blanks' answers
 * separated by ","). In practice the bottom button grades the fields: in order for
 * ORDER_FILL_BLANK, in any order for DISORDER_FILL_BLANK. In an exam the fields are kept as typed.
 */
class FillBlanksWorkFragment : SingleChoiceWorkFragment() {
    override val layoutId: Int get() = R.layout.fragment_practice_fill_blank
    override val typeName: String get() = "填空题"

    private val blanks = mutableListOf<EditText>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!isEntityLoaded) return
        // done covers an exam and a practice question already graded; in both cases the button
        // starts labelled for moving on.
        val done = examFlag || AnswerSubmitHelper.isAnswered(entity)
        val given = entity.studentAnswer?.split(",")
        val layout = requireView().findViewById<LinearLayout>(R.id.blankLayout)
        // A recreated view would otherwise leave the old fields in the list, and the watcher joins
        // every field in that list.
        blanks.clear()
        // An empty or null answer still splits into one part, so there is always at least one
        // field.
        for (i in 0 until rightAnswers(entity).size) {
            val blank = EditText(context)
            blank.hint = "第${i + 1}空"
            blank.setText(given?.getOrNull(i))
            blank.isEnabled = examFlag || !done
            // The listener is added after setText, so filling in a restored field neither rewrites
            // the answer nor submits.
            blank.addTextChangedListener(watcher)
            layout.addView(blank)
            blanks.add(blank)
        }
        val button = requireView().findViewById<TextView>(R.id.bottomButton)
        button.text = if (done) "下一题" else "提交答案"
        button.setOnClickListener {
            if (examFlag || AnswerSubmitHelper.isAnswered(entity)) {
                navigateIfAllowed(position == entity.sequence, true)
                return@setOnClickListener
            }
            entity.correct = grade(entity)
            val rights = rightAnswers(entity)
            // rights.size is at least one. For example, a score of 6 with 2 of 3 blanks right
            // gives 4.0.
            entity.judgeScore = entity.score * rightCount(entity) / rights.size
            blanks.forEach { it.isEnabled = false }
            button.text = "下一题"
            submitQuestion(entity)
            afterAnswer()
        }
    }

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            entity.studentAnswer = blanks.joinToString(",") { it.text.toString().trim() }
            if (examFlag) {
                // All fields blank gives 4, the cleared state. Any text gives 5, which is graded
                // only at hand-in.
                entity.correct = if (blanks.all { it.text.isNullOrBlank() }) 4 else 5
                submitQuestion(entity)
            }
        }
    }

    companion object {
        fun rightAnswers(entity: ExamQuestionEntity): List<String> = (entity.answer ?: "").split(",").map { it.trim() }

        /** How many blanks are right: each in its place, or (disorder) each matching a right answer once. */
        fun rightCount(entity: ExamQuestionEntity): Int {
            val given = (entity.studentAnswer ?: "").split(",").map { it.trim() }
            val rights = rightAnswers(entity)
            if (entity.questionType != "DISORDER_FILL_BLANK") {
                // For example, given a,x against a,b, only index 0 matches, so the count is 1.
                return rights.indices.count { it < given.size && given[it].isNotEmpty() && given[it] == rights[it] }
            }
            val left = rights.toMutableList()
            // remove takes out one matching copy, so a repeated answer counts only once: given a,a
            // against a,b gives 1.
            return given.count { it.isNotEmpty() && left.remove(it) }
        }

        /** 1 all blanks right, 2 none, 3 some. */
        fun grade(entity: ExamQuestionEntity): Int {
            val right = rightCount(entity)
            return when (right) {
                rightAnswers(entity).size -> 1
                0 -> 2
                else -> 3
            }
        }

        fun newInstance(entity: ExamQuestionEntity, position: Int): FillBlanksWorkFragment {
            return FillBlanksWorkFragment().withQuestion(entity, position, 0)
        }
    }
}
