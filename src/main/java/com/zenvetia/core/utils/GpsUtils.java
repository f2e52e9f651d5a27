/*
 * Asks the system location service whether GPS or network location is on, and counts location as
 * off when that service cannot be obtained.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the device's location is switched on.
 */
public class GpsUtils {

    public static boolean isEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
