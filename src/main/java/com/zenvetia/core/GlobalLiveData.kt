package com.zenvetia.core

import androidx.lifecycle.MutableLiveData

/**
 * App-wide states screens watch: whether the mall's major page has shown its details (1).
 */
object GlobalLiveData {
    val isMallDetailActivityShow = Holder<Int>()

    class Holder<T> {
        private val liveData = MutableLiveData<T>()

        fun getLiveData(): MutableLiveData<T> = liveData
    }
}
