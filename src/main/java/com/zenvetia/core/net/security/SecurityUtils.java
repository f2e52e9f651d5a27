package com.zenvetia.core.net.security;

/**
 * The keys the app shares with the backend's pages, and encryption with them (AESEncryption).
 */
public class SecurityUtils {
    /** The key of request bodies and IM secrets. */
    public static final String key = "zenvetia-bodykey";
    public static final String ACCOUNT_KEY = "zenvetia-account";
    public static final String USER_ID_KEY = "zenvetia-user-id";
    public static final String EXAM_KEY = "zenvetia-examkey";

    public static String encrypt(String text, String key) {
        return AESEncryption.encrypt(text, key);
    }
}
