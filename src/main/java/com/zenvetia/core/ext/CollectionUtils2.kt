package com.zenvetia.core.ext

import androidx.lifecycle.LiveData

/**
 * Reads and writes LiveData values from Java and Kotlin alike.
 */
object CollectionUtils2 {

    @JvmStatic
    fun <T> valueOf(liveData: LiveData<T>): T? = liveData.value
}
