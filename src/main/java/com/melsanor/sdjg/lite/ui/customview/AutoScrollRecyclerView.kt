/*
 * Scrolls itself in small fixed steps while running, one step per tick, and the tick Runnable
 * re-posts itself after each step. stopAutoScroll clears the flag and removes any pending tick.
 */
package com.melsanor.sdjg.lite.ui.customview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that keeps scrolling slowly by itself between startAutoScroll and stopAutoScroll.
 */
class AutoScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        RecyclerView(context, attrs) {

    private var running = false

    /**
     * Each tick moves 2 px on both axes every 16 ms, about 125 px a second. A tick that runs after
     * stop does nothing.
     */
    private val step = object : Runnable {
        override fun run() {
            if (running) {
                scrollBy(STEP_PX, STEP_PX)
                postDelayed(this, STEP_MILLIS)
            }
        }
    }

    fun startAutoScroll() {
        if (!running) {
            running = true
            postDelayed(step, STEP_MILLIS)
        }
    }

    fun stopAutoScroll() {
        running = false
        removeCallbacks(step)
    }

    private companion object {
        const val STEP_PX = 2
        const val STEP_MILLIS = 16L
    }
}
