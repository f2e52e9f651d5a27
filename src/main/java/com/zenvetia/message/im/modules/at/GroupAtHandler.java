/*
 * Bridges the SDK's group manager for mentions. Sending goes through atGroupMember, which joins
 * the mentioned ids and maps the SDK reply onto the caller's success or failure. Incoming mentions
 * reach a listener that initHandler registers with the SDK singleton; each sets the group's stored
 * mention flag to the message id and is then handed to the manager as a notify model.
 */
package com.zenvetia.message.im.modules.at;

import android.text.TextUtils;

import com.zenvetia.message.im.common.BaseHandler;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.model.BaseNotifyModel;
import com.zenvetia.message.im.modules.at.interfaces.OnAtMemberCallback;
import com.melsanor.internal.imsdk.imservice.listeners.ObjectResponseCallBack;
import com.melsanor.internal.imsdk.imservice.manager.IMGroupManager;
import com.melsanor.internal.imsdk.imservice.model.BaseModel;
import com.melsanor.internal.imsdk.imservice.model.SucceedModel;
import com.melsanor.internal.imsdk.protobuf.IMGroup;

import java.util.List;

/**
 * Mentions (@) in groups: tells the server whom a sent message mentions, and marks a group when
 * the user is mentioned there (notify type 16).
 */
public class GroupAtHandler extends BaseHandler {
    private final SimpleImManager mManager;

    /**
     * Runs for each mention notify once registered; the flag is written before the manager is
     * told, so the stored flag is already set when the notify is handled.
     */
    private final IMGroupManager.GroupAtAlterListener mAtListener = new IMGroupManager.GroupAtAlterListener() {
        @Override
        public void onGroupAtAltered(IMGroup.IMGroupAtAlterNotify notify) {
            if (notify == null) return;
            // A null group makes the helper load it by id; if it is not stored, no flag is set but
            // the notify still goes on.
            GroupAtHelper.setGroupAtFlag(mManager.getAppContext(), null, notify.getGroupId(), notify.getMsgId());
            BaseNotifyModel model = new BaseNotifyModel();
            model.setType(notify.getNotifyType());
            model.setGroupId(notify.getGroupId());
            model.setCreatorId(notify.getUserId());
            model.setCreatorName(notify.getUserName());
            mManager.handleNotify(16, model, true);
        }
    };

    public GroupAtHandler(SimpleImManager manager) {
        mManager = manager;
    }

    @Override
    public GroupAtHandler initHandler() {
        IMGroupManager.getInstance().registerGroupAtAlterListener(mAtListener);
        return this;
    }

    public void atGroupMember(int userId, String userName, int msgId, List<Integer> atMembers, int atType,
                              int groupId, String groupName, final OnAtMemberCallback callback) {
        // Ids [12, 34] become "12,34"; a null list sends an empty string.
        String members = atMembers == null ? "" : TextUtils.join(",", atMembers);
        IMGroupManager.getInstance().atGroupMember(userId, userName, msgId, members, atType, groupId, groupName, new ObjectResponseCallBack() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                if (callback == null) return;
                // Anything but a SucceedModel reporting success counts as failure, with code -1.
                if (baseModel instanceof SucceedModel && ((SucceedModel) baseModel).isSuccessed()) {
                    callback.onAtMemberSuccess();
                } else {
                    callback.onAtMemberFailed(-1, "at member failed");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorString) {
                if (callback != null) callback.onAtMemberFailed(errorCode, errorString);
            }
        });
    }
}
