/*
 * A staggered grid layout manager that passes both constructors straight to its parent and changes
 * only one thing: it turns off predictive item animations.
 */
package com.melsanor.sdjg.lite.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class NpaStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public NpaStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NpaStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass that predictive animations need.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
