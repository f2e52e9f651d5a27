package com.zenvetia.questionbank.listener

import com.zenvetia.questionbank.examentity.ExamOptionEntity

/**
 * Told when the student taps an option of a question's option list.
 */
interface QuestionListener {
    fun onOptionSelected(option: ExamOptionEntity, position: Int)
}
