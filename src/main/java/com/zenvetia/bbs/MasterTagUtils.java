/*
 * Appends a coloured " 楼主" to a name in a TextView, colouring only the appended part, and does
 * nothing when the text already ends with it.
 */
package com.zenvetia.bbs;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Marks a name as the post's author ("楼主").
 */
public final class MasterTagUtils {

    private static final String TAG = " 楼主";

    private MasterTagUtils() {
    }

    public static void addMasterTag(TextView nameView) {
        CharSequence name = nameView.getText();
        // This check lets the method run on every bind without adding the tag twice.
        if (name != null && name.toString().endsWith(TAG)) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(name == null ? "" : name);
        // The span starts at the old length. For "ab" the text becomes "ab 楼主" and the span covers
        // 2 to 5, since TAG is three characters including its leading space.
        int start = text.length();
        text.append(TAG);
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#0D7AFF")), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameView.setText(text);
    }
}
