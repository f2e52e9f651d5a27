/*
 * Sends group operations as IMGroupOperateReq messages through the inherited request method. Each
 * one goes with SID, its own number from 1025 to 1033 and a ReplyReader. Eight kinds of group
 * notification are passed on to listeners, each kind kept in its own weakly referenced list. Every
 * reply is an IMGroupOperateRsp checked by read. A nonzero result code becomes null for the
 * readers that build a model and SucceedModel(false) for SUCCEED. Some request fields carry other
 * meanings: memberId holds a message id in atGroupMember, and name holds a creator name, nickname
 * or remark.
 */
package com.melsanor.internal.imsdk.imservice.manager;

import com.google.protobuf.CodedInputStream;
import com.melsanor.internal.imsdk.imservice.listeners.BaseResponseTCallBack;
import com.melsanor.internal.imsdk.imservice.listeners.ObjectResponseCallBack;
import com.melsanor.internal.imsdk.imservice.model.AnnouncementModel;
import com.melsanor.internal.imsdk.imservice.model.BaseModel;
import com.melsanor.internal.imsdk.imservice.model.GroupDescriptionModel;
import com.melsanor.internal.imsdk.imservice.model.GroupOnTopModel;
import com.melsanor.internal.imsdk.imservice.model.SucceedModel;
import com.melsanor.internal.imsdk.protobuf.IMGroup;
import com.melsanor.internal.imsdk.utils.ListenerUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Group requests (announcement, description, member name, quit, dismiss, on top) and the
 * group notifications pushed by the message server.
 */
public class IMGroupManager extends IMManager {
    /**
     * Sent with every group request, next to the per-request number.
     */
    private static final int SID = 5;
    private static final IMGroupManager inst = new IMGroupManager();

    public interface GroupBaseInfoAlterListener {
        void onGroupBaseInfoAltered(IMGroup.IMGroupBaseInfoAlterNotify notify);
    }

    public interface GroupMemberListAlterListener {
        void onGroupMemberListAltered(IMGroup.IMGroupMemberListAlterNotify notify);
    }

    public interface MemberBaseInfoAlterListener {
        void onMemberBaseInfoAltered(IMGroup.IMMemberBaseInfoAlterNotify notify);
    }

    public interface GroupMemberIdentityUpdateListener {
        void onIdentityChanged(IMGroup.IMGroupMemberIdentityAlterNotify notify);
    }

    public interface GroupManagementAlterListener {
        void onGroupManagementAltered(IMGroup.IMGroupManagementModifyAlterNotify notify);
    }

    public interface GroupAnnouncementAlterListener {
        void onGroupAnnouncementAltered(IMGroup.IMGroupSetAnnounceAlterNotify notify);
    }

    public interface GroupAnnouncementRemoveListener {
        void onGroupAnnouncementRemoved(IMGroup.IMGroupRemoveAnnounceAlterNotify notify);
    }

    public interface GroupAtAlterListener {
        void onGroupAtAltered(IMGroup.IMGroupAtAlterNotify notify);
    }

    /**
     * Eight lists, one per kind of notification. Each holds weak references, so registering a
     * listener never keeps it alive.
     */
    private final List<WeakReference<GroupBaseInfoAlterListener>> mBaseInfoListeners = new ArrayList<>();
    private final List<WeakReference<GroupMemberListAlterListener>> mMemberListListeners = new ArrayList<>();
    private final List<WeakReference<MemberBaseInfoAlterListener>> mMemberInfoListeners = new ArrayList<>();
    private final List<WeakReference<GroupMemberIdentityUpdateListener>> mIdentityListeners = new ArrayList<>();
    private final List<WeakReference<GroupManagementAlterListener>> mManagementListeners = new ArrayList<>();
    private final List<WeakReference<GroupAnnouncementAlterListener>> mAnnounceListeners = new ArrayList<>();
    private final List<WeakReference<GroupAnnouncementRemoveListener>> mAnnounceRemoveListeners = new ArrayList<>();
    private final List<WeakReference<GroupAtAlterListener>> mAtListeners = new ArrayList<>();

    public static IMGroupManager getInstance() {
        return inst;
    }

    public void registerGroupBaseInfoAlterListener(GroupBaseInfoAlterListener l) {
        ListenerUtils.registerListener(mBaseInfoListeners, l);
    }

    public void registerGroupMemberListAlterListener(GroupMemberListAlterListener l) {
        ListenerUtils.registerListener(mMemberListListeners, l);
    }

    public void registerMemberBaseInfoAlterListener(MemberBaseInfoAlterListener l) {
        ListenerUtils.registerListener(mMemberInfoListeners, l);
    }

    public void registerGroupMemberIdentityUpdateListener(GroupMemberIdentityUpdateListener l) {
        ListenerUtils.registerListener(mIdentityListeners, l);
    }

    public void registerGroupManagementAlterListener(GroupManagementAlterListener l) {
        ListenerUtils.registerListener(mManagementListeners, l);
    }

    public void registerGroupAnnouncementAlterListener(GroupAnnouncementAlterListener l) {
        ListenerUtils.registerListener(mAnnounceListeners, l);
    }

    public void registerGroupAnnouncementRemoveListener(GroupAnnouncementRemoveListener l) {
        ListenerUtils.registerListener(mAnnounceRemoveListeners, l);
    }

    public void registerGroupAtAlterListener(GroupAtAlterListener l) {
        ListenerUtils.registerListener(mAtListeners, l);
    }

    /**
     * Passes the notification object unchanged to each registered GroupBaseInfoAlterListener. The
     * seven methods below do the same with their own list and listener method.
     */
    public void onGroupBaseInfoAltered(final IMGroup.IMGroupBaseInfoAlterNotify n) {
        ListenerUtils.notifyRegisterListener(mBaseInfoListeners, new ListenerUtils.GetListenerCallBack<GroupBaseInfoAlterListener>() {
            public void callBack(GroupBaseInfoAlterListener l) {
                l.onGroupBaseInfoAltered(n);
            }
        });
    }

    public void onGroupMemberListAltered(final IMGroup.IMGroupMemberListAlterNotify n) {
        ListenerUtils.notifyRegisterListener(mMemberListListeners, new ListenerUtils.GetListenerCallBack<GroupMemberListAlterListener>() {
            public void callBack(GroupMemberListAlterListener l) {
                l.onGroupMemberListAltered(n);
            }
        });
    }

    public void onGroupMemberInfoAltered(final IMGroup.IMMemberBaseInfoAlterNotify n) {
        ListenerUtils.notifyRegisterListener(mMemberInfoListeners, new ListenerUtils.GetListenerCallBack<MemberBaseInfoAlterListener>() {
            public void callBack(MemberBaseInfoAlterListener l) {
                l.onMemberBaseInfoAltered(n);
            }
        });
    }

    public void onGroupMemberIdentityAltered(final IMGroup.IMGroupMemberIdentityAlterNotify n) {
        ListenerUtils.notifyRegisterListener(mIdentityListeners, new ListenerUtils.GetListenerCallBack<GroupMemberIdentityUpdateListener>() {
            public void callBack(GroupMemberIdentityUpdateListener l) {
                l.onIdentityChanged(n);
            }
        });
    }

    public void onGroupManagementAltered(final IMGroup.IMGroupManagementModifyAlterNotify n) {
        ListenerUtils.notifyRegisterListener(mManagementListeners, new ListenerUtils.GetListenerCallBack<GroupManagementAlterListener>() {
            public void callBack(GroupManagementAlterListener l) {
                l.onGroupManagementAltered(n);
            }
        });
    }

    public void onAlterGroupAnnouncement(final IMGroup.IMGroupSetAnnounceAlterNotify n) {
        ListenerUtils.notifyRegisterListener(mAnnounceListeners, new ListenerUtils.GetListenerCallBack<GroupAnnouncementAlterListener>() {
            public void callBack(GroupAnnouncementAlterListener l) {
                l.onGroupAnnouncementAltered(n);
            }
        });
    }

    public void onRemoveGroupAnnouncement(final IMGroup.IMGroupRemoveAnnounceAlterNotify n) {
        ListenerUtils.notifyRegisterListener(mAnnounceRemoveListeners, new ListenerUtils.GetListenerCallBack<GroupAnnouncementRemoveListener>() {
            public void callBack(GroupAnnouncementRemoveListener l) {
                l.onGroupAnnouncementRemoved(n);
            }
        });
    }

    public void onGroupAtAltered(final IMGroup.IMGroupAtAlterNotify n) {
        ListenerUtils.notifyRegisterListener(mAtListeners, new ListenerUtils.GetListenerCallBack<GroupAtAlterListener>() {
            public void callBack(GroupAtAlterListener l) {
                l.onGroupAtAltered(n);
            }
        });
    }

    /**
     * Parses the reply and keeps it only when its result code is 0; other codes give null. Bytes
     * that do not parse make parseFrom throw an IOException.
     */
    private static IMGroup.IMGroupOperateRsp read(CodedInputStream input) throws IOException {
        IMGroup.IMGroupOperateRsp rsp = IMGroup.IMGroupOperateRsp.parseFrom(input);
        return rsp.getResultCode() == 0 ? rsp : null;
    }

    /**
     * For replies that only report success: code 0 gives SucceedModel(true), any other code
     * SucceedModel(false). It never returns null.
     */
    private static final ReplyReader SUCCEED = new ReplyReader() {
        public BaseModel read(CodedInputStream input) throws IOException {
            return new SucceedModel(IMGroupManager.read(input) != null);
        }
    };

    /**
     * Shared by setting and getting the announcement. It copies the group id, user id, creator
     * name, content (as the announcement), group name and update time from the reply. It returns
     * null when the result code is nonzero.
     */
    private static final ReplyReader ANNOUNCEMENT = new ReplyReader() {
        public BaseModel read(CodedInputStream input) throws IOException {
            IMGroup.IMGroupOperateRsp rsp = IMGroupManager.read(input);
            if (rsp == null) {
                return null;
            }
            AnnouncementModel model = new AnnouncementModel();
            model.setGroupId(rsp.getGroupId());
            model.setUserId(rsp.getUserId());
            model.setCreatorName(rsp.getCreatorName());
            model.setAnnouncement(rsp.getContent());
            model.setGroupName(rsp.getGroupName());
            model.setUpdateTime(rsp.getUpdateTime());
            return model;
        }
    };

    /**
     * The creator's name goes in the request's name field and the announcement text in content.
     * The reply is read back as an AnnouncementModel, so the caller gets the stored announcement
     * with its update time.
     */
    public void setGroupAnnouncement(int userId, String creatorName, int groupId, String announce, String groupName, ObjectResponseCallBack cb) {
        request(IMGroup.IMGroupOperateReq.newBuilder().setUserId(userId).setName(creatorName).setGroupId(groupId)
                .setContent(announce).setGroupName(groupName).build(), SID, 1025, ANNOUNCEMENT, cb);
    }

    public void removeGroupAnnouncement(int userId, int groupId, ObjectResponseCallBack cb) {
        // Only the user and group ids are sent; the reply is read by SUCCEED.
        request(IMGroup.IMGroupOperateReq.newBuilder().setUserId(userId).setGroupId(groupId).build(), SID, 1026, SUCCEED, cb);
    }

    public void getGroupAnnouncement(int userId, int groupId, ObjectResponseCallBack cb) {
        // Sends the same fields as the removal, but reads the reply with ANNOUNCEMENT, so the
        // caller gets a model rather than a flag.
        request(IMGroup.IMGroupOperateReq.newBuilder().setUserId(userId).setGroupId(groupId).build(), SID, 1027, ANNOUNCEMENT, cb);
    }

    public void getGroupDescription(int userId, final int groupId, ObjectResponseCallBack cb) {
        // The model's group id comes from the final groupId argument, not from the reply; the
        // description text is the reply's content.
        request(IMGroup.IMGroupOperateReq.newBuilder().setUserId(userId).setGroupId(groupId).build(), SID, 1028, new ReplyReader() {
            public BaseModel read(CodedInputStream input) throws IOException {
                IMGroup.IMGroupOperateRsp rsp = IMGroupManager.read(input);
                if (rsp == null) {
                    return null;
                }
                GroupDescriptionModel model = new GroupDescriptionModel();
                model.setGroupId(groupId);
                model.setGroupDescription(rsp.getContent());
                return model;
            }
        }, cb);
    }

    /** Tells the server which members (comma separated IM ids) message msgId mentions. */
    public void atGroupMember(int userId, String userName, int msgId, String atMembers, int atType, int groupId, String groupName, ObjectResponseCallBack cb) {
        // The message id goes in memberId, the member list in content and the mention type in
        // state. For example, msgId 501 with atMembers "12,34" sends memberId 501 and content
        // "12,34".
        request(IMGroup.IMGroupOperateReq.newBuilder().setUserId(userId).setName(userName).setMemberId(msgId).setContent(atMembers)
                .setState(atType).setGroupId(groupId).setGroupName(groupName).build(), SID, 1033, SUCCEED, cb);
    }

    public void updateGroupMemberInfo(int groupId, int userImId, String nickName, ObjectResponseCallBack cb) {
        // The member's IM id goes in memberId and the nickname in name; no user id is set.
        request(IMGroup.IMGroupOperateReq.newBuilder().setGroupId(groupId).setMemberId(userImId).setName(nickName).build(), SID, 1029, SUCCEED, cb);
    }

    public void quitGroup(int groupId, int userId, String orderId, String remarkName, ObjectResponseCallBack cb) {
        // A null orderId or remarkName is sent as an empty string, because protobuf builder
        // setters throw NullPointerException on null.
        request(IMGroup.IMGroupOperateReq.newBuilder().setGroupId(groupId).setUserId(userId)
                .setOrderId(orderId == null ? "" : orderId).setName(remarkName == null ? "" : remarkName).build(), SID, 1030, SUCCEED, cb);
    }

    public void dismissGroup(int groupId, int userId, String orderId, ObjectResponseCallBack cb) {
        // Applies the same null-to-empty rule to orderId as quitGroup; no name is sent.
        request(IMGroup.IMGroupOperateReq.newBuilder().setGroupId(groupId).setUserId(userId)
                .setOrderId(orderId == null ? "" : orderId).build(), SID, 1031, SUCCEED, cb);
    }

    /**
     * Wraps the typed callback. A SucceedModel(false) reply becomes onFailed(-1, "request
     * failed"). On success a GroupOnTopModel is built from the group id and state that were sent,
     * because SUCCEED keeps nothing else from the reply.
     */
    public void updateGroupOnTopStatus(int userId, final int groupId, final int state, final BaseResponseTCallBack<GroupOnTopModel> cb) {
        request(IMGroup.IMGroupOperateReq.newBuilder().setUserId(userId).setGroupId(groupId).setState(state).build(), SID, 1032, SUCCEED,
                new ObjectResponseCallBack() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        // The cast holds as long as onSuccess receives what the SUCCEED reader
                        // built, and that reader always returns a SucceedModel.
                        if (!((SucceedModel) model).isSuccessed()) {
                            // This calls the wrapper's own onFailed, which forwards to cb, so both
                            // failure paths end in cb.onFailed.
                            onFailed(-1, "request failed");
                            return;
                        }
                        GroupOnTopModel onTop = new GroupOnTopModel();
                        onTop.setGroupId(groupId);
                        onTop.setState(state);
                        cb.onSuccess(onTop);
                    }

                    @Override
                    public void onFailed(int code, String errMsg) {
                        cb.onFailed(code, errMsg);
                    }
                });
    }

    /**
     * Nothing is cleared, so registrations outlast a reset.
     */
    @Override
    public void reset() {
    }

    @Override
    public void doOnStart() {
    }
}
