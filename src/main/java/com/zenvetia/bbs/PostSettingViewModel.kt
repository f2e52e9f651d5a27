package com.zenvetia.bbs

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel

/**
 * Every flag starts false; ObservableBoolean lets bound views refresh when one changes.
 */
class PostSettingViewModel(context: Context) : ViewModel() {

    private val anonymousVisible = ObservableBoolean(false)
    @JvmField
    val anonymousEnabled = ObservableBoolean(false)

    private val domainVisible = ObservableBoolean(false)
    @JvmField
    val forwardEnabled = ObservableBoolean(false)

    @JvmField
    val commentEnabled = ObservableBoolean(false)

    /** The post rows read the nearby tab's flag under this name: they show the distance there. */
    @JvmField
    val showDistance = anonymousEnabled
}
