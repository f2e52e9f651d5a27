/*
 * Letter headers for a RecyclerView whose rows are grouped by their index. getItemOffsets leaves
 * headerHeight of space above each row that starts a group, and onDraw paints that row's header
 * into the space. onDrawOver paints the first visible row's header over the list at the top
 * padding, so it stays pinned. When the next row starts a new group, the pinned header slides up
 * with the first row's bottom edge. items must follow the adapter's order, because layout
 * positions index straight into it, and setData has to be called when the data changes.
 */
package com.zenvetia.message.widget.stickylist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.utils.DensityUtils;
import com.melsanor.internal.imsdk.utils.CollectionUtils;

import java.util.List;

/**
 * Draws each index letter's header above the first row of its group, and keeps the current
 * group's header pinned at the top, pushed up by the next one.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Rows with the same index must be adjacent. isFirstInGroup compares only neighbours, so a
     * letter that appears again later gets a second header.
     */
    private List<? extends IndexBar.Indexed> items;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Rect textBounds = new Rect();
    private final int headerHeight;
    private int backgroundColor = Color.parseColor("#F2F2F2");
    private int textColor = Color.parseColor("#999999");
    private int leftPadding;
    private int topPadding;

    public StickyHeaderDecoration(@NonNull Context context, List<? extends IndexBar.Indexed> items) {
        this.items = items;
        // Sets the height of every header and of the gap reserved for it (24 dp in pixels).
        headerHeight = (int) DensityUtils.dpToPx(context, 24f);
        paint.setTextSize(DensityUtils.spToPx(context, 12f));
    }

    public void setData(List<? extends IndexBar.Indexed> items) {
        this.items = items;
    }

    public StickyHeaderDecoration setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public StickyHeaderDecoration setTextColor(int color) {
        textColor = color;
        return this;
    }

    public StickyHeaderDecoration setLeftPadding(int padding) {
        leftPadding = padding;
        return this;
    }

    public StickyHeaderDecoration setTopPadding(int padding) {
        topPadding = padding;
        return this;
    }

    private boolean isFirstInGroup(int position) {
        // position - 1 is only read when position > 0. Each item's index must be non-null, because
        // equals is called on the previous row's index.
        return position == 0 || !items.get(position - 1).getIndex().equals(items.get(position).getIndex());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the layout position, the same one onDraw uses, so the gap and the header drawn in
        // it belong to the same row.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Positions past the end of items get no gap, so an adapter longer than items gets no
        // header for the extra rows.
        if (!CollectionUtils.isEmpty(items) && position >= 0 && position < items.size() && isFirstInGroup(position)) {
            outRect.set(0, headerHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (CollectionUtils.isEmpty(items)) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (position >= 0 && position < items.size() && isFirstInGroup(position)) {
                // Draws the header into the gap that getItemOffsets reserved directly above the
                // child's top.
                drawHeader(c, parent, child.getTop() - headerHeight, items.get(position).getIndex());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (CollectionUtils.isEmpty(items) || !(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // There is no view holder when the first visible position is not laid out yet, and then
        // nothing is pinned.
        if (first < 0 || first >= items.size() || parent.findViewHolderForLayoutPosition(first) == null) return;
        View firstView = parent.findViewHolderForLayoutPosition(first).itemView;
        int top = parent.getPaddingTop();
        // This is the push-up. With headerHeight 72, paddingTop 0 and the first row's bottom at
        // 40, while the next row starts a new group, the header is drawn at 40 - 72 = -32 and is
        // partly off screen.
        if (first + 1 < items.size() && isFirstInGroup(first + 1) && firstView.getBottom() < top + headerHeight) {
            top = firstView.getBottom() - headerHeight;
        }
        // Painted in onDrawOver so it covers the rows that scroll under it.
        drawHeader(c, parent, top, items.get(first).getIndex());
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String text) {
        paint.setColor(backgroundColor);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight, paint);
        paint.setColor(textColor);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // The baseline is the larger of topPadding and the vertical centre plus half the text
        // height, using integer division. For example, a 72 px header and 24 px text bounds give
        // 36 + 12 = 48.
        c.drawText(text, parent.getPaddingLeft() + leftPadding, top + Math.max(topPadding, headerHeight / 2 + textBounds.height() / 2), paint);
    }
}
