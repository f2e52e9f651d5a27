package com.zenvetia.core.ui.customView.weiboview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable piece of text (a name, a link) in its own colour, without underline; a tap tells
 * the listener its spec.
 */
public class MentionSpan extends ClickableSpan {
    private final SpanSpec spec;
    private final SpanClickListener listener;
    private final int color;

    public MentionSpan(SpanSpec spec, SpanClickListener listener, int color) {
        this.spec = spec;
        this.listener = listener;
        this.color = color;
    }

    public SpanSpec getSpec() {
        return spec;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onSpanClick(spec);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color == 0 ? ds.linkColor : color);
        ds.setUnderlineText(false);
    }
}
