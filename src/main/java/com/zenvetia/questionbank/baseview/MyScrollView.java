/*
 * A NestedScrollView that forwards every scroll offset change to one optional listener, after the
 * base class has handled it.
 */
package com.zenvetia.questionbank.baseview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyScrollView extends NestedScrollView {

    private OnScrollChangedListener scrollListener;

    public MyScrollView(@NonNull Context context) {
        super(context);
    }

    public MyScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(@NonNull Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set nothing is forwarded; passing null to setOnMyScrollViewListener
        // detaches the current one, and a new call replaces it rather than adding another.
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public void setOnMyScrollViewListener(OnScrollChangedListener onScrolled) {
        scrollListener = onScrolled;
    }

    public interface OnScrollChangedListener {
        /**
         * Receives the new horizontal and vertical scroll offsets, followed by the previous ones,
         * as passed to View.onScrollChanged.
         */
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
