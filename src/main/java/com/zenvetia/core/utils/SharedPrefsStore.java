package com.zenvetia.core.utils;

import android.content.Context;

/**
 * The launch screen's name for {@link PreferenceStore}: the same store.
 */
public class SharedPrefsStore {

    public static PreferenceStore getInstance(Context context) {
        return PreferenceStore.getInstance(context);
    }
}
