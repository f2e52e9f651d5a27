package com.zenvetia.core.net;

/**
 * Hears the result of one asynchronous job: onSuccess with the result, or what went wrong. The
 * callers name the failure onError, onFailed or onFailure; each hands on to the next, so an
 * implementation overrides the one it names.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    default void onError(Exception e) {
        onFailed(e);
    }

    default void onFailed(Exception e) {
        onFailure(e);
    }

    default void onFailure(Exception e) {
    }
}
