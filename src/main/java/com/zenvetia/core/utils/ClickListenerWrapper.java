package com.zenvetia.core.utils;

import android.view.View;

/**
 * Passes a click on to the wrapped listener, but not a second click within half a second, so a
 * double tap does not open a page or send a request twice.
 */
public class ClickListenerWrapper implements View.OnClickListener {
    private static final long INTERVAL = 500;
    private final View.OnClickListener listener;
    private long lastClick;

    public ClickListenerWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick < INTERVAL) {
            return;
        }
        lastClick = now;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
