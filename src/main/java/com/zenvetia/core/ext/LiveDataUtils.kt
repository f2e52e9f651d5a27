package com.zenvetia.core.ext

import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Reads and writes LiveData values from Java and Kotlin alike. A write from a background thread
 * is posted to the main thread.
 */
object LiveDataUtils {
    private const val TAG = "LiveData"

    @JvmStatic
    fun <T> valueOf(liveData: LiveData<T>): T? = liveData.value

    @JvmStatic
    fun <T> getValue(liveData: LiveData<T>): T? = liveData.value

    @JvmStatic
    fun <T> getFirstItem(liveData: LiveData<T>): T? = liveData.value

    @JvmStatic
    fun <T> setValue(liveData: MutableLiveData<T>, value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.value = value
        } else {
            liveData.postValue(value)
        }
    }

    @JvmStatic
    fun <T> setValueSafe(liveData: MutableLiveData<T>, value: T?) = setValue(liveData, value)

    @JvmStatic
    fun <T> setLiveData(liveData: MutableLiveData<T>, value: T?) = setValue(liveData, value)

    @JvmStatic
    fun <T> updateValue(liveData: MutableLiveData<T>, value: T?) = setValue(liveData, value)

    @JvmStatic
    fun <T> update(liveData: MutableLiveData<T>, value: T?) = setValue(liveData, value)

    /**
     * The LiveData as a layout binds it.
     */
    @JvmStatic
    fun <T> asBindable(liveData: LiveData<T>): LiveData<T> = liveData

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
