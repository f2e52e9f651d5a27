/*
 * Reuses the lottery dialog's layout to show a chat message: the title takes the sender's name and
 * the body the text, and both the OK button and the close view just dismiss it.
 */
package com.melsanor.sdjg.lite.ui.live.lotterydialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ui.roomutil.entity.TextChatMsg

/**
 * Shows another student's chat line: who wrote it and what.
 */
class MessageDialog(context: Context, private val message: TextChatMsg) :
        Dialog(context, R.style.commonDialogThemeWithGreyFrame) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set in onCreate, so the views exist only once the dialog is first shown.
        setContentView(R.layout.dialog_lottery)
        findViewById<TextView>(R.id.lottery_dialog_title).text = message.name
        findViewById<TextView>(R.id.lottery_dialog_content).text = message.msg
        val button = findViewById<TextView>(R.id.lottery_dialog_button)
        button.setText(R.string.lottery_ok)
        button.setOnClickListener { dismiss() }
        findViewById<View>(R.id.lottery_dialog_close).setOnClickListener { dismiss() }
    }
}
