package com.zenvetia.core.net.http;

import com.zenvetia.core.net.request.RequestBuilder;

/**
 * RequestBuilder under the name HttpClient's callers use.
 */
public class RequestBuilder2 extends RequestBuilder {
}
