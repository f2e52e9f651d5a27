/*
 * Lays out children left to right and wraps to a new line when the next child plus its margins
 * would exceed the width inside the padding. onMeasure measures the children and adds up line
 * heights to size itself whenever a dimension is not EXACTLY. onLayout groups the visible children
 * into lines again, records each line's height and width, then places each line by
 * layoutDirection. Children need MarginLayoutParams, which the generateLayoutParams overrides
 * provide. With a right-to-left default locale, lines are right-aligned and their children
 * reversed.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowLayout extends ViewGroup {

    /**
     * Rebuilt on every onLayout. Index i of lines, lineHeights and lineWidths describes the same
     * line.
     */
    private List<List<View>> lines = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();
    private List<Integer> lineWidths = new ArrayList<>();

    /**
     * -1 aligns lines left, 0 centers them, and 1 right-aligns them with children reversed. Only
     * -1 and 1 are ever set here.
     */
    private int layoutDirection = -1;

    private List<View> currentLine = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Based on the default locale rather than the view's resolved layout direction.
        int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // The field is still -1 at this point, so a right-to-left locale always gives 1.
            if (this.layoutDirection == -1) {
                this.layoutDirection = 1;
            }
            else {
                this.layoutDirection = -1;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        // The full width including padding. Padding is subtracted in the wrap test.
        int measureWidth = getWidth();
        int childCount = getChildCount();

        int currentViewWidth = 0;
        int currentLineHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // If the very first child does not fit, an empty line of height 0 and width 0 is
            // recorded before it.
            if (currentViewWidth + childWidth + layoutParams.leftMargin + layoutParams.rightMargin
                    > measureWidth - getPaddingLeft() - getPaddingRight()) {
                lineHeights.add(currentLineHeight);
                lines.add(currentLine);
                lineWidths.add(currentViewWidth);
                currentLineHeight = childHeight + layoutParams.topMargin + layoutParams.bottomMargin;
                currentLine = new ArrayList<>();
                currentViewWidth = 0;
            }
            currentViewWidth += childWidth + layoutParams.leftMargin + layoutParams.rightMargin;
            currentLineHeight = Math.max(currentLineHeight, childHeight + layoutParams.topMargin
                    + layoutParams.bottomMargin);
            currentLine.add(child);
        }
        // Adds the last open line. With no visible children this records one empty line.
        lineHeights.add(currentLineHeight);
        lineWidths.add(currentViewWidth);
        lines.add(currentLine);

        int lineTop = getPaddingTop();
        int childLeft = getPaddingLeft();
        int lineHeight;
        int lineWidth;
        int linesCount = lines.size();
        for (int i = 0; i < linesCount; i++) {
            currentLine = lines.get(i);
            lineHeight = lineHeights.get(i);
            lineWidth = lineWidths.get(i);
            switch (layoutDirection) {
                case -1:
                    childLeft = getPaddingLeft();
                    break;
                case 0:
                    // Example: width 300, line width 200 and left padding 10 give 50 + 10 = 60.
                    childLeft = (measureWidth  - lineWidth) / 2 + getPaddingLeft();
                    break;
                case 1:
                    // For example, width 300, line width 200 and padding 10 on each side give 300
                    // - 200 - 10 = 90, so the line ends at the right padding. Reversing puts the
                    // first child rightmost.
                    childLeft = measureWidth - lineWidth - getPaddingRight();
                    // Reverses the stored list in place. That is harmless because the lists are
                    // rebuilt on the next layout.
                    Collections.reverse(currentLine);
                    break;
            }
            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
                int left = childLeft + layoutParams.leftMargin;
                int top = lineTop + layoutParams.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top
                        + child.getMeasuredHeight());
                childLeft += child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            }
            // Lines stack directly, with spacing coming only from the children's margins.
            lineTop += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();

        int lineWidth = 0;
        int lineHeight = 0;
        int w = 0;
        int h = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // A trailing GONE child still has to add the open line, because the line is
                // otherwise added only when the last index is reached.
                if (i == childCount - 1) {
                    w = Math.max(lineWidth, w);
                    h += lineHeight;
                }
                continue;
            }
            // measureChild, unlike measureChildWithMargins, does not subtract margins from the
            // child's measure specs.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin
                    + layoutParams.rightMargin;

            int childHeight = child.getMeasuredHeight() + layoutParams.topMargin
                    + layoutParams.bottomMargin;

            // 单行溢出
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                // On a wrap the widest line width is kept, the finished line's height is added,
                // and the child starts the next line.
                w = Math.max(w, lineWidth);

                h += lineHeight;

                lineHeight = childHeight;
                lineWidth = childWidth;
            }
            else {
                lineHeight = Math.max(lineHeight, childHeight);
                lineWidth += childWidth;
            }
            if (i == childCount - 1) {
                w = Math.max(lineWidth, w);
                h += lineHeight;
            }
        }

        // Example: widthSize 240 with 10 padding on each side leaves 220. Children of 100, 120 and
        // 90 wide (margins included) give lines of 220 and 90, so in AT_MOST mode the width is 220
        // + 20 = 240.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY ? widthSize : w
                        + getPaddingLeft() + getPaddingRight()),
                (heightMode == MeasureSpec.EXACTLY ? heightSize : h + getPaddingTop()
                        + getPaddingBottom()));
    }

    // 使用MarginLayoutParams，使子View的margin生效
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // MarginLayoutParams are needed because both onMeasure and onLayout cast children's params
        // to that type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

}
