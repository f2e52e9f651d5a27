/*
 * Builds its input row in code inside onCreate. setTargetName must therefore be called before the
 * dialog is first shown, because the hint is built only once there. The listener is read at each
 * tap, so it can be set at any time.
 */
package com.zenvetia.bbs.message

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

/**
 * A bottom dialog to answer a message: an input naming whom it answers and a send button; an empty
 * answer is not sent.
 */
class ReplyDialog(context: Context) : Dialog(context) {

    interface OnSendListener {
        fun onSend(replyContent: String)
    }

    private var targetName: String? = null
    private var listener: OnSendListener? = null

    fun setTargetName(name: String?) {
        targetName = name
    }

    fun setOnSendListener(listener: OnSendListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = EditText(context)
        input.hint = "回复" + (targetName ?: "") + ":"
        val send = Button(context)
        send.text = "发送"
        send.setOnClickListener {
            // Text is trimmed before the check, so an answer of only spaces is not sent. The
            // dialog is not dismissed here after sending.
            val content = input.text.toString().trim()
            if (content.isNotEmpty()) listener?.onSend(content)
        }
        val bar = LinearLayout(context)
        // Zero width with weight 1 lets the input take all the width the button leaves.
        bar.addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(send)
        setContentView(bar)
        // Anchors the window to the bottom of the screen, full width, with its height following
        // the row.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
