package com.melsanor.sdjg.lite.utils;

import android.os.Build;

/**
 * Whether the web page's GestureBoostManager workaround applies: that system class (which keeps the
 * first activity it sees) exists only in Huawei's builds of Android.
 */
public class FeatureGate {

    public static boolean isEnabled() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
