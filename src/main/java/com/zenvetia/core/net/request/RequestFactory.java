package com.zenvetia.core.net.request;

/**
 * Starts the app's backend requests.
 */
public class RequestFactory {

    public static RequestBuilder newBuilder() {
        return new RequestBuilder();
    }
}
