package com.zenvetia.questionbank

import com.zenvetia.questionbank.examentity.ExamQuestionEntity

/**
 * Keys under which a question page's entity waits in CacheManager for the page to read it: one
 * key per entity object, so two papers' questions with the same id do not meet.
 */
object ExamCacheKeyFactory {
    fun create(entity: ExamQuestionEntity): String {
        return "exam_question_${entity.questionId}_${System.identityHashCode(entity)}"
    }
}
