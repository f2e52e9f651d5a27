package com.zenvetia.questionbank

import com.zenvetia.questionbank.examentity.ExamQuestionEntity
import org.json.JSONArray
import org.json.JSONObject

/**
 * The answers the exam screen sends. correct 0 and 4 mean not answered.
 */
object AnswerSubmitHelper {

    fun isAnswered(entity: ExamQuestionEntity): Boolean = entity.correct != 0 && entity.correct != 4

    /**
     * One record a question, its parts' answers in "subQuestion". Practice sends only what was
     * answered (a composite question with at least one answered part); an exam sends every
     * question, answered or not, for the backend to grade.
     */
    fun buildSubmitList(questions: Collection<ExamQuestionEntity>, isExamModel: Boolean): List<JSONObject> {
        val list = mutableListOf<JSONObject>()
        for (question in questions) {
            val parts = question.subQuestion.orEmpty().filter { isExamModel || isAnswered(it) }
            if (!isExamModel && !isAnswered(question) && parts.isEmpty()) continue
            val record = answerOf(question)
            record.put("subQuestion", JSONArray(parts.map { answerOf(it) }))
            list.add(record)
        }
        return list
    }

    /**
     * Every question of the paper answered (a composite question counts by its own correct, which
     * its page sets from its parts).
     */
    fun isAllAnswered(questions: List<ExamQuestionEntity>): Boolean {
        return questions.all { isAnswered(it) }
    }

    private fun answerOf(entity: ExamQuestionEntity): JSONObject {
        return JSONObject()
            .put("questionId", entity.questionId)
            .put("questionType", entity.questionType)
            .put("studentAnswer", entity.studentAnswer ?: "")
            .put("correct", entity.correct)
            .put("judgeScore", entity.judgeScore.toDouble())
            .put("answerTime", entity.answerTime)
    }
}
