package com.zenvetia.mall.helper

import android.app.Dialog
import android.content.Context
import android.view.View

/**
 * The dialog asking whether to leave an unpaid order; its view (leave and continue buttons) is
 * inflated and wired by the checkout screen.
 */
class CancelPayDialog(context: Context, view: View, themeResId: Int) : Dialog(context, themeResId) {
    init {
        setContentView(view)
        setCanceledOnTouchOutside(false)
    }
}
