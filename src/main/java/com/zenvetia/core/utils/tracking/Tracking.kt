package com.zenvetia.core.utils.tracking

import android.content.Context
import com.zenvetia.core.utils.EventTracker

/**
 * Records an analytics event through [EventTracker].
 */
fun trackEvent(context: Context?, event: String) {
    EventTracker.trackEvent(context, event)
}
