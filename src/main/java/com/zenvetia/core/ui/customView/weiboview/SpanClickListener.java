package com.zenvetia.core.ui.customView.weiboview;

/**
 * Told which clickable piece of text was tapped.
 */
public interface SpanClickListener {
    void onSpanClick(SpanSpec spec);
}
