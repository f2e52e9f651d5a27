package com.zenvetia.core.net.http.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hears of one request: onBefore, inProgress while a form with files uploads, then onResponse with
 * the parsed answer or onError, then onAfter, all on the main thread. parseNetworkResponse runs on
 * OkHttp's thread.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** progress runs from 0 to 1 over the total bytes of the upload. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public void onError(Call call, Exception e, int id) {
        Log.w("Callback", "request failed: " + (call == null ? "" : call.request().url()), e);
    }

    public abstract void onResponse(T response, int id);

    /**
     * A callback that reads the answer and hears nothing, for requests sent without one.
     */
    public static <T> Callback<T> none() {
        return new Callback<T>() {
            @Override
            public T parseNetworkResponse(Response response, int id) {
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(T response, int id) {
            }
        };
    }
}
