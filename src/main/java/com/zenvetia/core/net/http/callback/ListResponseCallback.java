package com.zenvetia.core.net.http.callback;

import com.zenvetia.core.net.request.JsonResponseCallback;

/**
 * Reads the backend's envelope into T, the type argument (an entity or a List of them).
 */
public abstract class ListResponseCallback<T> extends JsonResponseCallback<T> {
}
