/*
 * A LinearLayoutManager that sends every smoothScrollToPosition call through a
 * PinTuanSmoothScroller, so programmatic scrolls of the group list move slowly.
 */
package com.melsanor.sdjg.lite.ui.homepage

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PinTuanLayoutManager(private val context: Context?) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val scroller = PinTuanSmoothScroller(context)
        // The scroller stops once this adapter position is visible.
        scroller.targetPosition = position
        startSmoothScroll(scroller)

    }

}
