/*
 * Builds a centred row of a small spinner and a grey note in code. showLoading shows the spinner
 * with a loading text. showNoMore, showLoadError and setText all hide the spinner and show only a
 * text, so the last call decides what the footer shows.
 */
package com.zenvetia.message.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvetia.core.utils.DensityUtils;

/**
 * The footer of a message list: loading more, no more, a load error, or a text of its own.
 */
public class PostListFooterView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView noteView;

    public PostListFooterView(Context context) {
        this(context, null);
    }

    public PostListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) DensityUtils.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        // Passing progressBarStyleSmall as the style attribute gives the small spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        noteView = new TextView(context);
        noteView.setTextColor(Color.parseColor("#999999"));
        // The note's left padding, half the footer's, keeps it apart from the spinner when both
        // are shown.
        noteView.setPadding(padding / 2, 0, 0, 0);
        addView(noteView);
        // Full-width layout params on itself make the footer span the list.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        noteView.setText("正在加载...");
    }

    public void showNoMore() {
        setText("没有更多了");
    }

    public void showLoadError() {
        setText("加载失败，请稍后再试");
    }

    public void setText(String text) {
        progressBar.setVisibility(GONE);
        noteView.setText(text);
    }
}
