/*
 * Carries a group-announcement event to the manager. It can be filled from one of four sources: a
 * change push, a removal push, an SDK AnnouncementModel, or the JSON body of an offline
 * notification. Each filling constructor returns early on null input and leaves the fields at
 * their defaults, which are null strings and zero numbers. Only the change push and the
 * AnnouncementModel set the text, creator name and group name.
 */
package com.zenvetia.message.im.modules.announcement.model;

import com.zenvetia.message.im.model.BaseNotifyModel;
import com.zenvetia.message.im.modules.offlinenotify.model.UniversalOfflineNotifyModel;
import com.melsanor.internal.imsdk.imservice.model.AnnouncementModel;
import com.melsanor.internal.imsdk.protobuf.IMGroup;

import java.io.Serializable;

import org.json.JSONObject;

public class GroupAnnounceNotifyModel extends BaseNotifyModel implements Serializable {
    /**
     * This stays null for removal pushes and offline bodies, because their constructors never set
     * it.
     */
    protected String mAnnouncement;
    /*修改时间戳*/
    protected long mUpdateTime;

    public GroupAnnounceNotifyModel() {
    }

    public String getAnnouncement() {
        return mAnnouncement;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setAnnouncement(String announce) {
        this.mAnnouncement = announce;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

    /**
     * A null notify leaves every field at its default.
     */
    public GroupAnnounceNotifyModel(IMGroup.IMGroupSetAnnounceAlterNotify notify) {
        if (notify == null)
            return;
        super.setType(notify.getNotifyType());
        super.setGroupId(notify.getGroupId());
        super.setCreatorId(notify.getCreatorId());
        super.setCreatorName(notify.getCreatorName());
        setAnnouncement(notify.getAnnounce());
        super.setGroupName(notify.getGroupName());
        setUpdateTime(notify.getUpdateTime());
    }

    public GroupAnnounceNotifyModel(IMGroup.IMGroupRemoveAnnounceAlterNotify notify) {
        if (notify == null)
            return;
        super.setType(notify.getNotifyType());
        super.setGroupId(notify.getGroupId());
        super.setCreatorId(notify.getCreatorId());
        setUpdateTime(notify.getUpdateTime());
    }

    /**
     * The caller chooses the type, and the creator id is taken from the model's user id.
     */
    public GroupAnnounceNotifyModel(int notifyType, AnnouncementModel model) {
        if (model == null)
            return;
        super.setType(notifyType);
        super.setGroupId(model.getGroupId());
        super.setCreatorId(model.getUserId());
        super.setCreatorName(model.getCreatorName());
        setAnnouncement(model.getAnnouncement());
        super.setGroupName(model.getGroupName());
        setUpdateTime(model.getUpdateTime());
    }

    /**
     * Only the type and the group and creator ids are set from an offline body. optInt yields 0
     * for a missing or non-numeric key, so a body without creator_id gives creator id 0.
     */
    public GroupAnnounceNotifyModel(int notifyType, UniversalOfflineNotifyModel offlineModel) {
        if (offlineModel == null || offlineModel.getNotifyBody() == null)
            return;
        JSONObject jsonObject = offlineModel.getNotifyBody();
        if (jsonObject == null)
            return;
        super.setType(notifyType);
        super.setGroupId(jsonObject.optInt("group_id"));
        super.setCreatorId(jsonObject.optInt("creator_id"));
    }
}
