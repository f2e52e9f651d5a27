package com.zenvetia.core.startup

import android.app.Activity
import android.os.SystemClock

/**
 * Marks the start of a launch: its time is kept for [HomeStartupHelper].
 */
object StartupHelper {
    @Volatile
    var launchTime = 0L
        private set

    fun onLaunch(activity: Activity) {
        launchTime = SystemClock.elapsedRealtime()
    }
}
