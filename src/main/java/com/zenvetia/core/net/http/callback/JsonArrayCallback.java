package com.zenvetia.core.net.http.callback;

import com.zenvetia.core.net.request.JsonResponseCallback;

import org.json.JSONArray;

import okhttp3.Response;

/**
 * Reads the backend's envelope and hands on its resultMessage array (null when it holds none); a
 * refusal (rs other than 1) ends in onError.
 */
public abstract class JsonArrayCallback extends JsonResponseCallback<JSONArray> {

    @Override
    public JSONArray parseNetworkResponse(Response response, int id) throws Exception {
        Object data = resultMessage(response);
        return data instanceof JSONArray ? (JSONArray) data : null;
    }
}
