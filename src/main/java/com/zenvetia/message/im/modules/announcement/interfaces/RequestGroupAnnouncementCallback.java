/*
 * Receives the announcement entity that a group announcement request produced.
 */
package com.zenvetia.message.im.modules.announcement.interfaces;

import com.zenvetia.core.greendao.imentity.GroupBulletinEntity;

public interface RequestGroupAnnouncementCallback {
    void onRequestAnnouncement(GroupBulletinEntity announcement);
}
