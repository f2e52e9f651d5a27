package com.zenvetia.core.utils;

import android.content.Context;

/**
 * Plain message dialogs.
 */
public class DialogUtils {

    /**
     * A tip with one button that closes it.
     */
    public static void showTipsDialog(Context context, boolean cancelable, String message) {
        BaseDialog dialog = new BaseDialog.Builder(context)
                .setMessage(message)
                .setPositiveText("我知道了")
                .create();
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
