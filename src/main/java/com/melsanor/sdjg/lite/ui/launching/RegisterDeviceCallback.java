/*
 * Handles the device registration reply by storing the returned uuid. On network errors it
 * schedules RegisterDeviceRetry with the same growing delay as the token refresh, up to five
 * retries.
 */
package com.melsanor.sdjg.lite.ui.launching;

import android.os.Handler;
import android.util.Log;

import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONObject;

class RegisterDeviceCallback extends ResultMessageCallback {
    final LaunchingActivity activity;
    final int[] attempts;
    final Handler handler;

    RegisterDeviceCallback(LaunchingActivity activity, int[] attempts, Handler handler) {
        this.activity = activity;
        this.attempts = attempts;
        this.handler = handler;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("LaunchingActivity", "{registerDeviceUUID} onError: " + e.getMessage());
        // The delay is attempts times 5000 ms, so the first retry runs at once.
        if (attempts[0] < 5) {
            handler.postDelayed(new RegisterDeviceRetry(this, this), attempts[0] * 5000L);
        }
    }

    @Override
    public void onResponse(JSONObject response, int id) {
        if (response == null) return;
        JSONObject data = response.optJSONObject("data");
        if (data == null) return;
        // A data object without uuid stores -1; unlike the token refresh, no rs success flag is
        // checked.
        long uuid = data.optLong("uuid", -1L);
        UserUtils.setDeviceUUID(activity, uuid);
    }
}
