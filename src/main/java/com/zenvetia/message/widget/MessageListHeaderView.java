/*
 * Builds a padded title line in code: a single dark TextView that setTitle fills in.
 */
package com.zenvetia.message.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.core.utils.DensityUtils;

/**
 * The title line above a notice list.
 */
public class MessageListHeaderView extends LinearLayout {
    private final TextView titleView;

    public MessageListHeaderView(Context context) {
        this(context, null);
    }

    public MessageListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) DensityUtils.dip2px(context, 15);
        // The padding is 15dp on three sides and half that below, which keeps the title closer to
        // the list it heads.
        setPadding(padding, padding, padding, padding / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        // The plain setTextSize takes its value in sp. The header also sets full-width layout
        // params on itself, which a parent may replace when adding it.
        titleView.setTextSize(16);
        addView(titleView);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
