package com.zenvetia.core.net.http.callback;

import okhttp3.Response;

/**
 * Hands on the answer's body as it came.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body() == null ? "" : response.body().string();
    }
}
