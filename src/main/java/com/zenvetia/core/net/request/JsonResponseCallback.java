package com.zenvetia.core.net.request;

import android.util.Log;

import com.google.gson.Gson;
import com.zenvetia.core.net.http.callback.Callback;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads the backend's envelope {"rs": code, "rsdesp": text, "resultMessage": data}: when
 * isSuccess(code) holds, resultMessage becomes a T (the subclass's type argument); otherwise the
 * request ends in onError with rsdesp.
 */
public abstract class JsonResponseCallback<T> extends Callback<T> {
    private static final String TAG = "JsonResponseCallback";

    public boolean isSuccess(String code) {
        return "1".equals(code);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        JSONObject envelope = new JSONObject(response.body() == null ? "" : response.body().string());
        String code = envelope.has("rs") ? envelope.optString("rs") : null;
        if (!isSuccess(code)) {
            throw new IOException("rs " + code + ": " + envelope.optString("rsdesp"));
        }
        Object data = envelope.opt("resultMessage");
        if (data == null || data == JSONObject.NULL) {
            return null;
        }
        return new Gson().fromJson(data.toString(), dataType());
    }

    private Type dataType() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.w(TAG, "request failed: " + (call == null ? "" : call.request().url()), e);
    }
}
