package com.zenvetia.core

import android.content.Context
import com.zenvetia.core.utils.StatisticsUtils

/**
 * Records each opening of a home tab as an analytics event.
 */
object HomeTabRecorder {
    fun record(context: Context, tab: HomeTab) {
        StatisticsUtils.record(context, "open_tab_" + tab.name.toLowerCase(), "home_page")
    }
}
