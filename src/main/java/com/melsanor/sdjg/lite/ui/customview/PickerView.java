/*
 * Draws a vertical wheel of strings around the selected entry, and the text gets smaller and
 * fainter the farther it sits from the middle. Dragging adds to moveOffset. Each time the offset
 * passes half a row, the list itself rotates by one, so the selected slot keeps the same index. On
 * release a Timer task posts to the handler every 10 ms. Each message moves the offset 2 pixels
 * toward zero and redraws, and when the wheel lands the listener gets the selected index.
 */
package com.melsanor.sdjg.lite.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {

    /**
     * Timer tasks run on the timer's own thread, so this one only posts an empty message and
     * leaves the offset change and the redraw to the handler.
     */
    class RefreshTask extends TimerTask {

        Handler handler;

        public RefreshTask(Handler h) {
            handler = h;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }

    }

    public interface OnSelectListener{
        void onSelect(int selectIndex);
    }

    private Timer timer;

    private RefreshTask refreshTask;

    private List<String> data;

    private Paint paint;

    private int viewHeight;

    private int viewWidth;

    /**
     * Both text sizes are replaced in onMeasure from the measured height.
     */
    private float maxTextSize = 80;

    private float minTextSize = 40;

    private float maxAlpha = 255;

    private float minAlpha = 120;

    private float lastTouchY;

    private int selectedIndex;

    /**
     * Only the RGB part counts, because every draw sets the alpha with setAlpha.
     */
    private int textColor = 0x333333;

    /**
     * How far in pixels the wheel is dragged from rest, with positive values moving items down;
     * the rotations in handleMove keep it within about half a row while dragging.
     */
    private float moveOffset = 0;

    private OnSelectListener onSelectListener;

    /**
     * Drawing waits for the first measure, because every size comes from the measured height.
     */
    private boolean measured = false;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Example: an offset of 30 shrinks by 2 each tick and reaches 0 after 15 ticks, about
            // 150 ms; below 2 it snaps to zero so it cannot overshoot.
            if (Math.abs(moveOffset) < 2) {
                moveOffset = 0;
                // The listener is called only when a running settle ends, not on every message.
                if (refreshTask != null) {
                    refreshTask.cancel();
                    refreshTask = null;

                    notifySelectChanged();
                }
            }
            else moveOffset = moveOffset - moveOffset / Math.abs(moveOffset) * 2;
            invalidate();
        }

    };

    private void notifySelectChanged() {
        if (onSelectListener != null) onSelectListener.onSelect(selectedIndex);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null) timer = new Timer();
        // Continues a settle that was still running when the view was detached.
        if (refreshTask != null) {
            // A new task is needed because detaching cancelled the old timer, and a cancelled
            // Timer accepts no more tasks.
            refreshTask = new RefreshTask(handler);
            timer.schedule(refreshTask, 0, 10);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // A cancelled Timer cannot be reused, so it is dropped here and rebuilt in
            // onAttachedToWindow.
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        if (measured) drawContent(canvas);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.viewHeight = getMeasuredHeight();
        this.viewWidth = getMeasuredWidth();
        // Example: a 400 px tall view gives a max text size of 100 and a min of 50, so rows are 50
        // × 2.8 = 140 px apart.
        this.maxTextSize = viewHeight / 4.0f;
        this.minTextSize = maxTextSize / 2f;

        measured = true;
        invalidate();
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: handleDown(event); break;
            case MotionEvent.ACTION_MOVE: handleMove(event); break;
            case MotionEvent.ACTION_UP: handleRelease(event); break;
        }

        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setData(List<String> data) {
        // The list is kept by reference, so later rotations reorder the caller's own list; the
        // middle entry starts out selected.
        this.data = data;
        this.selectedIndex = data.size()/2;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Rotates the list until the given entry sits at index size/2 and leaves selectedIndex there.
     * Example: with size 5 and index 4, ddd is -2, and two shiftUp calls move that entry to index
     * 2.
     */
    public void setSelected(int index) {
        this.selectedIndex = index;
        int ddd = data.size()/2 - selectedIndex;
        if (ddd < 0) {
            for (int i = 0; i < -ddd; i++) {
                shiftUp();
                selectedIndex--;
            }
        } else if (ddd > 0) {
            for (int i = 0; i < ddd; i++) {
                shiftDown();
                selectedIndex++;
            }
        }
        invalidate();
    }

    /**
     * Moves the first item to the end, so every other entry moves one index up.
     */
    private void shiftUp() {
        if (null == data || data.size() == 0) return;
        String temp = data.get(0);
        data.remove(0);
        data.add(temp);
    }

    private void shiftDown() {
        if (null == data || data.size() == 0) return;
        String temp = data.get(data.size() - 1);
        data.remove(data.size() - 1);
        data.add(0, temp);
    }

    private void init() {
        timer = new Timer();
        data = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    private void handleMove(MotionEvent event) {
        moveOffset +=  (event.getY() - lastTouchY);
        // The switch point is half a row. With 140 px rows, an offset of 75 rotates the list down
        // by one and becomes 75 − 140 = −65, so the next item is now nearest the centre.
        if (moveOffset > (minTextSize * 2.8f) / 2) {
            shiftDown();
            moveOffset -= minTextSize * 2.8f;
        }
        else if (moveOffset < (minTextSize * -2.8f) / 2) {
            shiftUp();
            moveOffset += minTextSize * 2.8f;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    private void handleRelease(MotionEvent event) {
        // A tap with no drag leaves nothing to settle, so no task is scheduled and the listener is
        // not called.
        if (Math.abs(moveOffset) < 0.0001) {
            moveOffset = 0;
            return;
        }
        // Any earlier settle is cancelled so that only one task drives the offset.
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        refreshTask = new RefreshTask(handler);
        timer.schedule(refreshTask, 0, 10);
    }

    private void handleDown(MotionEvent event) {
        // A touch stops a running settle, so the finger takes over from wherever the offset is.
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        lastTouchY = event.getY();
    }

    /**
     * Selects the first entry equal to the string; does nothing if no entry matches or the list is
     * empty.
     */
    public void setSelected(String selected) {
        if (null == data || data.size() == 0) return;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(selected)) {
                setSelected(i);
                return;
            }
        }
    }
    private void drawContent(Canvas canvas) {
        // The centre item's scale uses its own offset, so it shrinks as it is dragged away from
        // the middle.
        float scale = calculateScale(viewHeight / 4.0f, moveOffset);
        float textSize = minTextSize + (maxTextSize - minTextSize) * scale;
        this.paint.setTextSize(textSize);
        this.paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + moveOffset);

        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the midpoint of the top and bottom metrics puts the text's vertical centre
        // on y instead of its baseline.
        float baseLineY = (float)(y - (fmi.bottom/2.0 + fmi.top/2.0));

        if (null != data && data.size() > 0) {
            canvas.drawText(data.get(selectedIndex), (x > 0 ? x : 0), baseLineY, paint);
            // Items above use flag −1 and items below use +1; they are drawn outward from the
            // selected index until the list runs out.
            for (int sub = 1; selectedIndex - sub >= 0; sub++) drawItem(canvas, sub, -1);
            for (int sub = 1; selectedIndex + sub < data.size(); sub++) drawItem(canvas, sub, 1);
        }
    }

    private void drawItem(Canvas canvas, int offset, int flag) {
        // Distance from the centre in pixels is row spacing times offset, plus or minus the drag.
        // Example: spacing 140, offset 1 and drag 20 give 160 for the item below and 120 for the
        // item above.
        float dis =  (minTextSize * 2.8f) * offset + (moveOffset * flag);
        float scale = calculateScale(viewHeight / 4.0f, dis);
        float textSize = (maxTextSize - minTextSize) * scale + 20f;
        this.paint.setTextSize(textSize);
        this.paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));

        float d = (float) (viewHeight / 2.0 + dis * flag);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseLineY = (float) (d - (fmi.bottom/2.0 + fmi.top/2.0));
        canvas.drawText(data.get(selectedIndex + flag* offset), (float)(viewWidth / 2.0), baseLineY, paint);
    }

    private float calculateScale(float max, float dis) {
        // A quadratic falloff clamped at 0. With max 100, a distance of 50 gives 0.75, and any
        // distance of 100 or more gives 0, which means minimum alpha.
        float v = (float) (1.0 - Math.pow(dis / max, 2));
        return v < 0 ? 0 : v;
    }

}
