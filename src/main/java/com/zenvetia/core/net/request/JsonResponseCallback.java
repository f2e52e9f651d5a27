package com.zenvetia.core.net.request;

import com.google.gson.Gson;
import com.zenvetia.core.net.http.callback.Callback;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Reads the backend's envelope {"rs": code, "rsdesp": text, "resultMessage": data}: when
 * isSuccess(code) holds, resultMessage becomes a T (the subclass's type argument); otherwise the
 * request ends in onError with rsdesp.
 */
public abstract class JsonResponseCallback<T> extends Callback<T> {

    public boolean isSuccess(String code) {
        return "1".equals(code);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        Object data = resultMessage(response);
        return data == null ? null : new Gson().<T>fromJson(data.toString(), dataType());
    }

    /**
     * The envelope's resultMessage (a JSONObject, JSONArray or plain value), or null when it has
     * none.
     *
     * @throws IOException when the envelope's code is no success
     */
    protected Object resultMessage(Response response) throws Exception {
        JSONObject envelope = new JSONObject(response.body() == null ? "" : response.body().string());
        String code = envelope.has("rs") ? envelope.optString("rs") : null;
        if (!isSuccess(code)) {
            throw new IOException("rs " + code + ": " + envelope.optString("rsdesp"));
        }
        Object data = envelope.opt("resultMessage");
        return data == JSONObject.NULL ? null : data;
    }

    private Type dataType() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
