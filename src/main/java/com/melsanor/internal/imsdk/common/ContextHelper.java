/*
 * Holds one static Context that the SDK's code reads back through getContext.
 */
package com.melsanor.internal.imsdk.common;

import android.content.Context;

/** The application context the SDK works in. */
public class ContextHelper {
    private static Context sContext;

    public static void setContext(Context context) {
        // A null argument clears the stored value; otherwise the application context is kept, or
        // the given context when getApplicationContext returns null.
        sContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
