package com.zenvetia.core.net;

/**
 * The backend environment the app talks to (chosen on the test screen).
 */
public enum EnvType {
    DEBUG, STAGING, RELEASE
}
