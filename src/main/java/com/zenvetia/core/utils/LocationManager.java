/*
 * Process-wide singleton that takes the newest last-known fix from the enabled system providers.
 * It reverse-geocodes that fix into province, city, address and a numeric city code, and keeps
 * these in fields for the getters. requestLocation stores the application context on first use and
 * marks locating as started in UserUtils. On a fix it saves the coordinates and region through
 * UserUtils and passes the province to LocationInfo. stop only clears the started flag, and the
 * fields keep the last fix.
 */
package com.zenvetia.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The device's location: the newest fix of the system's providers, with its address (from the
 * geocoder), kept for the nearby posts and the device upload and told to {@link LocationInfo}.
 */
public class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();

    private Context context;
    private boolean locateSuccess;
    private double longitude;
    private double latitude;
    private String address = "";
    private int cityCode = -1;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Takes the newest fix any provider has; without one (or without the permission) the location
     * stays unknown.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation(Context context) {
        // The stored context is needed for the service lookup; after the first call, contexts
        // passed in are ignored.
        if (this.context == null) {
            init(context);
        }
        android.location.LocationManager system =
                (android.location.LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (system != null) {
            // getProviders(true) lists only enabled providers. Each one's cached fix is compared
            // by its time, and the latest wins.
            for (String provider : system.getProviders(true)) {
                Location location;
                try {
                    location = system.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    location = null;
                }
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        UserUtils.setLocationStarted(this.context, true);
        locateSuccess = best != null;
        // With no fix, the earlier coordinates, address and city code stay, but getLocateSuccess
        // turns false.
        if (!locateSuccess) {
            return;
        }
        longitude = best.getLongitude();
        latitude = best.getLatitude();
        String province = "";
        String city = "";
        // The address fields are reset before geocoding so that a failed lookup does not leave the
        // old place beside the new coordinates.
        address = "";
        cityCode = -1;
        try {
            List<Address> addresses = new Geocoder(this.context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address found = addresses.get(0);
                province = found.getAdminArea() == null ? "" : found.getAdminArea();
                city = found.getLocality() == null ? "" : found.getLocality();
                // Without an address line, the province and city are joined instead.
                address = found.getAddressLine(0) == null ? province + city : found.getAddressLine(0);
                cityCode = found.getPostalCode() == null ? -1 : UserUtils.toIntId(found.getPostalCode());
            }
        } catch (IOException | IllegalArgumentException e) {
            // After a geocoder failure, the coordinates are still saved below, with an empty
            // province and city.
            address = "";
        }
        UserUtils.saveLocation(this.context, longitude, latitude, province, city);
        LocationInfo.getInstance().setProvinceName(province);
    }

    /**
     * Ends locating: the last fix stays.
     */
    public void stop() {
        if (context != null) {
            UserUtils.setLocationStarted(context, false);
        }
    }

    public boolean getLocateSuccess() {
        return locateSuccess;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }

    public int getCityCode() {
        return cityCode;
    }
}
