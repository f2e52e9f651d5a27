/*
 * Builds a vertical layout in code from an icon, the question text and a full-width option list.
 * bindQuestion fills all three and gives the list a new option adapter each time, so the view can
 * be reused for another question.
 */
package com.melsanor.sdjg.lite.ui.quiz

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.sdjg.lite.ui.quiz.rule.EnterSchoolOptionAdapter

/**
 * One question of the entrance test: its number icon, its text and its options to pick one of.
 */
class EnterSchoolQuestionView(context: Context) : LinearLayout(context) {

    private val icon = ImageView(context)
    private val content = TextView(context)
    private val options = RecyclerView(context)

    init {
        orientation = VERTICAL
        addView(icon)
        addView(content)
        // The layout manager is set once here; a RecyclerView shows nothing without one.
        options.layoutManager = LinearLayoutManager(context)
        addView(options, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bindQuestion(iconResource: Int, question: QuizQuestionEntity) {
        icon.setImageResource(iconResource)
        content.text = question.content
        options.adapter = EnterSchoolOptionAdapter(question.optionList)
    }
}
