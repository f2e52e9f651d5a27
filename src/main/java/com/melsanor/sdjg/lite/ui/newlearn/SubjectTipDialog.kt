package com.melsanor.sdjg.lite.ui.newlearn

import android.app.Dialog
import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import com.melsanor.sdjg.lite.R

/**
 * Lets the user pick how often and at what time the lesson reminder comes; it opens when created and
 * hands the choice to the listener on confirm.
 */
class SubjectTipDialog(context: Context, private val listener: OnConfirmListener) :
        Dialog(context, R.style.commonDialogThemeWithGreyFrame) {

    interface OnConfirmListener {
        fun onConfirm(frequency: String, tipTime: String)
    }

    init {
        setContentView(R.layout.dialog_subject_tip)
        val frequency = findViewById<Spinner>(R.id.subject_tip_frequency)
        val time = findViewById<Spinner>(R.id.subject_tip_time)
        frequency.adapter = ArrayAdapter.createFromResource(context, R.array.subject_tip_frequencies,
                android.R.layout.simple_spinner_dropdown_item)
        time.adapter = ArrayAdapter.createFromResource(context, R.array.subject_tip_times,
                android.R.layout.simple_spinner_dropdown_item)
        findViewById<TextView>(R.id.subject_tip_confirm).setOnClickListener {
            dismiss()
            listener.onConfirm(frequency.selectedItem.toString(), time.selectedItem.toString())
        }
        findViewById<TextView>(R.id.subject_tip_cancel).setOnClickListener { dismiss() }
        show()
    }
}
