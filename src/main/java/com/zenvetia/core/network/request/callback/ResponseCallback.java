package com.zenvetia.core.network.request.callback;

import org.json.JSONObject;

/**
 * Hears one backend answer: onSuccess with its data, onFailure with the backend's refusal text,
 * or onError when no answer came.
 */
public interface ResponseCallback {

    void onSuccess(JSONObject data);

    void onError();

    void onFailure(String message);
}
