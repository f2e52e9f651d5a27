/*
 * Fills a fixed layout in onCreate: the card image loads from the given address through Fresco's
 * view, the text formats days and attendCount into a string resource in that order, and the close
 * view dismisses the dialog.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.melsanor.sdjg.lite.R

/**
 * Shows one earned achievement card large, with the days studied and the lessons attended.
 */
class AchievementDialog(context: Context, private val url: String, private val days: Int, private val attendCount: Int) :
        Dialog(context, R.style.commonDialogThemeWithGreyFrame) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_achievement)
        findViewById<SimpleDraweeView>(R.id.achievement_dialog_card).setImageURI(url)
        // The resource must take two number arguments, days first.
        findViewById<TextView>(R.id.achievement_dialog_text).text =
                context.getString(R.string.my_achievement_dialog_text, days, attendCount)
        findViewById<TextView>(R.id.achievement_dialog_close).setOnClickListener { dismiss() }
    }
}
