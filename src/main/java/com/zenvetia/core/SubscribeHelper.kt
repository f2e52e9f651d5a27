package com.zenvetia.core

import android.content.Context
import com.zenvetia.core.utils.StatisticsUtils

/**
 * Records that the user subscribed to a live lesson, and where.
 */
object SubscribeHelper {
    @JvmStatic
    fun onSubscribe(context: Context, source: SubscribeSource) {
        StatisticsUtils.record(context, "subscribe_live", source.name.toLowerCase())
    }
}
