package com.zenvetia.core.net.okhttp;

import com.zenvetia.core.net.http.RequestBuilder2;

/**
 * RequestBuilder under the other name HttpClient's callers use.
 */
public class HttpRequestBuilder extends RequestBuilder2 {
}
