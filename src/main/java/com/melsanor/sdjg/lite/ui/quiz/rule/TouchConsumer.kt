/*
 * Returns true for every event, so the touch counts as handled and the view's own onTouchEvent
 * never runs.
 */
package com.melsanor.sdjg.lite.ui.quiz.rule

import android.view.MotionEvent
import android.view.View

/**
 * 消费所有触摸事件
 */
internal object TouchConsumer : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
