package com.zenvetia.core.net.http.callback;

import org.json.JSONObject;

import okhttp3.Response;

/**
 * Reads the answer as a JSON object; an empty body gives an empty object.
 */
public abstract class JsonCallback extends Callback<JSONObject> {

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body() == null ? "" : response.body().string();
        return body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
    }
}
