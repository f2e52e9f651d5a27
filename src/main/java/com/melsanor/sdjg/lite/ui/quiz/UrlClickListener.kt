/*
 * Opens a fixed URL through PageJumper when the view it is attached to is clicked.
 */
package com.melsanor.sdjg.lite.ui.quiz

import android.view.View
import com.zenvetia.core.PageJumper

internal class UrlClickListener(private val url: String) : View.OnClickListener {

    override fun onClick(v: View) {
        PageJumper().apply {
            setUrl(url)
            jump()
        }
    }
}
