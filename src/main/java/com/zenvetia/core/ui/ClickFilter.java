package com.zenvetia.core.ui;

/**
 * Lets through one click per interval: a click within the interval after the last one let
 * through is too frequent.
 */
public class ClickFilter {
    private final long interval;
    private long lastClick;

    public ClickFilter(long interval) {
        this.interval = interval;
    }

    public boolean isTooFrequent() {
        long now = System.currentTimeMillis();
        if (now - lastClick < interval) {
            return true;
        }
        lastClick = now;
        return false;
    }

    public boolean isFastClick() {
        return isTooFrequent();
    }
}
