/*
 * Draws a row of dots centred in the view, one per adapter page, filling the dot at the last
 * selected position. setViewPager reads the pager's current item and adds a listener that records
 * each new selection and redraws. Nothing is drawn with fewer than two pages.
 */
package com.zenvetia.core.ui.customView.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a pager, the current page's dot filled.
 */
public class CirclePageIndicator extends View {
    private final Paint pageColor = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillColor = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp converted to pixels; a density of 2 gives 6 px.
        radius = 3 * getResources().getDisplayMetrics().density;
        pageColor.setColor(Color.parseColor("#D8D8D8"));
        fillColor.setColor(Color.parseColor("#888888"));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // LoopViewPager's getAdapter returns the real adapter, so on such a pager the dots match
        // the real pages, not the copies.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count < 2) {
            return;
        }
        // The gap runs centre to centre, leaving one radius of space between dots.
        float gap = radius * 3;
        // Centres the row: with width 300, radius 6 (gap 18) and 4 pages, start = (300 − 54) / 2 =
        // 123, giving centres at 123, 141, 159 and 177.
        float start = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * gap, cy, radius, i == current ? fillColor : pageColor);
        }
    }
}
