package com.zenvetia.bbs

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel

/**
 * Every flag starts false; ObservableBoolean lets bound views refresh when one changes.
 */
class PostSettingViewModel(context: Context) : ViewModel() {

    private val anonymousVisible = ObservableBoolean(false)
    val anonymousEnabled = ObservableBoolean(false)

    private val domainVisible = ObservableBoolean(false)
    val forwardEnabled = ObservableBoolean(false)

    val commentEnabled = ObservableBoolean(false)
}
