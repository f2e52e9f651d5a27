package com.zenvetia.core.text.link;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.LineBackgroundSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The look of the links of a TextView (mentions, topics, addresses): their text color, and a
 * rounded background in the highlight color behind a link while it is pressed. Set the values,
 * then apply(); the view's links are tappable from then on.
 */
public class LinkStyler {
    private final TextView textView;
    private int highlightColor = Color.TRANSPARENT;
    private int textColor = Color.BLUE;
    private int radius;

    public LinkStyler(TextView textView) {
        this.textView = textView;
    }

    public LinkStyler setHighlightColor(int color) {
        this.highlightColor = color;
        return this;
    }

    /**
     * The corner radius of the pressed background, in pixels.
     */
    public LinkStyler setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public LinkStyler setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public void apply() {
        textView.setLinkTextColor(textColor);
        // The pressed look is drawn by the movement method; the system's square highlight is off.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(new PressedLinkMovementMethod(highlightColor, radius));
    }

    /**
     * LinkMovementMethod that puts a rounded background behind the link under the finger until it
     * is released or the finger leaves it.
     */
    static final class PressedLinkMovementMethod extends LinkMovementMethod {
        private final int color;
        private final int radius;
        private PressedSpan pressed;

        PressedLinkMovementMethod(int color, int radius) {
            this.color = color;
            this.radius = radius;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                ClickableSpan link = linkAt(widget, buffer, event);
                clear(widget, buffer);
                if (link != null && color != Color.TRANSPARENT) {
                    pressed = new PressedSpan(widget, buffer.getSpanStart(link), buffer.getSpanEnd(link), color, radius);
                    buffer.setSpan(pressed, pressed.start, pressed.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (pressed != null) {
                    ClickableSpan link = linkAt(widget, buffer, event);
                    if (link == null || buffer.getSpanStart(link) != pressed.start) {
                        clear(widget, buffer);
                    }
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                clear(widget, buffer);
            }
            boolean handled = super.onTouchEvent(widget, buffer, event);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                Selection.removeSelection(buffer);
            }
            return handled;
        }

        private void clear(TextView widget, Spannable buffer) {
            if (pressed != null) {
                buffer.removeSpan(pressed);
                pressed = null;
                widget.invalidate();
            }
        }

        private static ClickableSpan linkAt(TextView widget, Spannable buffer, MotionEvent event) {
            Layout layout = widget.getLayout();
            if (layout == null) {
                return null;
            }
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
                return null;
            }
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            return links.length == 0 ? null : links[0];
        }
    }

    /**
     * The rounded background behind [start, end), drawn line by line.
     */
    static final class PressedSpan implements LineBackgroundSpan {
        final int start;
        final int end;
        private final TextView view;
        private final int color;
        private final int radius;
        private final RectF rect = new RectF();

        PressedSpan(TextView view, int start, int end, int color, int radius) {
            this.view = view;
            this.start = start;
            this.end = end;
            this.color = color;
            this.radius = radius;
        }

        @Override
        public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                                   int bottom, CharSequence text, int lineStart, int lineEnd, int lineNumber) {
            Layout layout = view.getLayout();
            int from = Math.max(start, lineStart);
            int to = Math.min(end, lineEnd);
            if (layout == null || from >= to) {
                return;
            }
            float x1 = layout.getPrimaryHorizontal(from);
            float x2 = to >= lineEnd ? layout.getLineRight(lineNumber) : layout.getPrimaryHorizontal(to);
            int oldColor = paint.getColor();
            Paint.Style oldStyle = paint.getStyle();
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            rect.set(Math.min(x1, x2), top, Math.max(x1, x2), bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setColor(oldColor);
            paint.setStyle(oldStyle);
        }
    }
}
