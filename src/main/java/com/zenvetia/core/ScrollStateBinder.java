package com.zenvetia.core;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a screen when its content is pushed up by the soft keyboard and when it comes back: the
 * window's visible height is watched on each layout, and a loss of more than a quarter of the
 * root view's height counts as the keyboard being open. onScrollStarted(keyboard height) comes
 * when it opens, onScrollIdle(0) when it closes; each change is told once. A screen uses it to
 * close the keyboard when the user starts scrolling its list while the keyboard is up.
 */
public final class ScrollStateBinder implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Listener {
        /** The content came back down (the keyboard closed). */
        void onScrollIdle(int position);

        /** The content was pushed up by this many pixels (the keyboard opened). */
        void onScrollStarted(int position);
    }

    private final View root;
    private final Listener listener;
    private final Rect visible = new Rect();
    private boolean raised;

    private ScrollStateBinder(View root, Listener listener) {
        this.root = root;
        this.listener = listener;
    }

    /**
     * Starts watching the activity's content until it is detached; returns the binder so the
     * caller may unbind() earlier.
     */
    public static ScrollStateBinder bind(Activity activity, Listener listener) {
        View root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (root == null) {
            root = activity.getWindow().getDecorView();
        }
        final ScrollStateBinder binder = new ScrollStateBinder(root, listener);
        root.getViewTreeObserver().addOnGlobalLayoutListener(binder);
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                binder.unbind();
                v.removeOnAttachStateChangeListener(this);
            }
        });
        return binder;
    }

    public void unbind() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (listener == null) {
            return;
        }
        root.getWindowVisibleDisplayFrame(visible);
        int total = root.getRootView().getHeight();
        int hidden = total - visible.bottom;
        boolean nowRaised = total > 0 && hidden > total / 4;
        if (nowRaised && !raised) {
            raised = true;
            listener.onScrollStarted(hidden);
        } else if (!nowRaised && raised) {
            raised = false;
            listener.onScrollIdle(0);
        }
    }
}
