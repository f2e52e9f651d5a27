package com.zenvetia.questionbank.baseview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The exam screen's night mode, shared by the activity, its question pages and their bindings:
 * true while the night colours apply.
 */
class DayNightModel : ViewModel() {
    val nightMode = MutableLiveData<Boolean>(false)

    fun getNightModeData(): MutableLiveData<Boolean> = nightMode
}
