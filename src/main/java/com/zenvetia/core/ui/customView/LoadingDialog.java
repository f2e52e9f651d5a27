package com.zenvetia.core.ui.customView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

/**
 * The loading spinner of a payment, whose backdrop colour the caller picks.
 */
public class LoadingDialog extends ZenvetiaLoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public void setBackgroundColor(int color) {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
