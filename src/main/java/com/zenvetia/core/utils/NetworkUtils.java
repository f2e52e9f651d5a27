/*
 * Describes the device's connection in two ways. One is the active network's type from
 * ConnectivityManager. The other is the first non-loopback IPv4 address found by walking the Java
 * network interfaces.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's network, as the device upload reports it.
 */
public class NetworkUtils {

    /**
     * "wifi", "mobile", another connected type's name, or "none".
     */
    public static String getNetStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, or a network that is not connected all give
        // "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Any other type gives the system's type name in lower case, so ETHERNET becomes
        // "ethernet"; a null name gives "other".
        return info.getTypeName() == null ? "other" : info.getTypeName().toLowerCase();
    }

    /**
     * The device's first IPv4 address that is not loopback, or "".
     */
    public static String getIpAddress(Context context) {
        try {
            // The first match in the system's interface order is returned, and IPv6 addresses are
            // skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // getNetworkInterfaces can return null, which Collections.list turns into a
            // NullPointerException. Both failures give an empty string.
            return "";
        }
        return "";
    }
}
