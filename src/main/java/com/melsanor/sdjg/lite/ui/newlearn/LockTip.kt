package com.melsanor.sdjg.lite.ui.newlearn

import android.content.Context
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.sdjg.lite.R

/**
 * Tells the user that a locked lesson (or its homework) opens only after the lessons before it.
 */
class LockTip(context: Context) {
    init {
        ToastUtils.show(context, context.getString(R.string.course_list_locked_tip))
    }
}
