package com.zenvetia.core.net.http.callback;

import com.zenvetia.core.net.request.JsonResponseCallback;

import org.json.JSONObject;

import okhttp3.Response;

/**
 * Reads the backend's envelope and hands on its resultMessage object (null when it holds none); a
 * refusal (rs other than 1) ends in onError.
 */
public abstract class ResultMessageCallback extends JsonResponseCallback<JSONObject> {

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        Object data = resultMessage(response);
        return data instanceof JSONObject ? (JSONObject) data : null;
    }
}
