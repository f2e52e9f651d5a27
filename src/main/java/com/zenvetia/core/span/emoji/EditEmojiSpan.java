/*
 * A foreground-color span that paints text in the color given to its constructor, or in the
 * paint's link color when that color is 0.
 */
package com.zenvetia.core.span.emoji;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * emoji表情span
 *
 */

public class EditEmojiSpan extends ForegroundColorSpan {
    private int textColor;

    public EditEmojiSpan(int color) {
        super(color);
        textColor = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (textColor == 0)
            ds.setColor(ds.linkColor);
        else
            ds.setColor(textColor);
    }
}
