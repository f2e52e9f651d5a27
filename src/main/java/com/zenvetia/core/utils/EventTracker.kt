package com.zenvetia.core.utils

import android.content.Context
import com.zenvetia.core.utils.analytics.EventParams

/**
 * Records a page's analytics events: made for a page, each event carries that page and, when
 * given, a value or count. The companion records one-off events with their parameters.
 */
class EventTracker(context: Context, private val page: String) {
    private val context: Context = context.applicationContext ?: context

    fun track(event: String) {
        StatisticsUtils.record(context, event, page)
    }

    fun track(event: String, value: Any?) {
        StatisticsUtils.record(context, event, page, value)
    }

    fun trackWithCount(event: String, count: Long) {
        track(event, count)
    }

    fun trackWithValue(event: String, value: String?) {
        track(event, value)
    }

    fun record(event: String) {
        track(event)
    }

    companion object {
        /**
         * Records an event with its parameters as "key=value" values.
         */
        @JvmStatic
        @JvmOverloads
        fun track(context: Context?, event: String, params: EventParams? = null) {
            val values = params?.map { "${it.key}=${it.value}" }?.toTypedArray() ?: emptyArray()
            StatisticsUtils.record(context, event, null, *values)
        }

        @JvmStatic
        @JvmOverloads
        fun trackEvent(context: Context?, event: String, params: EventParams? = null) {
            track(context, event, params)
        }
    }
}
