/*
 * Gives sideways drags to the child views and keeps vertical drags for itself by comparing each
 * move with where the touch went down. It also reports each scroll change to a listener.
 */
package com.zenvetia.core.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * A scroll view that leaves sideways swipes to its children (pagers, lists) and tells its
 * listener each scroll change.
 */
public class NoConflicScrollView extends ScrollView {
    private final int touchSlop;
    private float downX;
    private float downY;
    private ScrollViewListener listener;

    public interface ScrollViewListener {
        void onScrollChanged(NoConflicScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public NoConflicScrollView(Context context) {
        this(context, null);
    }

    public NoConflicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform's distance a touch must move before it counts as a drag, scaled for the
        // screen.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start of every gesture is stored so that later moves can be measured from
                // it.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A move wider than the slop and wider than it is tall is left to the child: with
                // slop 8, dx 20 and dy 5 return false, while dx 6 falls through to the ScrollView.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
