package com.zenvetia.core.startup

import android.app.Activity
import android.os.SystemClock
import com.zenvetia.core.utils.StatisticsUtils

/**
 * Records that a launch reached the home screen, with the milliseconds it took since the launch
 * screen (when the launch screen ran in this process).
 */
object HomeStartupHelper {

    fun onHomeCreated(activity: Activity) {
        val launched = StartupHelper.launchTime
        if (launched > 0) {
            StatisticsUtils.record(activity, "home_ready", "home_page", SystemClock.elapsedRealtime() - launched)
        } else {
            StatisticsUtils.record(activity, "home_ready", "home_page")
        }
    }
}
