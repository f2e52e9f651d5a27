package com.zenvetia.core.net;

/**
 * Paths some callers name here rather than in ApiConfig.
 */
public class NetConstant {
    public static final String UPLOAD_PICTURE_URL = ApiConfig.UPLOAD_URL;
}
