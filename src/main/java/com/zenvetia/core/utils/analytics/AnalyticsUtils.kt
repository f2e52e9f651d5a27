package com.zenvetia.core.utils.analytics

import android.content.Context
import com.zenvetia.core.utils.EventTracker

/**
 * Records an analytics event with its parameters through [EventTracker].
 */
object AnalyticsUtils {
    @JvmStatic
    fun track(context: Context?, event: String, params: EventParams?) {
        EventTracker.track(context, event, params)
    }
}
