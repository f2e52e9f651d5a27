package com.zenvetia.core.net.http;

import com.zenvetia.core.net.okhttp.HttpRequestBuilder;

/**
 * Starts backend requests whose paths are mostly relative to NetEnv's base URL; every form gives
 * a new builder of a POST request.
 */
public class HttpClient {

    public static HttpRequestBuilder newRequest() {
        return new HttpRequestBuilder();
    }

    public static HttpRequestBuilder newBuilder() {
        return newRequest();
    }

    public static HttpRequestBuilder newPostBuilder() {
        return newRequest();
    }

    public static HttpRequestBuilder post() {
        return newRequest();
    }
}
