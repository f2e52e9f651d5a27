package com.zenvetia.core

/**
 * Opens the video questions from this one.
 */
object AppRouter {
    @JvmStatic
    fun openTopicQuestion(topicQuestionId: Int) {
        ChatLauncher.openTopicQuestion(topicQuestionId)
    }
}
