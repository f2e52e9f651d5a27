package com.zenvetia.message.im.modules.announcement.interfaces;

import com.zenvetia.core.greendao.imentity.GroupBulletinEntity;
import com.zenvetia.message.im.common.BaseListener;

/**
 * Told of a group's new or changed announcement (notify type 14).
 */
public interface OnGroupAnnouncementChangeListener extends BaseListener {
    void onGroupAnnouncementChanged(GroupBulletinEntity announcement);
}
