package com.melsanor.sdjg.lite.helper

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View

/**
 * Sets up a top-level screen's window: a white status bar with dark icons over the app's white
 * pages (where the system can draw dark icons).
 */
object ActivityInitHelper {

    fun init(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.window.statusBarColor = Color.WHITE
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
