package com.zenvetia.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts; an empty message shows nothing.
 */
public class ToastUtils {

    public static void showMessage(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showResource(Context context, int resId) {
        if (context == null) {
            return;
        }
        showMessage(context, context.getString(resId));
    }
    public static void show(Context context, CharSequence message) {
        showMessage(context, message == null ? null : message.toString());
    }

    public static void showShort(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showToast(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showToast(Context context, int resId) {
        showResource(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        showResource(context, resId);
    }

    public static void showTextToast(Context context, CharSequence message) {
        show(context, message);
    }

    /**
     * A short toast in the middle of the screen.
     */
    public static void showCenterShort(Context context, CharSequence message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * A short toast in the middle of the screen with an icon above the message.
     */
    public static void showIconToast(Context context, int iconRes, CharSequence message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Context app = context.getApplicationContext();
        TextView text = new TextView(app);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        text.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        int padding = (int) DensityUtils.dp2px(app, 16);
        text.setPadding(padding, padding, padding, padding);
        LinearLayout layout = new LinearLayout(app);
        layout.addView(text);
        Toast toast = new Toast(app);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
