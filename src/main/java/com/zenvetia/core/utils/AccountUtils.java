package com.zenvetia.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's account, as login stores it in the "user_info" preferences.
 */
public class AccountUtils {
    public static final String PREFS = "user_info";
    public static final String KEY_USER_ID = "userId";

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The user id, or "" when nobody is signed in.
     */
    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, "");
    }
}
