package com.zenvetia.core.net.http;

/**
 * Starts uploads: builders of multipart-form POST requests.
 */
public class HttpManager {

    public static FormRequestBuilder post() {
        return new FormRequestBuilder();
    }

    public static FormRequestBuilder postForm() {
        return post();
    }
}
