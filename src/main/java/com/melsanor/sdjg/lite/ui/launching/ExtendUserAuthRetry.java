/*
 * Resends the token refresh after a delay: it counts one more attempt on the shared counter, then
 * reissues the request with the same callback so its counter and Handler carry over.
 */
package com.melsanor.sdjg.lite.ui.launching;

import com.zenvetia.core.net.http.callback.JsonCallback;

class ExtendUserAuthRetry implements Runnable {
    final ExtendUserAuthCallback callback;
    final JsonCallback jsonCallback;

    ExtendUserAuthRetry(ExtendUserAuthCallback callback, JsonCallback jsonCallback) {
        this.callback = callback;
        this.jsonCallback = jsonCallback;
    }

    @Override
    public void run() {
        callback.attempts[0]++;
        callback.activity.sendExtendUserAuth(jsonCallback);
    }
}
