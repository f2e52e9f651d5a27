package com.zenvetia.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenvetia.core.UserNavigator;

/**
 * The soft keyboard, and the prompt a guest gets before an action that needs a login.
 */
public class KeyboardUtil {

    /**
     * Hides the keyboard of the activity's focused view.
     */
    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Asks a guest to log in; confirming opens the login screen.
     */
    public static void showLoginDialog(Context context) {
        if (context == null) {
            return;
        }
        new BaseDialog.Builder(context)
                .setMessage("登录后才能参与互动哦")
                .setNegativeText("取消")
                .setPositiveText("去登录")
                .setPositiveListener(v -> UserNavigator.goToLogin(context))
                .create().show();
    }

    public static void toLogin(Context context) {
        showLoginDialog(context);
    }

    public static void handleNotLoggedIn(Context context) {
        showLoginDialog(context);
    }
}
