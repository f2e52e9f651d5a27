/*
 * Result of removing a group announcement: success, or a failure code and message.
 */
package com.zenvetia.message.im.modules.announcement.interfaces;

public interface RemoveGroupAnnouncementCallback {
    void onRemoveAnnouncementSuccess();

    void onRemoveAnnouncementFailed(int errorCode, String errorMsg);
}
