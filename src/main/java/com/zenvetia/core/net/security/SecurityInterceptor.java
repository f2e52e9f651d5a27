package com.zenvetia.core.net.security;

import android.content.Context;

import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.utils.UserUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * While encryption is on (UserUtils.isEncryptEnabled), sends each request's form or JSON body
 * encrypted with SecurityUtils.key, as text, naming the body's own type in the header
 * {@value #BODY_TYPE_HEADER}. Multipart forms (uploads), and requests built with
 * skipBodyEncryption(), go as they are.
 */
public class SecurityInterceptor implements Interceptor {
    public static final String BODY_TYPE_HEADER = "X-Encrypted-Content-Type";
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private final Context context;

    public SecurityInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if (request.header(RequestBuilder.PLAIN_BODY_HEADER) != null) {
            return chain.proceed(request.newBuilder().removeHeader(RequestBuilder.PLAIN_BODY_HEADER).build());
        }
        if (body == null || body.contentType() == null || "multipart".equals(body.contentType().type())
                || !UserUtils.isEncryptEnabled(context)) {
            return chain.proceed(request);
        }
        Buffer plain = new Buffer();
        body.writeTo(plain);
        RequestBody encrypted = RequestBody.create(TEXT,
                AESEncryption.encrypt(plain.readString(StandardCharsets.UTF_8), SecurityUtils.key));
        // the headers of the body were set before network interceptors run: they follow the new one
        return chain.proceed(request.newBuilder()
                .header(BODY_TYPE_HEADER, body.contentType().toString())
                .header("Content-Type", TEXT.toString())
                .header("Content-Length", String.valueOf(encrypted.contentLength()))
                .method(request.method(), encrypted)
                .build());
    }
}
