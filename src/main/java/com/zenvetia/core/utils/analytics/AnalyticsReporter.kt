package com.zenvetia.core.utils.analytics

import android.content.Context
import com.zenvetia.core.utils.EventTracker

/**
 * Reports an analytics event with its parameters through [EventTracker].
 */
object AnalyticsReporter {
    @JvmStatic
    fun onEvent(context: Context?, event: String, params: EventParams?) {
        EventTracker.track(context, event, params)
    }
}
