/*
 * A RecyclerView that ignores touch. dispatchTouchEvent returns false, so no touch stream is taken
 * by the list or its items. Scrolling can happen only from code.
 */
package com.zenvetia.core.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 没有滚动的列表 不能使用touch
 */
class NoScrollByTouchList : RecyclerView {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)


    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
