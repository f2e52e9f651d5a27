package com.zenvetia.core.net;

/**
 * The backend's addresses. They come from the setting {@value #API_PROPERTY} (a system property),
 * which points at this machine unless it is set otherwise.
 */
public class NetEnv {
    public static final String API_PROPERTY = "zenvetia.api";
    private static final String THIS_MACHINE = "http://localhost:8080";

    /**
     * The base URL of the app's API, without a trailing slash.
     */
    public static String getZenvetiaApi() {
        String api = System.getProperty(API_PROPERTY, THIS_MACHINE);
        return api.endsWith("/") ? api.substring(0, api.length() - 1) : api;
    }
}
