/*
 * Result of changing a group announcement: the updated entity on success, else a failure code and
 * message.
 */
package com.zenvetia.message.im.modules.announcement.interfaces;

import com.zenvetia.core.greendao.imentity.GroupBulletinEntity;

public interface UpdateGroupAnnouncementCallback {
    void onUpdateAnnouncementSuccess(GroupBulletinEntity announcement);

    void onUpdateAnnouncementFailed(int errorCode, String errorMsg);
}
