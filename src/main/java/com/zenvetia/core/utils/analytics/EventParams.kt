package com.zenvetia.core.utils.analytics

/**
 * The parameters of an analytics event, by name.
 */
class EventParams : LinkedHashMap<String, Any?>() {

    fun putString(key: String, value: String?) {
        put(key, value)
    }
}
