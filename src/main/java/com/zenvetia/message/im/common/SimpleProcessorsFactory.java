/*
 * Creates the notify processors that the IM layer registers per notify type. Group-side types
 * share GroupNotifyProcessor: apply first writes the change to the local database or preferences,
 * and then, only when isNotifyResult is set, tell hands the computed result to every registered
 * result listener. tell casts the listener and the result by the same type code, so apply and tell
 * must agree on the result's class for each code. Consult types get ConsultNotifyProcessor, which
 * stores nothing and only forwards the model, except type 2821, which has its own processor.
 */
package com.zenvetia.message.im.common;

import android.content.Context;
import android.text.TextUtils;

import com.zenvetia.core.greendao.imentity.GroupBulletinEntity;
import com.zenvetia.core.greendao.imentity.GroupEntity;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.message.im.consult.ConsultManager;
import com.zenvetia.message.im.consult.model.ConsultCloseNotifyModel;
import com.zenvetia.message.im.consult.model.ConsultCreateNotifyModel;
import com.zenvetia.message.im.consult.model.ConsultTransferNotifyModel;
import com.zenvetia.message.im.consult.model.TeacherOfflineNotifyModel;
import com.zenvetia.message.im.consult.notify.AbstractProcessor;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.model.BaseNotifyModel;
import com.zenvetia.message.im.model.GroupInfoNotifyModel;
import com.zenvetia.message.im.model.GroupTransferNotifyModel;
import com.zenvetia.message.im.model.MemberInfoNotifyModel;
import com.zenvetia.message.im.model.MemberListNotifyModel;
import com.zenvetia.message.im.modules.announcement.AnnouncementHelper;
import com.zenvetia.message.im.modules.announcement.interfaces.OnGroupAnnouncementChangeListener;
import com.zenvetia.message.im.modules.announcement.model.GroupAnnounceNotifyModel;
import com.zenvetia.message.im.skynet.SkynetConsultTeacherOfflineProcessor;
import com.zenvetia.message.im.modules.at.interfaces.GroupAtListener;
import com.melsanor.internal.imsdk.imservice.model.BaseModel;
import com.melsanor.internal.imsdk.imservice.model.UserForbiddenStateModel;
import com.melsanor.internal.imsdk.utils.ListenerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the processor of each notify type: it writes the change to the local store, then tells
 * the listeners registered for that type (only when the notify is a result to report).
 */
public class SimpleProcessorsFactory {

    /**
     * Every type gets a GroupNotifyProcessor. A type with no case in apply passes the model
     * through unchanged, and if tell has no case for it either, its listeners are never called.
     */
    public static AbstractProcessor generateOnlineNotifyProcessorByType(SimpleImManager manager, int type) {
        return new GroupNotifyProcessor(manager, type);
    }

    public static AbstractProcessor generateConsultOnlineNotifyProcessorByType(int type) {
        // 2821 is the one consult type with a dedicated processor; every other type uses the
        // forwarding ConsultNotifyProcessor.
        if (type == 2821) {
            return new SkynetConsultTeacherOfflineProcessor();
        }
        return new ConsultNotifyProcessor(type);
    }

    private static class GroupNotifyProcessor extends AbstractProcessor<BaseListener, BaseModel> {
        /**
         * Supplies the app context for database work and the IM SharedPreferences used for type
         * 1858.
         */
        private final SimpleImManager mManager;
        private final int mType;

        GroupNotifyProcessor(SimpleImManager manager, int type) {
            mManager = manager;
            mType = type;
        }

        @Override
        public int getNotifyType() {
            return mType;
        }

        @Override
        public void handleNotify(BaseModel model, boolean isNotifyResult) {
            LogUtils.logInfo(GroupNotifyProcessor.class, "handleNotify", "type=" + mType);
            if (model == null) return;
            // The store is updated even when isNotifyResult is false, so local data stays current
            // even though no listener is told.
            final Object result = apply(mManager.getAppContext(), model);
            if (!isNotifyResult) return;
            // The result is computed once and shared by every listener; tell casts it for each
            // type.
            ListenerUtils.notifyRegisterListener(mResultListeners, new ListenerUtils.GetListenerCallBack<BaseListener>() {
                @Override
                public void callBack(BaseListener listener) {
                    tell(listener, result);
                }
            });
        }

        /**
         * Stores the change and returns what the listeners of this type are given.
         */
        @SuppressWarnings("unchecked")
        private Object apply(Context context, BaseModel model) {
            switch (mType) {
                case 0:
                case 1:
                case 4: {
                    // Types 0, 1 and 4 all carry a list of member ids, and a null list is treated
                    // as empty.
                    MemberListNotifyModel listModel = (MemberListNotifyModel) model;
                    List<Integer> ids = listModel.getMemberIds() == null ? new ArrayList<Integer>() : listModel.getMemberIds();
                    // Type 0 adds members. Each id becomes a new entity holding only the group id
                    // and IM id, and that list is both saved and returned.
                    if (mType == 0) {
                        List<GroupMemberEntity> members = new ArrayList<>();
                        for (Integer id : ids) {
                            GroupMemberEntity member = new GroupMemberEntity();
                            member.setGroupId(listModel.getGroupId());
                            member.setUserImId(id);
                            members.add(member);
                        }
                        IMDBHelper.saveMembers(context, members);
                        return members;
                    }
                    // Types 1 and 4 remove members. Only ids already in the local store are found,
                    // so listeners get the stored entities that were removed, or an empty list
                    // when the lookup gives null.
                    List<GroupMemberEntity> members = IMDBHelper.getMembersByIDsFromDB(context, listModel.getGroupId(), ids);
                    IMDBHelper.removeMembers(context, members);
                    return members == null ? new ArrayList<GroupMemberEntity>() : members;
                }
                case 5:
                case 6:
                case 10:
                case 15: {
                    BaseNotifyModel notifyModel = (BaseNotifyModel) model;
                    // Types 5, 6, 10 and 15 change a stored group. If the group is not stored,
                    // nothing is saved and listeners receive null.
                    GroupEntity group = IMDBHelper.getSingleGroupFromDB(context, notifyModel.getGroupId());
                    if (group == null) return null;
                    if (mType == 5) {
                        group.setGroupStatus(0);
                    } else if (mType == 6 && model instanceof GroupInfoNotifyModel) {
                        if (!TextUtils.isEmpty(notifyModel.getGroupName())) group.setGroupName(notifyModel.getGroupName());
                        if (!TextUtils.isEmpty(((GroupInfoNotifyModel) model).getGroupAvatar())) group.setGroupAvatar(((GroupInfoNotifyModel) model).getGroupAvatar());
                    } else if (mType == 10) {
                        group.setForbiddenStatus(1);
                    } else if (mType == 15 && model instanceof GroupTransferNotifyModel) {
                        group.setOwnerImId(((GroupTransferNotifyModel) model).getNewManagerId());
                    }
                    IMDBHelper.saveGroupInfo(context, group);
                    return group;
                }
                case 7:
                case 8:
                case 9: {
                    MemberInfoNotifyModel memberModel = (MemberInfoNotifyModel) model;
                    // Types 7, 8 and 9 update one member found by group id and IM id; an unknown
                    // member gives null and nothing is saved.
                    GroupMemberEntity member = IMDBHelper.getSingleMemberFromDB(context, memberModel.getGroupId(), memberModel.getUserImId());
                    if (member == null) return null;
                    if (mType == 7) member.setForbiddenStatus(memberModel.getState());
                    // A negative identity is ignored, and so is a null user name for type 9. The
                    // type 7 forbidden state is copied as it comes.
                    if (mType == 8 && memberModel.getIdentity() >= 0) member.setIdentity(memberModel.getIdentity());
                    if (mType == 9 && memberModel.getUserName() != null) member.setNickName(memberModel.getUserName());
                    IMDBHelper.saveMemberInfo(context, member);
                    return member;
                }
                case 14: {
                    GroupAnnounceNotifyModel announceModel = (GroupAnnounceNotifyModel) model;
                    GroupBulletinEntity old = IMDBHelper.getAnnouncementFromDB(context, announceModel.getGroupId());
                    // An empty announcement means removal. The stored one, if any, is deleted, and
                    // listeners get an entity holding only the group id.
                    if (TextUtils.isEmpty(announceModel.getAnnouncement())) {
                        if (old != null) IMDBHelper.removeGroupAnnouncement(context, old);
                        GroupBulletinEntity removed = new GroupBulletinEntity();
                        removed.setGroupId(announceModel.getGroupId());
                        return removed;
                    }
                    GroupBulletinEntity bulletin = new GroupBulletinEntity();
                    bulletin.setGroupId(announceModel.getGroupId());
                    bulletin.setContent(announceModel.getAnnouncement());
                    // The update time is stored as its decimal string.
                    bulletin.setPublishTime(String.valueOf(announceModel.getUpdateTime()));
                    bulletin.setUserId(announceModel.getCreatorId());
                    IMDBHelper.saveGroupAnnouncement(context, bulletin);
                    // The new-announcement and eject flags are set after saving, from the entity
                    // built here.
                    AnnouncementHelper.setGroupNewAnnounceFlag(context, bulletin, bulletin.getGroupId());
                    AnnouncementHelper.setAnnounceEjectFlag(context, bulletin, bulletin.getGroupId());
                    // Listeners get the entity read back from the store for that group, not the
                    // one built above.
                    return IMDBHelper.getAnnouncementFromDB(context, announceModel.getGroupId());
                }
                case 1858: {
                    int state = ((UserForbiddenStateModel) model).getState();
                    // The user's forbidden state goes into the IM SharedPreferences under
                    // KEY_STATE_FORBIDDEN, and apply() writes it asynchronously. The int is
                    // returned boxed to match the Integer cast in tell.
                    mManager.getIMSharePreference().edit().putInt(SimpleImManager.KEY_STATE_FORBIDDEN, state).apply();
                    return state;
                }
                default:
                    // Other types, including 16, pass the model itself on to tell.
                    return model;
            }
        }

        @SuppressWarnings("unchecked")
        private void tell(BaseListener listener, Object result) {
            // Each case casts the listener to the interface for its type, so a listener of another
            // interface registered under this code throws ClassCastException. For types 5 to 10
            // and 15 the result may be null.
            switch (mType) {
                case 0:
                    ((SimpleImManager.NewMembersListener) listener).onNewMembers((List<GroupMemberEntity>) result);
                    break;
                case 1:
                    ((SimpleImManager.MemberKickedListener) listener).onMemberKicked((List<GroupMemberEntity>) result);
                    break;
                case 4:
                    ((SimpleImManager.MemberQuitListener) listener).onMemberQuit((List<GroupMemberEntity>) result);
                    break;
                case 5:
                    ((SimpleImManager.GroupDismissedListener) listener).onGroupDismissed((GroupEntity) result);
                    break;
                case 6:
                    ((SimpleImManager.GroupInfoChangedListener) listener).onGroupInfoChange((GroupEntity) result);
                    break;
                case 10:
                    ((SimpleImManager.GroupForbiddenListener) listener).onGroupForbidden((GroupEntity) result);
                    break;
                case 15:
                    ((SimpleImManager.GroupManagementTransferListener) listener).onGroupManagementTransferred((GroupEntity) result);
                    break;
                case 7:
                    ((SimpleImManager.MemberForbiddenListener) listener).onMemberForbidden((GroupMemberEntity) result);
                    break;
                case 8:
                    ((SimpleImManager.MemberIdentityUpdateListener) listener).onMemberIdentityUpdate((GroupMemberEntity) result);
                    break;
                case 9:
                    ((SimpleImManager.MemberInfoChangedListener) listener).onMemberInfoChanged((GroupMemberEntity) result);
                    break;
                case 14:
                    ((OnGroupAnnouncementChangeListener) listener).onGroupAnnouncementChanged((GroupBulletinEntity) result);
                    break;
                case 16:
                    ((GroupAtListener) listener).onReceiveGroupAt(((BaseNotifyModel) result).getGroupId());
                    break;
                case 1858:
                    ((SimpleImManager.SingleForbiddenListener) listener).onUserForbidden((Integer) result);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Consult notifies change no local data here; they are only forwarded to listeners.
     */
    private static class ConsultNotifyProcessor extends AbstractProcessor<BaseListener, BaseModel> {
        private final int mType;

        ConsultNotifyProcessor(int type) {
            mType = type;
        }

        @Override
        public int getNotifyType() {
            return mType;
        }

        @Override
        public void handleNotify(final BaseModel model, boolean isNotifyResult) {
            LogUtils.logInfo(ConsultNotifyProcessor.class, "handleNotify", "type=" + mType);
            // Unlike the group processor, nothing at all happens when isNotifyResult is false.
            if (model == null || !isNotifyResult) return;
            ListenerUtils.notifyRegisterListener(mResultListeners, new ListenerUtils.GetListenerCallBack<BaseListener>() {
                @Override
                public void callBack(BaseListener listener) {
                    // Types other than 2063, 2059, 2060 and 2079 reach no listener.
                    if (mType == 2063) {
                        ((ConsultManager.ConsultTeacherOfflineListener) listener).onConsultTeacherOffline((TeacherOfflineNotifyModel) model);
                    } else if (mType == 2059) {
                        ((ConsultManager.CreateConsultListener) listener).onConsultCreated((ConsultCreateNotifyModel) model);
                    } else if (mType == 2060) {
                        ((ConsultManager.CloseConsultListener) listener).onCloseConsult((ConsultCloseNotifyModel) model);
                    } else if (mType == 2079) {
                        ((ConsultManager.TransferConsultListener) listener).onTransferConsult((ConsultTransferNotifyModel) model);
                    }
                }
            });
        }
    }
}
