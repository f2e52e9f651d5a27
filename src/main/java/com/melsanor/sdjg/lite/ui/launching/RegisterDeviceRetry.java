package com.melsanor.sdjg.lite.ui.launching;

import com.zenvetia.core.net.http.callback.JsonCallback2;

/**
 * Runs one delayed device registration retry with the same callback, keeping the shared counter.
 */
class RegisterDeviceRetry implements Runnable {
    final RegisterDeviceCallback callback;
    final JsonCallback2 jsonCallback;

    RegisterDeviceRetry(RegisterDeviceCallback callback, JsonCallback2 jsonCallback) {
        this.callback = callback;
        this.jsonCallback = jsonCallback;
    }

    @Override
    public void run() {
        // Incremented before sending so the next onError sees the new count.
        callback.attempts[0]++;
        callback.activity.sendRegisterDevice(jsonCallback);
    }
}
