/*
 * Holds the entered unlock code, starting empty, across configuration changes.
 */
package com.zenvetia.mall.mall

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class SubjectPwdViewModel : ViewModel() {
    val codeInput = ObservableField<String>("")
}
