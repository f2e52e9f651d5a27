/*
 * A layout that always intercepts touch events, so its children get none and the layout's own
 * onTouchEvent handles every stream.
 */
package com.zenvetia.core.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 *拦截子View的TouchEvent事件
 */
class InterceptRelativeLayout(context: Context,attributeSet: AttributeSet) : RelativeLayout(context,attributeSet){


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
