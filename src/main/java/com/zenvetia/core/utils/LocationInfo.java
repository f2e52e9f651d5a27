package com.zenvetia.core.utils;

/**
 * The province the device was last located in ("" until it was).
 */
public class LocationInfo {
    private static final LocationInfo INSTANCE = new LocationInfo();
    private String provinceName = "";

    public static LocationInfo getInstance() {
        return INSTANCE;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName == null ? "" : provinceName;
    }
}
