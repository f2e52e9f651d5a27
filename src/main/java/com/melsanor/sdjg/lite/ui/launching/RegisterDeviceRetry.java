/*
 * Runnable posted after a failed device registration: it increments the shared attempts counter
 * and resends through LaunchingActivity.sendRegisterDevice with the same callback, keeping the
 * count.
 */
package com.melsanor.sdjg.lite.ui.launching;

import com.zenvetia.core.net.http.callback.ResultMessageCallback;

class RegisterDeviceRetry implements Runnable {
    final RegisterDeviceCallback callback;
    final ResultMessageCallback jsonCallback;

    RegisterDeviceRetry(RegisterDeviceCallback callback, ResultMessageCallback jsonCallback) {
        this.callback = callback;
        this.jsonCallback = jsonCallback;
    }

    @Override
    public void run() {
        callback.attempts[0]++;
        callback.activity.sendRegisterDevice(jsonCallback);
    }
}
