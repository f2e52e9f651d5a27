/*
 * A LinearSmoothScroller that scrolls twenty times slower than its base class.
 */
package com.melsanor.sdjg.lite.ui.homepage

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class PinTuanSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // The base value is milliseconds per pixel, so multiplying it by 20 makes each pixel take
        // twenty times longer.
        return super.calculateSpeedPerPixel(displayMetrics) * 20
    }

}
