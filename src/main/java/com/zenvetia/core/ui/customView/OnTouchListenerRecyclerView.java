package com.zenvetia.core.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that hands each touch to a listener before handling it itself.
 */
public class OnTouchListenerRecyclerView extends RecyclerView {
    private OnTouchListener touchListener;

    public OnTouchListenerRecyclerView(Context context) {
        super(context);
    }

    public OnTouchListenerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * Runs the listener on each of the user's touches, before the list handles them.
     */
    public void setOnUserTouchListener(Runnable listener) {
        setOnTouchListener((view, event) -> {
            listener.run();
            return false;
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            touchListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
