/*
 * Shows a countdown in its own text by driving a TimeTextCountDownTimer. setCountdown stores the
 * format, resets the timer and shows the starting time at once; start then runs it. Each tick
 * replaces the text, and the finish shows zero before the listener is told. Leaving the window
 * cancels the timer.
 */
package com.zenvetia.core.ui.customView.timer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that counts down: it shows the time left at each tick and tells its listener when it
 * finished.
 */
public class TextCountdownTextView extends AppCompatTextView {
    private final TimeTextCountDownTimer timer = new TimeTextCountDownTimer();
    private CountdownListener countdownListener;
    /**
     * Kept here as well as in the timer, because the finish callback carries no time or format to
     * redraw zero with.
     */
    private String countdownFormat = TimeText.AUTO;

    public interface CountdownListener {
        void onFinish();
    }

    public TextCountdownTextView(Context context) {
        this(context, null);
    }

    public TextCountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timer.setListener(new TimeTextCountDownTimer.Listener() {
            @Override
            public void onTick(String textTime) {
                setText(textTime);
            }

            @Override
            public void onFinish() {
                // The last tick can come before the end, so zero is set explicitly, for example
                // "00:00" in auto form.
                setText(TimeText.format(0, countdownFormat));
                if (countdownListener != null) {
                    countdownListener.onFinish();
                }
            }
        });
    }

    public void setCountdown(long millis, long interval, String format) {
        countdownFormat = format;
        timer.reset(millis, interval, format);
        setText(TimeText.format(millis, format));
    }

    public void setCountdownListener(CountdownListener listener) {
        this.countdownListener = listener;
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks that would otherwise keep setting the text of a view no longer shown.
        timer.cancel();
        super.onDetachedFromWindow();
    }
}
