package com.zenvetia.core.net.request;

/**
 * How a request's parameters travel.
 */
public class RequestMode {
    public enum FormType {
        /** an url-encoded form */
        CommonType,
        /** a multipart form */
        MultipartFormType
    }
}
