package com.zenvetia.core.net.okhttp;

import com.zenvetia.core.net.request.RequestBuilder;

/**
 * RequestBuilder under the name HttpClient's callers use.
 */
public class HttpRequestBuilder extends RequestBuilder {
}
