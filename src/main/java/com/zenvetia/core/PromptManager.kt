package com.zenvetia.core

import android.content.Context
import com.zenvetia.core.utils.ToastUtils

/**
 * Shows the short prompt of a scene.
 */
object PromptManager {
    @JvmStatic
    fun show(context: Context, scene: PromptScene) {
        ToastUtils.showToast(context, scene.message)
    }
}
