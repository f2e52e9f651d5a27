/*
 * Builds the card's layout in code, without XML: a vertical white box with 10dp padding. Its top
 * row holds a 40dp icon and a column with the title over the content; its bottom row holds a 14dp
 * icon and a short text. The views are made once in the constructor and kept in final fields. The
 * setters only change their images, texts and the content's visibility, so a caller fills in a
 * card by calling them after creating it.
 */
package com.zenvetia.message.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.core.utils.DensityUtils;

/**
 * The card a chat shows for a shared paper, exercise or ranking: an icon beside the title and the
 * text, over a bottom line with its own icon and words.
 */
public class ChatCardView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView contentView;
    private final ImageView bottomImgView;
    private final TextView bottomTextView;

    public ChatCardView(Context context) {
        this(context, null);
    }

    public ChatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(10);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(context);
        iconView = new ImageView(context);
        // Sizes are converted from dp so the card keeps its proportions at any screen density.
        top.addView(iconView, new LayoutParams(dp(40), dp(40)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#999999"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(titleView);
        texts.addView(contentView);
        // A width of 0 with weight 1 makes the text column take all the width left after the icon
        // and margin. Long titles therefore wrap instead of widening the row.
        LayoutParams textsParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textsParams.leftMargin = dp(8);
        top.addView(texts, textsParams);
        addView(top);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        // The 8dp top padding separates the bottom line from the row above it.
        bottom.setPadding(0, dp(8), 0, 0);
        bottomImgView = new ImageView(context);
        bottom.addView(bottomImgView, new LayoutParams(dp(14), dp(14)));
        bottomTextView = new TextView(context);
        bottomTextView.setTextColor(Color.parseColor("#999999"));
        bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        bottomTextView.setPadding(dp(4), 0, 0, 0);
        bottom.addView(bottomTextView);
        addView(bottom);
    }

    /**
     * DensityUtils.dip2px returns a fractional value, which the cast cuts down to whole pixels.
     */
    private int dp(float value) {
        return (int) DensityUtils.dip2px(getContext(), value);
    }

    public void setIconRes(int resId) {
        iconView.setImageResource(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * Takes a View visibility constant. GONE also removes the content line's space, so the title
     * sits alone beside the icon.
     */
    public void setContentVisibile(int visibility) {
        contentView.setVisibility(visibility);
    }

    public void setBottomImg(int resId) {
        bottomImgView.setImageResource(resId);
    }

    public void setBottomText(String text) {
        bottomTextView.setText(text);
    }
}
