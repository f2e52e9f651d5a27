/*
 * Neither button dismisses the dialog: each passes the dialog to the listener with true for quit
 * or false for stay, and the listener decides whether to close it.
 */
package com.melsanor.sdjg.lite.ui.quiz

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.melsanor.sdjg.lite.R

/**
 * Asks whether to leave the entrance test; the listener hears the answer.
 */
class EnterSchoolQuitDialog(context: Context, private val listener: OnQuitListener) :
        Dialog(context, R.style.commonDialogThemeWithGreyFrame) {

    interface OnQuitListener {
        fun onQuit(dialog: Dialog, isQuit: Boolean)
    }

    /**
     * Views are wired in onCreate, so this runs when the dialog is first shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_enter_school_quit)
        findViewById<TextView>(R.id.enter_school_quit).setOnClickListener { listener.onQuit(this, true) }
        findViewById<TextView>(R.id.enter_school_stay).setOnClickListener { listener.onQuit(this, false) }
    }
}
