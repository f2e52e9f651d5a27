package com.zenvetia.core.network.request;

import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.request.RequestFactory;

/**
 * RequestFactory under the name some callers use.
 */
public class HttpRequestFactory {

    public static RequestBuilder create() {
        return RequestFactory.create();
    }
}
