package com.zenvetia.bbs.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Binding adapters for optional texts: an empty text hides its view.
 */
public final class TextViewHelper {

    private TextViewHelper() {
    }

    public static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** A post's title line. */
    public static void setTitleText(TextView view, String title) {
        setText(view, title);
    }
}
