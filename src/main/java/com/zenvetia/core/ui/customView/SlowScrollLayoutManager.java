/*
 * Replaces LinearLayoutManager's smooth scroll with one that is built on each call and whose time
 * per pixel is multiplied by the speed factor.
 */
package com.zenvetia.core.ui.customView;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose smooth scrolls run slower by the speed factor (2 takes twice as long).
 */
public class SlowScrollLayoutManager extends LinearLayoutManager {
    private float speedFactor = 1f;

    public SlowScrollLayoutManager(Context context) {
        super(context);
    }

    public void setSpeedFactor(float speedFactor) {
        this.speedFactor = speedFactor;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // calculateSpeedPerPixel gives milliseconds per pixel, so a factor of 2 doubles
                // the time of each scroll and 0.5 halves it; the default of 1 leaves the
                // platform's speed.
                return super.calculateSpeedPerPixel(displayMetrics) * speedFactor;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
