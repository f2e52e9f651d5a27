/*
 * A letter strip drawn beside a list that scrolls the list when a letter is touched. setIndexes
 * fills the entries, putting the search entry first if setSearchEnabled(true) was called before
 * it. onDraw spreads the entries evenly down the view's height. onTouchEvent maps the touch height
 * to one entry, shows that entry in the center view and scrolls the layout manager to the first
 * item whose getIndex matches. Lifting or cancelling the touch hides the center view and calls the
 * tap-up listener.
 */
package com.zenvetia.message.widget.stickylist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter bar beside a sorted list: touching a letter scrolls the list to its first row and
 * shows the letter in the center view.
 */
public class IndexBar extends View {
    /** A row that belongs under an index letter. */
    public interface Indexed {
        String getIndex();
    }

    public interface TapUpListener {
        void onTapUp();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexes = new ArrayList<>();
    /**
     * Never null: setIndexes swaps a null list for an empty one, and firstPositionOf searches it
     * in order.
     */
    private List<? extends Indexed> items = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private TextView centerView;
    private TapUpListener tapUpListener;
    private boolean indexEnabled = true;
    private boolean searchEnabled;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // Sets a 12 sp text size, converted to pixels with the screen's scaled density.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setCenterView(TextView centerView) {
        this.centerView = centerView;
        return this;
    }

    public IndexBar setIndexEnabled(boolean enabled) {
        indexEnabled = enabled;
        return this;
    }

    /** A search entry ("🔍") heads the letters; touching it scrolls to the top. */
    public IndexBar setSearchEnabled(boolean enabled) {
        searchEnabled = enabled;
        return this;
    }

    public void setTapUpListener(TapUpListener listener) {
        tapUpListener = listener;
    }

    public void setIndexes(List<? extends Indexed> items, List<String> indexList) {
        this.items = items == null ? new ArrayList<Indexed>() : items;
        indexes.clear();
        // searchEnabled is read only here, so turning it on after setIndexes adds no search entry
        // until setIndexes runs again.
        if (searchEnabled) indexes.add("🔍");
        if (indexList != null) indexes.addAll(indexList);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!indexEnabled || indexes.isEmpty()) return;
        // Each entry gets an equal slice of the height. For example, 520 px and 26 entries give 20
        // px slices, and entry 3's baseline sits at 60 + 10 + textSize/3, which roughly centres
        // the glyph in its slice.
        float cell = (float) getHeight() / indexes.size();
        for (int i = 0; i < indexes.size(); i++) {
            canvas.drawText(indexes.get(i), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!indexEnabled || indexes.isEmpty()) return false;
        // Clamping keeps a drag above or below the view on the first or last entry. For example,
        // height 520, 26 entries and y = 105 give 105/520*26 = 5.25, which becomes entry 5; a y of
        // -10 becomes entry 0.
        int cell = Math.min(indexes.size() - 1, Math.max(0, (int) (event.getY() / getHeight() * indexes.size())));
        String index = indexes.get(cell);
        // Lifting the touch only ends the gesture. The list stays where the last move or press
        // scrolled it.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (centerView != null) centerView.setVisibility(GONE);
            if (tapUpListener != null) tapUpListener.onTapUp();
            return true;
        }
        if (centerView != null) {
            centerView.setText(index);
            centerView.setVisibility(VISIBLE);
        }
        // An offset of 0 puts the group's first row at the top edge of the list.
        if (layoutManager != null) layoutManager.scrollToPositionWithOffset(firstPositionOf(index), 0);
        return true;
    }

    private int firstPositionOf(String index) {
        for (int i = 0; i < items.size(); i++) {
            if (index.equals(items.get(i).getIndex())) return i;
        }
        // With no matching item, as with the search entry, the result is position 0 and the list
        // scrolls to the top.
        return 0;
    }
}
