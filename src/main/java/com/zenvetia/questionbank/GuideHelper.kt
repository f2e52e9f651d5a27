package com.zenvetia.questionbank

import android.content.Context
import android.view.View
import android.widget.ImageView

/**
 * The how-to-answer guide over a question: shown once per question type, for the types that
 * have one, after the given delay; a tap puts it away.
 */
object GuideHelper {
    private const val PREFERENCES = "exam_question_guide"

    fun showQuestionGuide(guideView: ImageView, questionType: String, context: Context,
                          answerTypes: Map<String, Boolean>, delayMillis: Long) {
        if (answerTypes[questionType] != true) return
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        if (preferences.getBoolean(questionType, false)) return
        guideView.postDelayed({
            preferences.edit().putBoolean(questionType, true).apply()
            guideView.setImageResource(DrawableIds.exam_question_guide)
            guideView.visibility = View.VISIBLE
            guideView.setOnClickListener { it.visibility = View.GONE }
        }, delayMillis)
    }
}
