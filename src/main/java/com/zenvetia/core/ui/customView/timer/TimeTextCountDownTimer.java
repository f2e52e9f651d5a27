package com.zenvetia.core.ui.customView.timer;

import android.os.CountDownTimer;

/**
 * A countdown that tells its listener the time left as text at each tick (see
 * {@link #reset(long, long, String)} for the text's form), then that it finished.
 */
public class TimeTextCountDownTimer {
    private Listener listener;
    private long millis;
    private long interval = 1000;
    private String format = TimeText.AUTO;
    private CountDownTimer timer;

    public interface Listener {
        void onTick(String textTime);

        void onFinish();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Sets the next run: its length, tick interval and text form; a running one stops.
     */
    public void reset(long millisInFuture, long countDownInterval, String textFormat) {
        cancel();
        millis = millisInFuture;
        interval = countDownInterval;
        format = textFormat;
    }

    public void start() {
        cancel();
        timer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(TimeText.format(millisUntilFinished, format));
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
