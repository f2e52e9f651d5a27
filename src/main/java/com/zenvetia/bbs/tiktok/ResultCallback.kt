package com.zenvetia.bbs.tiktok

/**
 * The answer of one CommentRepository call: the result, or an error (a code such as -1 or -2, or
 * the server's message).
 */
interface ResultCallback<T> {
    fun onResult(result: T)

    fun onError(errorMsg: Any?) {
    }
}
