package com.zenvetia.core.ui.customView.timer;

import android.os.CountDownTimer;

/**
 * A countdown that tells the seconds left (rounded up) at each tick, then that it finished.
 */
public abstract class CountDownTimer2 {
    private final CountDownTimer timer;

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTimer2.this.onTick((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                CountDownTimer2.this.onFinish();
            }
        };
    }

    public abstract void onTick(long secondsLeft);

    public abstract void onFinish();

    public final CountDownTimer2 start() {
        timer.start();
        return this;
    }

    public final void cancel() {
        timer.cancel();
    }
}
