/*
 * Builds a dialog with no title bar that shows the loading layout on a see-through window, and
 * that a touch outside it does not close.
 */
package com.zenvetia.core.ui.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.zenvetia.core.Layouts;

/**
 * The spinner shown over a screen while it waits for the backend.
 */
public class ZenvetiaLoadingDialog extends Dialog {

    public ZenvetiaLoadingDialog(Context context) {
        super(context);
        // Android requires window features to be requested before any content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layouts.dialog_zenvetia_loading);
        setCanceledOnTouchOutside(false);
        // getWindow() can return null, so the background is only cleared when a window exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
