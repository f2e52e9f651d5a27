/*
 * Text view whose ClickableSpans respond to taps while the whole view still receives ordinary
 * clicks. onTouchEvent first lets handleSpanTouch look for a span under the touch; a quick tap on
 * a span runs that span and consumes the up event, so no view click follows. Any other touch goes
 * to the default TextView handling. A resulting click reaches onClick, which forwards it to the
 * listener stored by setOnClickListener unless suppressNextClick has armed a one-time skip.
 */
package com.zenvetia.bbs;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class PostTextView extends AppCompatTextView implements View.OnClickListener {

    private View.OnClickListener clickListener;

    public PostTextView(Context context) {
        super(context);
        init(context);
    }

    public PostTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PostTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /*
     * default initialization
     */
    private void init(Context context) {
        /*
         * we set default onClick listener and then wrap it later so when child
         * call setOnClickListener we can delegate it so receive appropriate
         * events
         */
        super.setOnClickListener(this);
    }

    /**
     * Time of the last down on a span, compared with the up's time against the long-press timeout;
     * -1 until the first such down.
     */
    private long lastPressTime = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // intercept the touch event
        CharSequence text = getText();
        if (text != null && text instanceof Spannable) {
            if (handleSpanTouch(this, (Spannable) text, event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Clearing the flag here means one suppressNextClick call skips exactly one click.
        if (suppressClick) {
            // if last onClick should be suppressed then we suppress it
            suppressClick = false;
        } else {
            if (this.clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Stores the listener instead of replacing the view's own, so clicks still pass through
        // onClick and its suppression check.
        this.clickListener = l;
    }

    private boolean suppressClick;

    /**
     * the next click event will be suppressed
     */
    public void suppressNextClick() {
        suppressClick = true;
    }


    /**
     * Handles touches on clickable spans: a down selects the span, a quick up
     * clicks it.
     *
     * @return true if a span consumed the event
     */
    private boolean handleSpanTouch(AppCompatTextView widget, Spannable buffer, MotionEvent event) {
        boolean ret = false;
        int action = event.getAction();
        long currTime = System.currentTimeMillis();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point to layout coordinates by removing padding (compound
            // drawables included) and adding scroll, so the lookup finds the character under the
            // finger.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            if (spans != null && spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // An up that comes later than the long-press timeout after the down falls
                    // through to default handling. With a 500 ms timeout, for example, an up at
                    // 300 ms clicks the span and one at 700 ms does not.
                    if ((currTime - lastPressTime) > ViewConfiguration.getLongPressTimeout()) {
                        ret = false;
                    } else {
                        spans[0].onClick(widget);
                        Selection.removeSelection(buffer);
                        ret = true;
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // A down highlights the span's range but returns false, so the default
                    // handling still receives the down.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(spans[0]),
                            buffer.getSpanEnd(spans[0]));
                    lastPressTime = currTime;
                }
            } else {
                ret = false;
            }
        }

        return ret;
    }

}
