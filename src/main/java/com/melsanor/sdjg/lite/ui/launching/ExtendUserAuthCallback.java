/*
 * Keeps the stored login token fresh. The response handler saves a new userAuth value. Each
 * network error schedules an ExtendUserAuthRetry on the shared Handler, and that retry increments
 * the shared attempts counter and resends through LaunchingActivity.sendExtendUserAuth.
 */
package com.melsanor.sdjg.lite.ui.launching;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.zenvetia.core.net.ErrorReporter;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONObject;

class ExtendUserAuthCallback extends JsonCallback {
    final LaunchingActivity activity;
    /**
     * One-element array shared with ExtendUserAuthRetry as a mutable counter; each retry
     * increments it, so the count carries across resends.
     */
    final int[] attempts;
    final Handler handler;

    ExtendUserAuthCallback(LaunchingActivity activity, int[] attempts, Handler handler) {
        this.activity = activity;
        this.attempts = attempts;
        this.handler = handler;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("LaunchingActivity", "{extendUserAuth} onError: " + e.getMessage());
        ErrorReporter.report(activity, "-30", "extendUserAuth onResponse onerror " + e.getMessage());
        // The delay is attempts times 5000 ms, so retries wait 0, 5000, 10000, 15000 and 20000 ms;
        // once five retries have run the chain stops, giving at most six requests.
        if (attempts[0] < 5) {
            handler.postDelayed(new ExtendUserAuthRetry(this, this), attempts[0] * 5000L);
        }
    }

    @Override
    public void onResponse(JSONObject response, int id) {
        if (response == null || response.length() < 1) return;
        if (response.optInt("rs") == 1) {
            JSONObject msg = response.optJSONObject("resultMessage");
            if (msg != null) {
                String userAuth = msg.optString("userAuth");
                if (!TextUtils.isEmpty(userAuth)) {
                    UserUtils.setUserAuth(activity, userAuth);
                }
            }
        }
    }
}
