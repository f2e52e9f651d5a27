/*
 * Puts a coloured label in front of a post title, skipping it when the title already starts with
 * that label, so binding the same view twice does not stack labels.
 */
package com.zenvetia.bbs;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Marks a post's title as pinned for the whole community or as a featured post.
 */
final class ActivityNavigator {

    private ActivityNavigator() {
    }

    static void markGlobal(TextView title) {
        mark(title, "[置顶] ", "#CE0000");
    }

    static void markSpecial(TextView title) {
        mark(title, "[精华] ", "#F79D2B");
    }

    /**
     * The colour span covers only the label (0 to label.length), so the rest of the title keeps
     * the TextView's own colour. A null title becomes just the label.
     */
    private static void mark(TextView title, String label, String color) {
        CharSequence text = title.getText();
        // The check is on plain text, so a title that the author typed starting with the same
        // label is also left as it is.
        if (text != null && text.toString().startsWith(label)) {
            return;
        }
        SpannableStringBuilder marked = new SpannableStringBuilder(label);
        marked.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        marked.append(text == null ? "" : text);
        title.setText(marked);
    }
}
