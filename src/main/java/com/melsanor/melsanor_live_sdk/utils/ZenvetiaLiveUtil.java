package com.melsanor.melsanor_live_sdk.utils;

import android.net.Uri;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ZenvetiaLiveUtil {

    /**
     * The IP address the URL's host resolves to, or "" when the URL has no host or it cannot be
     * resolved.
     */
    public static String getIPByUrl(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || host.isEmpty()) {
            return "";
        }
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException | SecurityException e) {
            return "";
        }
    }
}
