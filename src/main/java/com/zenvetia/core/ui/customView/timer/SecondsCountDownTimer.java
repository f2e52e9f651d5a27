/*
 * Wraps an Android CountDownTimer and turns its milliseconds left into whole seconds for
 * subclasses, which supply onTick and onFinish. start returns this, so creating and starting can
 * be chained.
 */
package com.zenvetia.core.ui.customView.timer;

import android.os.CountDownTimer;

/**
 * A countdown that tells the seconds left (rounded up) at each tick, then that it finished.
 */
public abstract class SecondsCountDownTimer {
    private final CountDownTimer timer;

    public SecondsCountDownTimer(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 before dividing rounds up: 1500 ms gives 2, 1000 gives 1 and 1 gives
                // 1, so a second shows while any part of it is left.
                SecondsCountDownTimer.this.onTick((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                SecondsCountDownTimer.this.onFinish();
            }
        };
    }

    public abstract void onTick(long secondsLeft);

    public abstract void onFinish();

    public final SecondsCountDownTimer start() {
        timer.start();
        return this;
    }

    public final void cancel() {
        timer.cancel();
    }
}
