package com.zenvetia.core.ext

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/*
 * Short forms for the view models' LiveData: writes go through LiveDataUtils.setValue, so a
 * background thread posts them to the main thread.
 */

fun <T> MutableLiveData<T>.updateValue(value: T?) = LiveDataUtils.setValue(this, value)

@JvmName("updateLiveData")
fun <T> updateValue(liveData: MutableLiveData<T>, value: T?) = LiveDataUtils.setValue(liveData, value)

fun <T> MutableLiveData<T>.setLiveValue(value: T?) = LiveDataUtils.setValue(this, value)

fun <T> MutableLiveData<T>.ld(value: T?) = LiveDataUtils.setValue(this, value)

fun <T> MutableLiveData<T>.preciseApply(value: T?) = LiveDataUtils.setValue(this, value)

fun <T> LiveData<T>.currentValue(): T? = value

@JvmName("currentLiveValue")
fun <T> currentValue(liveData: LiveData<T>): T? = liveData.value

fun <T> LiveData<T>.preciseCopy(): T? = value

/**
 * The LiveData itself, for a helper that watches and writes it.
 */
fun <T> unwrap(liveData: MutableLiveData<T>): MutableLiveData<T> = liveData

/**
 * The scope that work started for a view model lives in: the view model itself, whose
 * onCleared ends it.
 */
fun <T : ViewModel> scopeOf(viewModel: T): T = viewModel

fun String.showLog() {
    Log.d("LiveData", this)
}
