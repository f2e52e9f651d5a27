package com.zenvetia.core.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager inside a scrolling page: as tall as its tallest page, but at least the minimum height.
 */
public class ViewPagerDynamicHeight extends ViewPager {
    private int minChildHeight;

    public ViewPagerDynamicHeight(Context context) {
        super(context);
    }

    public ViewPagerDynamicHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinChildHeight(int minChildHeight) {
        this.minChildHeight = minChildHeight;
        requestLayout();
    }

    /**
     * Measures the pages again when the page at the position is shown (its content may differ).
     */
    public void resetHeight(int position) {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = minChildHeight;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        super.onMeasure(widthMeasureSpec, height > 0
                ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }
}
