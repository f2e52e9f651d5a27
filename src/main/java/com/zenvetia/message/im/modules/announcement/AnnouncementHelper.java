package com.zenvetia.message.im.modules.announcement;

import android.content.Context;

import com.zenvetia.core.greendao.imentity.GroupBulletinEntity;
import com.zenvetia.message.im.common.IMDBHelper;
import com.melsanor.internal.imsdk.imservice.model.AnnouncementModel;

/**
 * Each flag is one bit of the value read by getFlag(): 1 is new, 2 is eject and 4 is sticky, as the
 * Javadocs state. Setting or clearing one bit keeps the others, for example 6 | 1 = 7 and 7 & ~2 =
 * 5.
 */
public class AnnouncementHelper {
    /**
     * 设置群公告标志：新公告
     *
     * @param context
     * @param announcement
     * @param groupId
     */
    public static void setGroupNewAnnounceFlag(Context context, GroupBulletinEntity announcement, long groupId) {
        // A null announcement falls back to a DB lookup by groupId. If that also finds nothing,
        // the call does nothing.
        if (announcement == null)
            announcement = IMDBHelper.getAnnouncementFromDB(context, groupId);
        if (announcement == null)
            return;
        announcement.setFlag(announcement.getFlag() | 1);
        IMDBHelper.saveGroupAnnouncement(context, announcement);
        // Only the new-announcement flag refreshes the session; the eject and sticky setters just
        // save.
        IMDBHelper.refreshSession(context);
    }

    /**
     * 清空群公告标志：新公告
     *
     * @param context
     * @param announcement
     * @param groupId
     */
    public static void clearGroupNewAnnounceFlag(Context context, GroupBulletinEntity announcement, long groupId) {
        if (announcement == null)
            announcement = IMDBHelper.getAnnouncementFromDB(context, groupId);
        if (announcement == null)
            return;
        announcement.setFlag(announcement.getFlag() & ~1);
        IMDBHelper.saveGroupAnnouncement(context, announcement);
        IMDBHelper.refreshSession(context);
    }

    /**
     * 是否为新公告
     *
     * @param context
     * @param announcement
     * @param groupId
     * @return
     */
    public static boolean isGroupNewAnnounceFlag(Context context, GroupBulletinEntity announcement, long groupId) {
        if (announcement == null)
            announcement = IMDBHelper.getAnnouncementFromDB(context, groupId);
        // A missing announcement reads as false.
        return announcement != null && (announcement.getFlag() & 1) == 1;
    }

    /**
     * 设置群公告标志：弹出
     *
     * @param context
     * @param announcement
     * @param groupId
     */
    public static void setAnnounceEjectFlag(Context context, GroupBulletinEntity announcement, long groupId) {
        if (announcement == null)
            announcement = IMDBHelper.getAnnouncementFromDB(context, groupId);
        if (announcement == null)
            return;
        announcement.setFlag(announcement.getFlag() | 2);
        IMDBHelper.saveGroupAnnouncement(context, announcement);
    }

    /**
     * 清空群公告标志：弹出
     *
     * @param context
     * @param announcement
     * @param groupId
     */
    public static void clearAnnounceEjectFlag(Context context, GroupBulletinEntity announcement, long groupId) {
        if (announcement == null)
            announcement = IMDBHelper.getAnnouncementFromDB(context, groupId);
        if (announcement == null)
            return;
        announcement.setFlag(announcement.getFlag() & ~2);
        IMDBHelper.saveGroupAnnouncement(context, announcement);
    }

    /**
     * 是否为弹出公告
     *
     * @param context
     * @param announcement
     * @param groupId
     * @return
     */
    public static boolean isAnnounceEject(Context context, GroupBulletinEntity announcement, long groupId) {
        if (announcement == null)
            announcement = IMDBHelper.getAnnouncementFromDB(context, groupId);
        return announcement != null && (announcement.getFlag() & 2) == 2;
    }


    /**
     * 设置群公告标志：粘性公告（群顶）
     *
     * @param context
     * @param announcement
     * @param groupId
     */
    public static void setAnnounceSticky(Context context, GroupBulletinEntity announcement, long groupId) {
        if (announcement == null)
            announcement = IMDBHelper.getAnnouncementFromDB(context, groupId);
        if (announcement == null)
            return;
        announcement.setFlag(announcement.getFlag() | 4);
        IMDBHelper.saveGroupAnnouncement(context, announcement);
    }

    /**
     * 清空群公告标志：粘性公告（群顶）
     *
     * @param context
     * @param announcement
     * @param groupId
     */
    public static void clearAnnounceStickyFlag(Context context, GroupBulletinEntity announcement, long groupId) {
        if (announcement == null)
            announcement = IMDBHelper.getAnnouncementFromDB(context, groupId);
        if (announcement == null)
            return;
        announcement.setFlag(announcement.getFlag() & ~4);
        IMDBHelper.saveGroupAnnouncement(context, announcement);
    }

    /**
     * 是否为粘性公告（群顶）
     *
     * @param context
     * @param announcement
     * @param groupId
     * @return
     */
    public static boolean isAnnounceSticky(Context context, GroupBulletinEntity announcement, long groupId) {
        if (announcement == null)
            announcement = IMDBHelper.getAnnouncementFromDB(context, groupId);
        return announcement != null && (announcement.getFlag() & 4) == 4;
    }

    /**
     * 保存群公告
     *
     * @param context
     * @param announcement
     * @param isSticky     是否为粘性公告
     * @param isEjectFlag  是否为弹出公告
     * @return 是否保存成功
     */
    public static boolean saveGroupAnnounce(Context context, AnnouncementModel announcement
            , boolean isSticky, boolean isEjectFlag) {
        // A null model or context returns false without touching the DB.
        if (announcement == null || context == null)
            return false;
        // This starts from a new entity, not the stored one. Its flags are whatever a new entity
        // holds plus the bits set below.
        GroupBulletinEntity groupBulletinEntity = new GroupBulletinEntity();
        groupBulletinEntity.setContent(announcement.getAnnouncement());
        groupBulletinEntity.setPublishTime(String.valueOf(announcement.getUpdateTime()));
        groupBulletinEntity.setUserId(announcement.getUserId());
        groupBulletinEntity.setGroupId((long) announcement.getGroupId());
        // The -1 groupId is never looked up, because the entity is non-null. Each flag setter also
        // saves the entity, so it can be written up to three times. Only the last save's result is
        // returned.
        if (isEjectFlag)
            setAnnounceEjectFlag(context, groupBulletinEntity, -1L);
        if (isSticky)
            setAnnounceSticky(context, groupBulletinEntity, -1L);
        return IMDBHelper.saveGroupAnnouncement(context, groupBulletinEntity);
    }
}
