/*
 * Lays out children left to right and wraps them into rows, and can clip itself to its first row
 * behind a toggle TextView that expands and collapses it with an animation. onMeasure and onLayout
 * use the same wrap rule and reserve toggleExpandedWidth on the first row only, so the toggle fits
 * beside that row. onLayout rebuilds the row lists and collapsedHeight on each pass. setToggleView
 * then reads them in a posted task to clip the height and capture expandedHeight. Toggle clicks
 * animate the layout-param height between those two heights and the toggle's width between its two
 * sizes.
 */
package com.zenvetia.mall.mall.detail;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.zenvetia.core.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MallCardFlowLayout extends ViewGroup {

    /**
     * 存储所有的View
     */
    private List<List<View>> lines = new ArrayList<>();
    /**
     * 每一行的高度
     */
    private List<Integer> lineHeights = new ArrayList<>();

    /**
     * Row widths including child margins, parallel to lines and lineHeights: entry i of each
     * describes row i as found by the last onLayout.
     */
    private List<Integer> lineWidths = new ArrayList<>();

    /**
     * -1: 靠左, 0: 居中, 1: 从右到左
     */
    private int layoutDirection = -1;

    /**
     * 存储当前行的所有View(需要考虑布局方向)
     */
    private List<View> currentLine = new ArrayList<>();

    /**
     * Assigned in setToggleView, which also attaches the click listener that leads to expand and
     * collapse.
     */
    private TextView toggleView;

    /**
     * Flips only when a height animation ends, so it describes the finished state rather than one
     * in progress.
     */
    private boolean expanded = false;

    /**
     * Field initializers run after the superclass constructor, so getContext() is already
     * available. This width is reserved on the first row and is the toggle's width while
     * collapsed; the 50dp value is its width while expanded.
     */
    private final int toggleExpandedWidth = (int) DensityUtils.dip2px(getContext(), 70);

    private final int toggleCollapsedWidth = (int) DensityUtils.dip2px(getContext(), 50);

    /**
     * Full height of all rows, captured in setToggleView's posted task; expand animates towards
     * it.
     */
    private int expandedHeight;

    /**
     * Height of the first row, written by onLayout; it is the clipped height and the target of
     * collapse.
     */
    private int collapsedHeight;

    public MallCardFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The field still holds its initial -1 at this point, so a right-to-left locale always
        // ends with 1 and the else branch is not reached.
        int directionVal = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if (directionVal == ViewCompat.LAYOUT_DIRECTION_RTL) {
            if (layoutDirection == -1) {
                layoutDirection = 1;
            } else {
                layoutDirection = -1;
            }
        }
    }

    public MallCardFlowLayout(Context context) {
        this(context, null);
    }

    public MallCardFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three generateLayoutParams overrides return MarginLayoutParams, which the casts in
     * onMeasure and onLayout depend on.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();
        // Starts as the full measured height. The first wrap below overwrites it with the height
        // of the row just closed, so with two or more rows it is the first row's height.
        collapsedHeight = getMeasuredHeight();
        // 当前ViewGroup的宽度
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        // 获得子View的个数
        int cCount = getChildCount();

        // 遍历所有的孩子
        boolean wrapLine = false;
        // Example: width 400px, no padding, toggleExpandedWidth 140px, children 100px wide with no
        // margins. The first row has 260px, so the third child (100 + 200 > 260) wraps. Later rows
        // get the full 400px and take four children each.
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int effectiveWidth = width - horizontalPadding;
            // 第一行为"查看全部"按钮预留宽度
            if (!wrapLine) {
                effectiveWidth = effectiveWidth - toggleExpandedWidth;
            }

            // 超出可用宽度时换行
            if (childWidth
                    + lineWidth + lp.leftMargin + lp.rightMargin > effectiveWidth) {
                // If the first visible child alone is wider than the first row's space, an empty
                // row of height 0 is closed before it, and hasOverflow then reports true.
                lineHeights.add(lineHeight);
                lines.add(this.currentLine);
                lineWidths.add(lineWidth);
                if (!wrapLine) {
                    collapsedHeight = lineHeight;
                }
                // 重置我们的行高
                lineHeight = 0;
                // 重置我们的行宽
                lineWidth = 0;

                // 新建一个容器 存放剩下的children
                this.currentLine = new ArrayList<>();
                // From here on effectiveWidth no longer subtracts the toggle width.
                wrapLine = true;
            }
            // 叠加当前View到行宽
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            // 如果需要，修改最大高度
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            // 将每一个View添加到相应的行容器，此View时本行的最后一个
            this.currentLine.add(child);

        }

        // 处理最后一行
        lineHeights.add(lineHeight);
        // The open row is always closed here, so lines holds at least one row. That row is empty
        // when no child is visible, and hasOverflow stays false.
        lineWidths.add(lineWidth);
        lines.add(currentLine);

        // 设置子View的位置
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // 行数
        int lineSize = lines.size();

        for (int i = 0; i < lineSize; i++) {
            // 每一行所有的Views
            currentLine = lines.get(i);
            // 当前行的最大高度
            lineHeight = lineHeights.get(i);
            lineWidth = lineWidths.get(i);
            // Row start: -1 begins at the left padding. 0 centres the row: width 400, row 300 and
            // left padding 10 give left 60. 1 ends the row at the right padding: with right
            // padding 10 the same numbers start it at 90, and the row is reversed so its first
            // child lands rightmost.
            switch (layoutDirection) {
                case -1:
                    left = getPaddingLeft();
                    break;
                case 0:
                    left = (width - lineWidth) / 2 + getPaddingLeft();
                    break;
                case 1:
                    left = width - lineWidth - getPaddingRight();
                    // The reverse changes the stored row list in place; each onLayout rebuilds
                    // lines from scratch, so the order does not carry over.
                    Collections.reverse(currentLine);
                    break;
            }

            // 遍历当前行所有的View
            int lineViewCount = currentLine.size();
            for (int j = 0; j < lineViewCount; j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                int cr = cl + child.getMeasuredWidth();
                int cb = ct + child.getMeasuredHeight();
                child.layout(cl, ct, cr, cb);
                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
            }
            // Rows are stacked by the tallest margin-inclusive child of each row.
            top += lineHeight;
        }
    }

    /**
     * The measured width is the widest row and the height is the sum of row heights, both plus
     * padding; an EXACTLY spec overrides either. Rows of 40, 40 and 30 with padding 8 top and
     * bottom give a wrap_content height of 126.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // wrap_content
        int width = 0;
        int height = 0;

        int lineHeight = 0;
        int lineWidth = 0;
        boolean wrapLine = false;

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // A GONE last child would otherwise skip the closing step at the end of the loop
                // and leave the open row out of width and height.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }

            // 测量每一个child的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            // 当前子空间实际占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            // 当前子空间实际占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // 如果加入当前child，则超出最大宽度，则的到目前最大宽度给width，类加height 然后开启新行
            int effectiveWidth = sizeWidth - getPaddingLeft() - getPaddingRight();
            if (!wrapLine) {
                effectiveWidth = effectiveWidth - toggleExpandedWidth;
            }
            // Same rule as onLayout, but childWidth here already includes the margins.
            if (lineWidth + childWidth > effectiveWidth) {
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                // 叠加行高
                height += lineHeight;
                // 开启记录下一行的高度
                lineHeight = childHeight;
                wrapLine = true;
            } else {
                // 否则累加值lineWidth,lineHeight取最大高度
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 如果是最后一个，则将当前记录的最大宽度和当前lineWidth做比较
            if (i == cCount - 1) {
                width = Math.max(width, lineWidth);
                // 叠加当前高度
                height += lineHeight;
            }

        }

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(
                (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width,
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height
        );
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Clicks do nothing with a single row. Otherwise the direction depends on expanded, which only
     * changes when an animation ends.
     */
    private OnClickListener toggleClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // 没有查看全部, 不做任何处理
            if (!hasOverflow()) {
                return;
            }

            if (!expanded) {
                expand();
            } else {
                collapse();
            }
        }
    };

    /**
     * True when the last onLayout found two or more rows; false before the first layout.
     */
    public boolean hasOverflow() {
        return lineHeights.size() > 1;
    }

    /**
     * Animates the layout-param height from collapsedHeight to expandedHeight over 350 ms and
     * requests a layout on each frame, so onLayout reflows the rows at each new height. The
     * attached listener disables the toggle while the animation runs.
     */
    private void expand() {
        ValueAnimator expandAnimator = ValueAnimator.ofInt(collapsedHeight, expandedHeight);
        Animator.AnimatorListener expandAnimatorListener = createToggleAnimatorListener(true);
        expandAnimator.addListener(expandAnimatorListener);
        expandAnimator.setDuration(350).start();

        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getLayoutParams().height = (int) animation.getAnimatedValue();
                requestLayout();
            }
        });

    }

    /**
     * Same steps as expand in reverse, from expandedHeight back to collapsedHeight.
     */
    private void collapse() {
        ValueAnimator collapseAnimator = ValueAnimator.ofInt(expandedHeight, collapsedHeight);
        Animator.AnimatorListener collapseAnimatorListener = createToggleAnimatorListener(false);
        collapseAnimator.addListener(collapseAnimatorListener);
        collapseAnimator.setDuration(350).start();

        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getLayoutParams().height = (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
    }

    /**
     * The toggle starts with the label that animateToggleWidth shows for the collapsed state. The
     * overflow check is posted so it runs later from the message queue rather than now, when no
     * layout pass may yet have filled lineHeights and collapsedHeight.
     */
    public void setToggleView(final TextView textView) {
        textView.setText("查看全部");
        toggleView = textView;
        toggleView.setOnClickListener(toggleClickListener);

        post(new Runnable() {
            @Override
            public void run() {
                // 在FlowLayout高度比较低,(不足以完全展现多行时)需要隐藏该按钮
                final boolean hasOverflow = hasOverflow();
                if (hasOverflow) {
                    getLayoutParams().height = collapsedHeight;
                    requestLayout();
                } else {
                    textView.setVisibility(GONE);
                }
                // requestLayout above only schedules a new pass, so the measured height read here
                // is still the full height of all rows, which becomes the expand target.
                expandedHeight = getMeasuredHeight();
            }
        });
    }

    /**
     * Expanding shrinks the toggle from toggleExpandedWidth to toggleCollapsedWidth and swaps its
     * label; collapsing does the reverse. It runs alongside the height animation with the same 350
     * ms duration.
     */
    private void animateToggleWidth(boolean expand) {
        int widthStart, widthEnd;

        if (expand) {
            widthStart = toggleExpandedWidth;
            widthEnd = toggleCollapsedWidth;
            toggleView.setText("收起");
        } else {
            widthStart = toggleCollapsedWidth;
            widthEnd = toggleExpandedWidth;
            toggleView.setText("查看全部");
        }

        ValueAnimator widthAnimator = ValueAnimator.ofInt(widthStart, widthEnd);
        widthAnimator.setDuration(350).start();
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int width = (int) animation.getAnimatedValue();
                toggleView.getLayoutParams().width = width;
                toggleView.requestLayout();
            }
        });
    }

    /**
     * On start, the toggle's click listener is removed so taps during the 350 ms cannot start a
     * second animation. On end, the new state is recorded and the listener is restored.
     */
    private Animator.AnimatorListener createToggleAnimatorListener(final boolean expand) {
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                toggleView.setOnClickListener(null);
                animateToggleWidth(expand);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                expanded = expand;
                toggleView.setOnClickListener(toggleClickListener);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
    }
}
