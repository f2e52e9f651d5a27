/*
 * Result of the pre-login load: done, or failed with code and message.
 */
package com.zenvetia.message.im.modules.beflogin;

public interface IMPreLoginCallback {
    void onLoadComplete();

    void onLoadFailed(int code, String errMsg);
}
