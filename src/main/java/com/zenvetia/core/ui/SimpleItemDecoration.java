package com.zenvetia.core.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;

/**
 * A gap of one size between a list's items, painted in one colour (transparent or 0 leaves it
 * blank), inset by paddings. Orientation 0 puts the gap below each item, 1 to its right. The last
 * item's gap and the gaps after header rows can be left out.
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final int color;
    private final int paddingStart;
    private final int paddingEnd;
    private final int orientation;
    private final boolean showLast;
    private final boolean drawHeader;
    private final boolean scaled;
    private final Paint paint = new Paint();

    SimpleItemDecoration(Builder builder) {
        size = builder.size;
        color = builder.color;
        paddingStart = builder.paddingStart;
        paddingEnd = builder.paddingEnd;
        orientation = builder.orientation;
        showLast = builder.showLast;
        drawHeader = builder.drawHeader;
        scaled = builder.scaled;
        paint.setColor(color);
    }

    private boolean hasGap(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null || view.getVisibility() == View.GONE) {
            return false;
        }
        if (!drawHeader && adapter instanceof BaseRecyclerAdapter
                && position < ((BaseRecyclerAdapter<?>) adapter).getHeaderCount()) {
            return false;
        }
        return showLast || position < adapter.getItemCount() - 1;
    }

    private int size(RecyclerView parent) {
        return scaled ? (int) (size * parent.getResources().getDisplayMetrics().density) : size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = size(parent);
        if (!hasGap(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == 0) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = size(parent);
        if (color == 0 || size <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasGap(child, parent)) {
                continue;
            }
            if (orientation == 0) {
                int top = child.getBottom();
                c.drawRect(child.getLeft() + paddingStart, top, child.getRight() - paddingEnd, top + size, paint);
            } else {
                int left = child.getRight();
                c.drawRect(left, child.getTop() + paddingStart, left + size, child.getBottom() - paddingEnd, paint);
            }
        }
    }

    /**
     * Sets the decoration up; each setter has the names the screens use for it.
     */
    public static class Builder {
        private int size;
        private int color;
        private int paddingStart;
        private int paddingEnd;
        private int orientation;
        private boolean showLast = true;
        private boolean drawHeader = true;
        private boolean scaled;

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder size(int size) {
            return setSize(size);
        }

        public Builder setDividerHeight(int size) {
            return setSize(size);
        }

        public Builder setHeight(int size) {
            return setSize(size);
        }

        public Builder setSpace(int size) {
            return setSize(size);
        }

        public Builder edge(int size) {
            return setSize(size);
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder color(int color) {
            return setColor(color);
        }

        public Builder setDividerColor(int color) {
            return setColor(color);
        }

        public Builder setPaddingLeft(int padding) {
            this.paddingStart = padding;
            return this;
        }

        public Builder setPaddingStart(int padding) {
            return setPaddingLeft(padding);
        }

        public Builder setPaddingRight(int padding) {
            this.paddingEnd = padding;
            return this;
        }

        public Builder setPaddingEnd(int padding) {
            return setPaddingRight(padding);
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder axis(int orientation) {
            return setOrientation(orientation);
        }

        public Builder setShowLastDivider(boolean show) {
            this.showLast = show;
            return this;
        }

        public Builder setShowLastLine(boolean show) {
            return setShowLastDivider(show);
        }

        public Builder showLastDivider(boolean show) {
            return setShowLastDivider(show);
        }

        public Builder lastEdge(boolean show) {
            return setShowLastDivider(show);
        }

        public Builder setDrawHeader(boolean draw) {
            this.drawHeader = draw;
            return this;
        }

        /**
         * Whether the size is in dp, to be scaled with the display density (else pixels).
         */
        public Builder scale(boolean scale) {
            this.scaled = scale;
            return this;
        }

        public SimpleItemDecoration build() {
            return new SimpleItemDecoration(this);
        }
    }
}
