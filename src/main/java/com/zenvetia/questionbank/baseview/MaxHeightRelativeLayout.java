/*
 * Caps the layout's height at maxHeight by rewriting the height spec before the normal
 * RelativeLayout measure; a zero or absent maxHeight leaves measuring unchanged.
 */
package com.zenvetia.questionbank.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zenvetia.questionbank.Styleables;

/**
 * A RelativeLayout no higher than its android:maxHeight (no limit when none is given).
 */
public class MaxHeightRelativeLayout extends RelativeLayout {
    private final int maxHeight;

    public MaxHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.MaxHeightRelativeLayout);
        maxHeight = typedArray.getDimensionPixelSize(Styleables.MaxHeightRelativeLayout_android_maxHeight, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // Every mode becomes AT_MOST. An exact 800 px with maxHeight 500 turns into at most
            // 500, and an unspecified height is bounded by maxHeight alone.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? maxHeight
                    : Math.min(size, maxHeight), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
