/*
 * Result of telling the server whom a message mentions.
 */
package com.zenvetia.message.im.modules.at.interfaces;

public interface OnAtMemberCallback {
    void onAtMemberSuccess();

    void onAtMemberFailed(int errorCode, String errorMsg);
}
