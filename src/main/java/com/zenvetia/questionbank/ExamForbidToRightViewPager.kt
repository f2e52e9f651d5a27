/*
 * A ViewPager subclass whose touch overrides hand every event, including ACTION_DOWN and
 * ACTION_MOVE, to ViewPager's own handling and return its result unchanged, so paging behaves like
 * a plain ViewPager.
 */
package com.zenvetia.questionbank

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ExamForbidToRightViewPager @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null) : ViewPager(mContext, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_DOWN -> {
            }
        }
        return super.onTouchEvent(ev)
    }
}
