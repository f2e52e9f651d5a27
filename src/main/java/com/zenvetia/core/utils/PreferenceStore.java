/*
 * Lazily created singleton that wraps one SharedPreferences file opened from the application
 * context. Each getter reads with the caller's default. Each setter uses apply, which updates
 * memory at once and writes to disk in the background.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's general key-value store ("app_store" preferences): deep links waiting for the home
 * screen, link reports to resend, one-time flags. {@link SharedPrefsStore} is the same store.
 */
public class PreferenceStore {
    public static final String NAME = "app_store";
    private static PreferenceStore instance;
    private final SharedPreferences prefs;

    /**
     * Package-private so that instances come from getInstance. The store holds only the
     * application context.
     */
    PreferenceStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two first callers on different threads cannot build two instances.
     * Contexts passed after the first call are ignored.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
