/*
 * Before passing a touch on to its children, the layout asks the HideListener whether a panel is
 * shown and whether the touch is outside the bar. Only when both are true does it hide the soft
 * keyboard.
 */
package com.zenvetia.bbs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * A screen with an input bar: a touch outside the bar while its keyboard or emoji panel is open
 * closes the keyboard.
 */
public class EditLayout extends LinearLayout {

    /**
     * Set by the screen that owns the input bar; it decides what "shown" and "outside" mean for
     * that screen.
     */
    public interface HideListener {
        boolean isPanelShown();

        boolean isTouchOutside(MotionEvent event);
    }

    private HideListener hideListener;

    public EditLayout(Context context) {
        super(context);
    }

    public EditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHideListner(HideListener listener) {
        this.hideListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so one gesture hides the keyboard at most once. With no
        // listener set, nothing is ever hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && hideListener != null
                && hideListener.isPanelShown() && hideListener.isTouchOutside(ev)) {
            // Only the soft keyboard is hidden; an emoji panel is left to the listener's own code.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
        // The event is always passed on, so the touch still reaches the view under it after the
        // keyboard closes.
        return super.dispatchTouchEvent(ev);
    }
}
