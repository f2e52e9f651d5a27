/*
 * Forwards every touch on a view to a GestureDetector and returns its result as whether the event
 * was consumed.
 */
package com.zenvetia.bbs.home

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

internal class GestureTouchListener(private val detector: GestureDetector) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return detector.onTouchEvent(event)
    }

}
