package com.melsanor.internal.imsdk.config;

/** Where the SDK asks for the message server's address. */
public class SdkConfig {
    private static String sServerAddress;

    public static void setServerAddress(String serverAddress) {
        sServerAddress = serverAddress;
    }

    public static String getServerAddress() {
        return sServerAddress;
    }
}
