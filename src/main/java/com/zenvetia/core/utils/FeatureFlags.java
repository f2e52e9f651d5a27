package com.zenvetia.core.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resource reads that differ between Android versions.
 */
public class FeatureFlags {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
