/*
 * Connects group-announcement calls and pushes from the IM SDK to the local announcement store and
 * to SimpleImManager. initHandler must run first: it registers two listeners that turn change and
 * removal pushes into GroupAnnounceNotifyModel objects and hand them to mManager.handleNotify. The
 * remove, request and update methods call the IMGroupManager singleton asynchronously. Each one
 * reconciles the reply with the stored GroupBulletinEntity through IMDBHelper and reports to its
 * callback, which may be null because every use is checked.
 */
package com.zenvetia.message.im.modules.announcement;

import android.text.TextUtils;

import com.zenvetia.core.greendao.imentity.GroupBulletinEntity;
import com.zenvetia.message.im.common.BaseHandler;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.announcement.interfaces.RemoveGroupAnnouncementCallback;
import com.zenvetia.message.im.modules.announcement.interfaces.RequestGroupAnnouncementCallback;
import com.zenvetia.message.im.modules.announcement.interfaces.UpdateGroupAnnouncementCallback;
import com.zenvetia.message.im.modules.announcement.model.GroupAnnounceNotifyModel;
import com.melsanor.internal.imsdk.imservice.listeners.ObjectResponseCallBack;
import com.melsanor.internal.imsdk.imservice.manager.IMGroupManager;
import com.melsanor.internal.imsdk.imservice.model.AnnouncementModel;
import com.melsanor.internal.imsdk.imservice.model.BaseModel;
import com.melsanor.internal.imsdk.imservice.model.SucceedModel;
import com.melsanor.internal.imsdk.protobuf.IMGroup;

public class AnnouncementHandler extends BaseHandler {
    /**
     * Both listeners and all three requests share this manager: it supplies the app context for
     * the local store and receives notifications through handleNotify.
     */
    private final SimpleImManager mManager;
    //群公告监听器
    private final IMGroupManager.GroupAnnouncementAlterListener mGroupAnnouncementAlterListener = new IMGroupManager
            .GroupAnnouncementAlterListener() {
        @Override
        public void onGroupAnnouncementAltered(IMGroup.IMGroupSetAnnounceAlterNotify notify) {
            // A null push is dropped and never reaches the manager.
            if (notify == null)
                return;
            GroupAnnounceNotifyModel model = new GroupAnnounceNotifyModel(notify);
            mManager.handleNotify(notify.getNotifyType(), model, true);
        }
    };

    //群公告删除监听器
    private final IMGroupManager.GroupAnnouncementRemoveListener mGroupAnnouncementRemoveListener = new IMGroupManager
            .GroupAnnouncementRemoveListener() {
        @Override
        public void onGroupAnnouncementRemoved(IMGroup.IMGroupRemoveAnnounceAlterNotify notify) {
            // Removal pushes take the same model and manager path as changes, but the resulting
            // model carries only ids, type and update time, with no announcement text.
            if (notify == null)
                return;
            GroupAnnounceNotifyModel model = new GroupAnnounceNotifyModel(notify);
            mManager.handleNotify(notify.getNotifyType(), model, true);
        }
    };

    /**
     * The handler does nothing with pushes until initHandler registers its listeners.
     */
    public AnnouncementHandler(SimpleImManager manager) {
        this.mManager = manager;
    }

    /**
     * 请求移除群公告
     * @param userId
     * @param groupId
     * @param callback
     */
    public void removeGroupAnnouncement(int userId, int groupId, final RemoveGroupAnnouncementCallback callback) {
        // The local row is deleted only after the server confirms, so a failed request leaves the
        // cached announcement in place.
        IMGroupManager.getInstance().removeGroupAnnouncement(userId, groupId, new ObjectResponseCallBack() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // A reply that is not a successful SucceedModel is reported to the callback as a
                // failure.
                if (!(baseModel instanceof SucceedModel)
                        || !((SucceedModel) baseModel).isSuccessed()) {
                    if (callback != null)
                        callback.onRemoveAnnouncementFailed(-1, "remove announcement not confirmed");
                    return;
                }
                // A group with no stored row skips the delete and is still reported as a success.
                GroupBulletinEntity announcement = IMDBHelper.getAnnouncementFromDB(mManager.getAppContext()
                        , groupId);
                if (announcement != null)
                    IMDBHelper.removeGroupAnnouncement(mManager.getAppContext(), announcement);
                if (callback != null)
                    callback.onRemoveAnnouncementSuccess();
            }

            @Override
            public void onFailed(int errorCode, String errorString) {
                if (callback != null)
                    callback.onRemoveAnnouncementFailed(errorCode, errorString);
            }
        });
    }

    /**
     * 请求群公告
     *
     * @param userId
     * @param groupId
     * @param callback
     */
    public void requestGroupAnnouncement(int userId, final int groupId, final RequestGroupAnnouncementCallback callback) {
        // The cached row is read once, before the request, and the response callback captures it
        // for the freshness check below.
        final GroupBulletinEntity localAnnounce = IMDBHelper.getAnnouncementFromDB(mManager.getAppContext(), groupId);
        //如果本地有数据，直接返回
        if (callback != null && localAnnounce != null && !TextUtils.isEmpty(localAnnounce.getContent())) {
            // The callback can fire twice: first here with the cached row, then again if the
            // server returns a different announcement. A cached row with empty content is not
            // delivered here.
            callback.onRequestAnnouncement(localAnnounce);
        }
        IMGroupManager.getInstance().getGroupAnnouncement(userId, groupId, new ObjectResponseCallBack() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // Replies of any other type produce no callback call.
                if (baseModel instanceof AnnouncementModel) {
                    //如果当前本地已有cache，且与服务器端修改时间相符合，直接返回
                    if (localAnnounce != null && TextUtils.equals(localAnnounce.getPublishTime(), String.valueOf(((AnnouncementModel) baseModel).getUpdateTime())))
                        return;
                    AnnouncementModel model = (AnnouncementModel) baseModel;
                    // An empty server text returns before saving, so any cached row is kept
                    // unchanged. Otherwise the save sets the eject and sticky bits, giving flag 6,
                    // and the callback gets the row re-read from the store rather than the model.
                    if (TextUtils.isEmpty(model.getAnnouncement()))
                        return;
                    //保存，并设置弹出标志和粘性标志
                    if (AnnouncementHelper.saveGroupAnnounce(mManager.getAppContext(), model, true, true))
                        if (callback != null)
                            callback.onRequestAnnouncement(IMDBHelper.getAnnouncementFromDB(mManager.getAppContext(), groupId));
                }
            }

            // Failures are not reported, so the caller may have received only the cached row or
            // nothing at all.
            @Override
            public void onFailed(int errorCode, String errorString) {
            }
        });
    }

    /**
     * 设置群公告
     *
     * @param userId
     * @param creatorName
     * @param groupId
     * @param announce
     * @param groupName
     * @param callback
     */
    public void updateGroupAnnouncement(int userId, final String creatorName, final int groupId
            , final String announce, String groupName, final UpdateGroupAnnouncementCallback callback) {
        // On success the manager gets this client's own change as a type 14 notification, the same
        // path pushes take, before the callback runs.
        IMGroupManager.getInstance().setGroupAnnouncement(userId, creatorName, groupId,
                announce, groupName, new ObjectResponseCallBack() {
                    @Override
                    public void onFailed(int errorCode, String errorString) {
                        if (callback != null)
                            callback.onUpdateAnnouncementFailed(errorCode, errorString);
                    }

                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        if (baseModel instanceof AnnouncementModel) {
                            mManager.handleNotify(14, new GroupAnnounceNotifyModel
                                    (14, (AnnouncementModel) baseModel), true);
                            // The callback receives the row read from the store after handleNotify
                            // returns. A reply that is not an AnnouncementModel calls neither
                            // callback method.
                            if (callback != null)
                                callback.onUpdateAnnouncementSuccess(IMDBHelper.getAnnouncementFromDB(
                                        mManager.getAppContext(), groupId));
                        }
                    }
                });

    }

    /**
     * This must run before pushes can reach the manager. It returns this so that creation and
     * registration can be chained.
     */
    @Override
    public AnnouncementHandler initHandler() {
        IMGroupManager.getInstance().registerGroupAnnouncementAlterListener(mGroupAnnouncementAlterListener);
        IMGroupManager.getInstance().registerGroupAnnouncementRemoveListener(mGroupAnnouncementRemoveListener);
        return this;
    }
}
