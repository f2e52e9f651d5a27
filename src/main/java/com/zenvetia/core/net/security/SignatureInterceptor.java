/*
 * Adds the headers "timestamp" and "sign" to requests carrying RequestBuilder.SIGN_HEADER and
 * strips that marker before the request goes on; any other request passes untouched. The sign is
 * computed from the request as it reaches this interceptor.
 */
package com.zenvetia.core.net.security;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.request.RequestBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Signs the requests built with addSignature(): the headers "timestamp" and "sign", the latter
 * the hex HMAC-SHA256, keyed with the app's key, of the path, the body as sent and the timestamp.
 */
public class SignatureInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header(RequestBuilder.SIGN_HEADER) == null) {
            return chain.proceed(request);
        }
        // The body is written here and again when it is sent, so it must yield the same bytes both
        // times. With no body the middle part is empty: path /api/x at time t signs "/api/x\n\nt".
        Buffer body = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(body);
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        String signed = request.url().encodedPath() + "\n" + body.readUtf8() + "\n" + timestamp;
        return chain.proceed(request.newBuilder()
                .removeHeader(RequestBuilder.SIGN_HEADER)
                .header("timestamp", timestamp)
                .header("sign", hmac(signed))
                .build());
    }

    private static String hmac(String text) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(NetEnv.getAppKey().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                // Each byte becomes two lowercase hex digits, negative bytes included, so the
                // 32-byte HMAC becomes 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            // Key or algorithm failures become an IOException, which OkHttp reports as a failed
            // request.
            throw new IOException("cannot sign the request", e);
        }
    }
}
