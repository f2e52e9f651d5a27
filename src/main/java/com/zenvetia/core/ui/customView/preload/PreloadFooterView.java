package com.zenvetia.core.ui.customView.preload;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvetia.core.utils.DensityUtils;

/**
 * The last row of a paged list: loading the next page (a spinner), the end of the list (a text),
 * or a failure the user taps to try again.
 */
public class PreloadFooterView extends LinearLayout {
    private final ProgressBar progress;
    private final TextView text;

    public PreloadFooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) DensityUtils.dp2px(context, 12);
        setPadding(0, padding, 0, padding);
        progress = new ProgressBar(context);
        int size = (int) DensityUtils.dp2px(context, 18);
        addView(progress, new LayoutParams(size, size));
        text = new TextView(context);
        text.setTextColor(Color.parseColor("#999999"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int) DensityUtils.dp2px(context, 8);
        addView(text, textParams);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A hidden footer takes no room: a RecyclerView, unlike a LinearLayout, keeps a gone row's size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getVisibility() == GONE) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Starts in the loading state.
     */
    public void setup() {
        setLoading();
    }

    public void setLoading() {
        setOnClickListener(null);
        setClickable(false);
        progress.setVisibility(VISIBLE);
        text.setText("加载中…");
        setVisibility(VISIBLE);
    }

    public void showLoading() {
        setLoading();
    }

    public void startLoading() {
        setLoading();
    }

    /**
     * The list ends here, with the text.
     */
    public void setEnd(String message) {
        setOnClickListener(null);
        setClickable(false);
        progress.setVisibility(GONE);
        text.setText(message);
        setVisibility(VISIBLE);
    }

    public void setContentText(String message) {
        setEnd(message);
    }

    /**
     * The page failed to load: a tap calls the listener to try again.
     */
    public void setClick(View.OnClickListener listener) {
        progress.setVisibility(GONE);
        text.setText("加载失败，点击重试");
        setOnClickListener(listener);
        setVisibility(VISIBLE);
    }
}
