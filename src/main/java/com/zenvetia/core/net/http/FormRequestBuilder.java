package com.zenvetia.core.net.http;

import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.request.RequestMode;

/**
 * A RequestBuilder whose parameters travel as a multipart form.
 */
public class FormRequestBuilder extends RequestBuilder {

    public FormRequestBuilder() {
        setFormType(RequestMode.FormType.MultipartFormType);
    }
}
