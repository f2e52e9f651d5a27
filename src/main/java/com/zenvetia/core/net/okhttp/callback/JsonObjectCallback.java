package com.zenvetia.core.net.okhttp.callback;

import com.zenvetia.core.net.http.callback.ResultMessageCallback;

/**
 * ResultMessageCallback under the name some callers use.
 */
public abstract class JsonObjectCallback extends ResultMessageCallback {
}
