/*
 * Shows a centred, content-sized dialog from a fixed layout; it closes on an outside tap or on its
 * close button.
 */
package com.zenvetia.mall.ko

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDialog

import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds

class KoOpenDialog(context: Context) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_home_ko_open)
        setCanceledOnTouchOutside(true)
        configureWindow()
        bindCloseButton()
    }

    private fun configureWindow() {
        val window = window
        // The attributes are assigned back through window.attributes so the gravity and size
        // changes take effect; with no window, nothing changes.
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
    }

    private fun bindCloseButton() {
        findViewById<ImageView>(ViewIds.close).setOnClickListener {
            // cancel() rather than dismiss() also notifies any cancel listener before the dialog
            // is dismissed.
            cancel()
        }
    }


}
