/*
 * Builds an essay page on the single-choice frame. onActivityCreated caps the input length with
 * "answerLimit" and restores the saved text. It then watches edits so that studentAnswer holds the
 * trimmed text, and in an exam each edit resubmits. The bottom button either navigates or runs
 * gradeAnswer. Each of gradeAnswer's paths ends in showResult, which records the grade, locks the
 * editor, submits and calls afterAnswer.
 */
package com.zenvetia.questionbank.questionfragments

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.questionbank.AnswerSubmitHelper
import com.zenvetia.questionbank.R
import com.zenvetia.questionbank.examentity.ExamQuestionEntity
import okhttp3.Call
import org.json.JSONObject

/**
 * An essay question. In practice the bottom button grades the written answer: an empty one is
 * wrong, one for a question without key points earns full marks, otherwise the backend grades it
 * (full marks when it cannot be reached). In an exam the text is kept as it is typed.
 */
class WritingFragment : SingleChoiceWorkFragment() {
    override val layoutId: Int get() = R.layout.layout_writing_fragment
    override val typeName: String get() = "论述题"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!isEntityLoaded) return
        val editText = requireView().findViewById<EditText>(R.id.editText)
        // The key is missing (-1) unless newInstance stored it; zero or less means no length cap.
        val answerLimit = arguments?.getInt("answerLimit", -1) ?: -1
        if (answerLimit > 0) editText.filters = arrayOf(InputFilter.LengthFilter(answerLimit))
        // The text is restored before the watcher is added, so restoring does not trigger a
        // resubmit.
        editText.setText(entity.studentAnswer)
        val done = examFlag || AnswerSubmitHelper.isAnswered(entity)
        // Exam text stays editable; practice text locks once answered.
        editText.isEnabled = examFlag || !done
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Trimming makes whitespace-only text empty: "  " becomes "", which in an exam
                // marks correct 4.
                entity.studentAnswer = s?.toString()?.trim()
                if (examFlag) {
                    entity.correct = if (entity.studentAnswer.isNullOrEmpty()) 4 else 5
                    submitQuestion(entity)
                }
            }
        })
        val button = requireView().findViewById<TextView>(R.id.bottomButton)
        button.text = if (done) "下一题" else "提交答案"
        button.setOnClickListener {
            if (examFlag || AnswerSubmitHelper.isAnswered(entity)) {
                navigateIfAllowed(position == entity.sequence, true)
            } else {
                gradeAnswer()
            }
        }
    }

    private fun gradeAnswer() {
        val answer = entity.studentAnswer ?: ""
        when {
            // An empty answer is graded wrong (2) locally, with no request.
            answer.isEmpty() -> showResult(2, 0f)
            // Without key points the backend is not asked, and any non-empty answer earns full
            // marks.
            entity.scorePointList.isNullOrEmpty() -> showResult(1, entity.score)
            else -> submitAnswer(Integer.parseInt(entity.mainNodeId), entity.questionId, entity.questionId,
                arguments?.getInt("bundleData", 0) ?: 0, entity.questionType, answer, object : ResultMessageCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        // A failed request falls back to full marks.
                        showResult(1, entity.score)
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        // A null response or a missing "correct" reads as 0 and also gives full
                        // marks. Any other value is taken as the grade, with the returned score
                        // and judge set to "AI".
                        val correct = response?.optInt("correct") ?: 0
                        if (correct == 0) {
                            showResult(1, entity.score)
                        } else {
                            entity.judge = "AI"
                            showResult(correct, (response?.optDouble("score") ?: 0.0).toFloat())
                        }
                    }
                })
        }
    }

    private fun showResult(correct: Int, score: Float) {
        entity.correct = correct
        entity.judgeScore = score
        // If the answer arrives after the view is gone, the grade stays on the entity and the
        // remaining steps are skipped.
        val view = view ?: return
        view.findViewById<EditText>(R.id.editText).isEnabled = false
        view.findViewById<TextView>(R.id.bottomButton).text = "下一题"
        submitQuestion(entity)
        // afterAnswer moves on for correct 1, which every full-marks fallback sets; other grades
        // get the scroll hint.
        afterAnswer()
    }

    companion object {
        fun newInstance(entity: ExamQuestionEntity, position: Int, answerLimit: Int, subjectId: Int): WritingFragment {
            // subjectId is stored as "bundleData", which gradeAnswer reads back for submitAnswer.
            val fragment = WritingFragment().withQuestion(entity, position, subjectId)
            // requireArguments finds the bundle withQuestion has just set.
            fragment.requireArguments().putInt("answerLimit", answerLimit)
            return fragment
        }
    }
}
