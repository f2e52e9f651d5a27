/*
 * Receives one GET's outcome: an error code with its message, or the body text.
 */
package com.melsanor.internal.imsdk.http.callback;

public abstract class BaseCallback {

    public abstract void onError(int requestCode, String errorMsg);

    public abstract void onResponse(String response);
}
