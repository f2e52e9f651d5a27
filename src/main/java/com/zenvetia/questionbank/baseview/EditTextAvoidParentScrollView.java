/*
 * Keeps a parent scroll container from taking touches that begin on this text field: each event
 * tells the parent whether it may intercept. A finger lift or a mostly horizontal move hands
 * control back to the parent. Movement is measured against the previous event's position.
 */
package com.zenvetia.questionbank.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditTextAvoidParentScrollView extends AppCompatEditText {

    private float lastX;
    private float lastY;

    public EditTextAvoidParentScrollView(Context context) {
        super(context);
    }

    public EditTextAvoidParentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextAvoidParentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawY = event.getY();
        float rawX = event.getX();
        // 除抬起外默认阻止父控件拦截；移动时只有偏竖直方向的滑动才阻止
        boolean isFatherCanChangeTouch = true;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                isFatherCanChangeTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float absX = Math.abs(rawX - this.lastX);
                float absY = Math.abs(rawY - this.lastY);
                // Vertical wins unless horizontal travel is more than five times larger: dx 50 and
                // dy 5 gives 5 >= 10, false, so the parent may intercept, while dy 12 gives true
                // and blocks it.
                isFatherCanChangeTouch = absY >= absX / 5;
                break;
            default:
                break;
        }
        lastX = rawX;
        lastY = rawY;
        getParent().requestDisallowInterceptTouchEvent(isFatherCanChangeTouch);
        super.onTouchEvent(event);
        // Returns the flag instead of super's result, so a lift or a mostly horizontal move
        // reports the event as not consumed.
        return isFatherCanChangeTouch;
    }
}
