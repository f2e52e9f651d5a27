package com.zenvetia.mall.question

/**
 * The outcome of one question request: onResult with the data, or onError with -1 (the target
 * is gone), -2 (failed) or the server's message.
 */
interface ResultCallback<T> {
    fun onResult(t: T)

    fun onError(error: Any?)
}
