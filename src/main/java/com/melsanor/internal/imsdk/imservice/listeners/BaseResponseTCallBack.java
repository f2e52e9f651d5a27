package com.melsanor.internal.imsdk.imservice.listeners;

/** The answer to a request, typed by the reply's model. */
public abstract class BaseResponseTCallBack<T> {
    public abstract void onSuccess(T model);

    public abstract void onFailed(int code, String errMsg);
}
