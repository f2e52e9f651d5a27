/*
 * Reads the device maker, model and Android release from Build fields; the private constructor
 * prevents instances.
 */
package com.melsanor.melsanor_live_sdk.utils.blankjUtils;

import android.os.Build;

public final class DeviceUtils {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        // Only the model is trimmed and guarded against null.
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    /** The Android version name, e.g. "10". */
    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    private DeviceUtils() {
    }
}
