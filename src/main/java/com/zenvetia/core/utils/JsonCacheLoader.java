package com.zenvetia.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps backend answers on the device so a screen can show the last one before asking again:
 * by address (and user), optionally for a limited time.
 */
public class JsonCacheLoader {
    private static final String PREFS = "json_cache";
    private static final String EXPIRES = "#expires";

    public interface JsonCacheCallback {
        /**
         * The cached answer, or null when none is kept (or it expired).
         */
        void onLoaded(JSONObject jsonObject);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String url, JSONObject json) {
        saveCache(context, url, "", 0, json);
    }

    /**
     * Keeps the answer for the address and user; maxAge (ms) bounds how long, 0 for always.
     */
    public static void saveCache(Context context, String url, String userId, long maxAge, JSONObject json) {
        if (context == null || json == null) {
            return;
        }
        String key = url + "#" + userId;
        prefs(context).edit().putString(key, json.toString())
                .putLong(key + EXPIRES, maxAge > 0 ? System.currentTimeMillis() + maxAge : 0).apply();
    }

    public static void load(Context context, String url, JsonCacheCallback callback) {
        loadCache(context, url, "", callback);
    }

    public static void loadCache(Context context, String url, String userId, JsonCacheCallback callback) {
        String key = url + "#" + userId;
        SharedPreferences prefs = prefs(context);
        long expires = prefs.getLong(key + EXPIRES, 0);
        String json = prefs.getString(key, null);
        JSONObject value = null;
        if (json != null && (expires == 0 || expires > System.currentTimeMillis())) {
            try {
                value = new JSONObject(json);
            } catch (JSONException e) {
                value = null;
            }
        }
        callback.onLoaded(value);
    }
}
