package com.zenvetia.core

import android.content.Context

/**
 * The video questions' ways out: login, and a question's page with its pictures and comments.
 */
object NavigationUtils {
    @JvmStatic
    fun toLogin(context: Context?) {
        UserNavigator.goToLogin(context)
    }

    @JvmStatic
    fun openImage(questionId: Int) {
        ChatLauncher.openFeedAdVideo(questionId)
    }
}
