package com.zenvetia.questionbank.examdialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A short notice on the exam screen (the text of a string resource) with one button to close it.
 */
class HintDialog(context: Context, message: Int) : AlertDialog(context) {
    init {
        setMessage(context.getString(message))
        setButton(DialogInterface.BUTTON_POSITIVE, "知道了") { dialog, _ -> dialog.dismiss() }
    }
}
