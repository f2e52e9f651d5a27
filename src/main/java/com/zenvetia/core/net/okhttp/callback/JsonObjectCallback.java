package com.zenvetia.core.net.okhttp.callback;

import com.zenvetia.core.net.http.callback.JsonCallback2;

/**
 * JsonCallback2 under the name some callers use.
 */
public abstract class JsonObjectCallback extends JsonCallback2 {
}
