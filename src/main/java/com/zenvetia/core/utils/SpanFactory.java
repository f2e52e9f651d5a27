package com.zenvetia.core.utils;

import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

/**
 * Spans for parts of a text.
 */
public class SpanFactory {

    /**
     * A part drawn at the size in pixels.
     */
    public static AbsoluteSizeSpan createSizedSpan(Context context, float sizePx) {
        return new AbsoluteSizeSpan(Math.round(sizePx));
    }

    /**
     * The view's text size in pixels.
     */
    public static float getTextSize(TextView textView) {
        return textView.getTextSize();
    }
}
