/*
 * Draws a banner page indicator: a row of normal dots with one selected dot placed over it in the
 * same FrameLayout, and slides that dot sideways by translation. setCount rebuilds the row when
 * the page count changes and clears it for one page or fewer. moveIndicator takes a page index and
 * a fractional scroll offset and works out the dot's translation from the measured dot width and
 * the margin. XML attributes set the two drawables, the spacing and whether fractional offsets
 * move the dot. moveIndicator does nothing until setCount has built a row, because only then is
 * selectedView set and measured.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zenvetia.core.DrawableIds;
import com.zenvetia.core.ResourceStyleables;
import com.zenvetia.core.utils.DensityUtils;

public final class BannerSimpleIndicator extends FrameLayout {

    /**
     * Both drawables fall back to the same shape when the attributes are absent, so the selected
     * dot then looks like the others.
     */
    private int normalResId;
    private int selectedResId;

    private int margin;
    private boolean animated;

    /**
     * Starts at 1, so a first setCount of 1 or less shows nothing.
     */
    private int count = 1;

    /**
     * Assigned only by createSelectedIndicator. While it is null, moveIndicator returns early.
     */
    private ImageView selectedView;

    public BannerSimpleIndicator(Context context) {
        this(context, null);
    }

    public BannerSimpleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        readAttributes(context, attrs);
    }

    public BannerSimpleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceStyleables.BannerSimpleIndicator);
        normalResId = ta.getResourceId(ResourceStyleables.BannerSimpleIndicator_indicator_normal,
                DrawableIds.shape_15_corner_005df1);
        selectedResId = ta.getResourceId(ResourceStyleables.BannerSimpleIndicator_indicator_select,
                DrawableIds.shape_15_corner_005df1);
        // Defaults to 5dp converted to pixels, then truncated to an int.
        margin = (int) ta.getDimension(ResourceStyleables.BannerSimpleIndicator_indicator_margin,
                DensityUtils.dp2px(context, 5.0F));
        // When false, moveIndicator ignores positive fractional offsets, so the dot jumps only on
        // whole-page calls.
        animated = ta.getBoolean(ResourceStyleables.BannerSimpleIndicator_indicator_anim,
                true);
        ta.recycle();
    }

    public void setCount(int count) {

        // The previous count is kept so that an unchanged count can reuse the existing views.
        int last = this.count;
        this.count = count;

        if (count <= 1) {
            removeAllViews();
            return;
        }

        // The count is unchanged and greater than 1, so the views are kept and the selected dot
        // only goes back to the first position.
        if (last == count) {
            moveIndicator(0, 0);
            return;
        }

        removeAllViews();

        Context context = getContext();
        LinearLayout indicatorLayout = new LinearLayout(context);

        for (int i = 0; i < count; i++) {
            View indicator = createNormalIndicator();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margin goes only between dots, so the row is count * size + (count - 1) * margin
            // wide.
            if (i != 0) {
                lp.setMarginStart(margin);
            }
            indicatorLayout.addView(indicator, lp);
        }
        addView(indicatorLayout, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Added after the row so it draws on top of it, starting at the left edge over the first
        // dot.
        addView(createSelectedIndicator(), new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void moveIndicator(int offset, float positionOffset) {
        if (!animated && positionOffset > 0) {
            return;
        }

        if (count <= 1) {
            return;
        }

        // The page index is clamped to the range 0 to count - 1 before the pixel offset is
        // computed.
        if (offset < 0) {
            offset = 0;
        }

        if (offset > count - 1) {
            offset = count - 1;
        }

        if (selectedView == null) {
            return;
        }

        // One step is the selected dot's width plus the margin, so normal dots are expected to
        // share that width.
        int size = selectedView.getMeasuredWidth();
        // Example: size 10, margin 5, offset 2, positionOffset 0.5 gives 2 * 15 + 15 * 0.5 = 37.5
        // px.
        float offsetPx = (offset * (size + margin)) + ((size + margin) * positionOffset);
        // The limit is the left edge of the last dot: count 4, size 10, margin 5 gives 40 + 15 -
        // 10 = 45 = 3 * 15. Past the limit the dot stays put, and once the fraction reaches 0.9 it
        // snaps back to the first dot.
        if (offsetPx > size * count + margin * (count - 1) - size) {
            if (positionOffset >= 0.9) {
                moveIndicator(0, 0);
            }
            return;
        }
        selectedView.setTranslationX(offsetPx);
    }

    private View createNormalIndicator() {
        Context context = getContext();
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(normalResId);
        return imageView;
    }

    private View createSelectedIndicator() {
        Context context = getContext();
        ImageView indicatorView = new ImageView(context);
        indicatorView.setImageResource(selectedResId);
        // The view is measured at once, before any layout pass, so that moveIndicator can read its
        // width straight away.
        indicatorView.measure(MeasureSpec.makeMeasureSpec(536870912, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        selectedView = indicatorView;
        return indicatorView;
    }
}
