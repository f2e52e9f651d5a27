package com.zenvetia.core.net.http.callback;

/**
 * JsonCallback2 under the name some callers use.
 */
public abstract class DefaultJsonCallback extends JsonCallback2 {
}
