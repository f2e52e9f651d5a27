package com.zenvetia.core.net.request

/**
 * Starts the app's backend requests. Each form the callers use gives a new RequestBuilder, also
 * when they reach the factory as an object (instance, getInstance(), Companion); postJson gives
 * one that sends its parameters as JSON.
 */
class RequestFactory private constructor() {

    companion object {
        /** The factory itself, for callers that reach it as an object. */
        @JvmField
        val instance = this

        @JvmStatic
        fun getInstance() = this

        @JvmStatic
        fun newBuilder() = RequestBuilder()

        @JvmStatic
        fun newRequest() = newBuilder()

        @JvmStatic
        fun create() = newBuilder()

        @JvmStatic
        fun newInstance() = newBuilder()

        @JvmStatic
        fun generate() = newBuilder()

        @JvmStatic
        fun builder() = newBuilder()

        @JvmStatic
        fun apiBuilder() = newBuilder()

        @JvmStatic
        fun post() = newBuilder()

        @JvmStatic
        fun postJson() = newBuilder().useJson()
    }
}
