/*
 * Wraps one built Request and sends it once. newCall picks the client that OkHttpUtils holds, or a
 * copy of it with this call's timeouts. start enqueues the call and parses the answer on OkHttp's
 * thread, then posts onResponse or onError to the main thread, each followed by onAfter. The Call
 * is made lazily and then kept, so timeouts set after getCall or start have no effect, and a
 * multipart body reports upload progress only when start makes the Call itself.
 */
package com.zenvetia.core.net.request;

import android.os.Handler;
import android.os.Looper;

import com.zenvetia.core.net.http.callback.Callback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * One built request. It is sent on OkHttp's threads, through the client the app handed to
 * OkHttpUtils (with this call's own timeouts, if given); the callback hears of it on the main
 * thread.
 */
public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    /**
     * Passed unchanged to every callback method, so one callback can tell its requests apart.
     */
    private int id;
    /**
     * Timeouts in milliseconds; zero or less keeps the shared client's own value.
     */
    private long readTimeout;
    private long writeTimeout;
    private long connectTimeout;
    private Call call;

    RequestCall(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public RequestCall readTimeOut(long millis) {
        readTimeout = millis;
        return this;
    }

    public RequestCall writeTimeOut(long millis) {
        writeTimeout = millis;
        return this;
    }

    public RequestCall connTimeOut(long millis) {
        connectTimeout = millis;
        return this;
    }

    public RequestCall readTimeout(long millis) {
        return readTimeOut(millis);
    }

    public RequestCall writeTimeout(long millis) {
        return writeTimeOut(millis);
    }

    public RequestCall connectTimeout(long millis) {
        return connTimeOut(millis);
    }

    /**
     * The OkHttp call that sends (or sent) this request; cancelling it ends the request in onError.
     */
    public Call getCall() {
        // Created once and reused, so timeouts must be set before the first getCall or start;
        // OkHttp runs a Call at most once.
        if (call == null) {
            call = newCall(request);
        }
        return call;
    }

    private Call newCall(Request request) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // The client is copied only when some timeout was given; readTimeOut(5000) alone gives a
        // copy with a five-second read timeout and the shared connect and write timeouts.
        if (readTimeout > 0 || writeTimeout > 0 || connectTimeout > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeout > 0) builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            if (writeTimeout > 0) builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            if (connectTimeout > 0) builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        return client.newCall(request);
    }

    /**
     * Sends the request; the callback (which may be null) gets onBefore now, then onResponse or
     * onError, then onAfter.
     */
    public void enqueue(Callback<?> callback) {
        start(callback);
    }

    public void execute(Callback<?> callback) {
        start(callback);
    }

    public void send(Callback<?> callback) {
        start(callback);
    }

    private <T> void start(final Callback<T> callback) {
        // A null callback is replaced by Callback.none(), so the steps below need no null checks.
        final Callback<T> target = callback == null ? Callback.<T>none() : callback;
        target.onBefore(request, id);
        // Multipart uploads get a body that reports progress; this works only if the Call is made
        // here, since a Call already made by getCall keeps the unwrapped body.
        if (call == null && request.body() instanceof MultipartBody) {
            call = newCall(request.newBuilder().method(request.method(), counting(request.body(), target)).build());
        }
        getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(target, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A non-2xx status goes to onError like a network failure, so
                    // parseNetworkResponse sees only successful answers.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " from " + request.url());
                    }
                    // Parsed on OkHttp's thread before the finally block closes the response; only
                    // the result crosses to the main thread.
                    final T result = target.parseNetworkResponse(response, id);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            target.onResponse(result, id);
                            target.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    deliverError(target, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Posts to the main thread, so onError and onAfter reach the callback on the same thread as
     * onResponse.
     */
    private <T> void deliverError(final Callback<T> callback, final Call call, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    /** The body, telling the callback (on the main thread) how much of it has been written. */
    private RequestBody counting(final RequestBody body, final Callback<?> callback) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // A length of -1 (unknown) makes every progress value 0; otherwise a 2000-byte
                // body written in 500-byte chunks reports 0.25, 0.5, 0.75 and 1.
                final long total = contentLength();
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        final float progress = total > 0 ? written / (float) total : 0f;
                        // One main-thread post per write the sink receives.
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.inProgress(progress, total, id);
                            }
                        });
                    }
                });
                body.writeTo(counted);
                // Pushes what the buffer still holds into the counting sink; without it the last
                // bytes might be neither counted nor sent.
                counted.flush();
            }
        };
    }
}
