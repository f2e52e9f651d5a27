package com.zenvetia.core.net.http.callback;

/**
 * ResultMessageCallback under the name some callers use.
 */
public abstract class DefaultJsonCallback extends ResultMessageCallback {
}
