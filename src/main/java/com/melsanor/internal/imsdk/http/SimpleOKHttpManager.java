/*
 * Runs asynchronous GET requests through one shared OkHttp client and reports the result to a
 * BaseCallback, either as an error code and message or as the body text. Callbacks from a started
 * call come on the thread OkHttp uses for them.
 */
package com.melsanor.internal.imsdk.http;

import com.melsanor.internal.imsdk.http.callback.BaseCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The SDK's plain HTTP GET, answered on OkHttp's threads. */
public class SimpleOKHttpManager {
    private static final SimpleOKHttpManager sInstance = new SimpleOKHttpManager();
    /**
     * One client serves every call, so all calls share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static SimpleOKHttpManager getInstance() {
        return sInstance;
    }

    public void startGetRequest(String url, final BaseCallback callback) {
        Request request;
        // A bad or null URL makes Request.Builder.url throw; that is reported as error -1 with the
        // exception's message, and no call is started. String.valueOf turns a null message into
        // the text null.
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (RuntimeException e) {
            callback.onError(-1, String.valueOf(e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(-1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status such as 404 is passed on as that code with the status message;
                // the response is closed first because its body is never read.
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onError(response.code(), response.message());
                    return;
                }
                // string() reads the whole body and closes it; a missing body is passed on as an
                // empty string.
                callback.onResponse(response.body() == null ? "" : response.body().string());
            }
        });
    }
}
