/*
 * Loads what the group detail screen shows and carries out the user's changes to the group,
 * passing each result to the attached view if there is one. Group info and members come from the
 * IM manager, fall back to stored copies on failure, and are posted to the main thread. The page
 * info, intro, nickname and quit results call the view straight from their callbacks. Every view
 * call is skipped once detachView has cleared the view, so a late reply does nothing.
 */
package com.zenvetia.message.ui.chat.group;

import android.content.Context;
import android.util.SparseArray;

import com.melsanor.internal.imsdk.imservice.model.GroupDescriptionModel;
import com.zenvetia.core.greendao.imentity.GroupEntity;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.message.entity.GroupPageInfoEntity;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.IMHttpRequestUtils;
import com.zenvetia.message.im.common.MainThreadPostUtils;
import com.zenvetia.message.im.manager.SimpleImManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The group detail screen's presenter: the group, its members, its page and intro, and the
 * user's settings in it (no disturbing, teachers only, the nickname, leaving).
 */
public class GroupDetailPresenter<V extends GroupDetailView> {
    private final Context context;
    private final int groupId;
    private V view;

    public GroupDetailPresenter(Context context, int groupId) {
        this.context = context;
        this.groupId = groupId;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * The group from the server, the stored one when that fails.
     */
    public void loadGroup() {
        SimpleImManager.getInstance().requestGroupInfo(groupId, new SimpleImManager.RequestGroupInfoCallback() {
            @Override
            public void onGetGroupInfoSuccess(GroupEntity group) {
                // Both paths go through showGroup, so the view gets a group either way, though the
                // stored one may be null.
                showGroup(group);
            }

            @Override
            public void onGetGroupInfoFailed(int reqCode, String errMsg) {
                showGroup(IMDBHelper.getSingleGroupFromDB(context, groupId));
            }
        });
    }

    private void showGroup(final GroupEntity group) {
        MainThreadPostUtils.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) view.onGroupLoaded(group);
            }
        });
    }

    public void loadMembers() {
        SimpleImManager.getInstance().requestGroupMember(groupId, false, new SimpleImManager.RequestMemberCallback() {
            @Override
            public void onGetMemberSuccess(List<GroupMemberEntity> members) {
                showMembers(members);
            }

            @Override
            public void onGetMemberFailed(int reqCode, String errMsg) {
                showMembers(IMDBHelper.getGroupMembersFromDB(context, groupId));
            }
        });
    }

    private void showMembers(List<GroupMemberEntity> members) {
        // A null list becomes empty, so here the view always gets a list and a count.
        final List<GroupMemberEntity> list = members == null ? new ArrayList<GroupMemberEntity>() : members;
        SparseArray<UserInfoEntity> found = IMDBHelper.getUserInfoByMembers(context, list);
        // Likewise, a null lookup becomes an empty user map.
        final SparseArray<UserInfoEntity> users = found == null ? new SparseArray<UserInfoEntity>() : found;
        MainThreadPostUtils.post(new Runnable() {
            @Override
            public void run() {
                // The count is the size of this list, for example 0 when the request failed and
                // nothing was stored.
                if (view != null) view.onMembersLoaded(list, users, list.size());
            }
        });
    }

    public void loadPageInfo() {
        IMHttpRequestUtils.requestGroupPageInfo(groupId, new ResultMessageCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // A null response gives a null page, which the view reads as a failed load, the
                // same as an error.
                GroupPageInfoEntity pageInfo = response == null ? null : JsonUtils.fromJson(response.toString(), GroupPageInfoEntity.class);
                if (view != null) view.onGroupInfoLoaded(pageInfo);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (view != null) view.onGroupInfoLoaded(null);
            }
        });
    }

    public void loadSession() {
        // Read synchronously from the store by the group id.
        if (view != null) view.onSessionLoaded(IMDBHelper.getSessionFromDB(context, groupId));
    }

    /**
     * Uses the groupId argument, not the presenter's own.
     */
    public void loadClassIntro(int groupId) {
        SimpleImManager.getInstance().requestGroupDescription(groupId, new SimpleImManager.RequestGroupDescriptionCallback() {
            @Override
            public void onGetGroupDescriptionSuccess(GroupDescriptionModel model) {
                if (view != null) view.onClassIntroLoaded(model == null ? null : model.getGroupDescription());
            }

            // On failure the view gets no call.
            @Override
            public void onGetGroupDescriptionFailed(int reqCode, String errMsg) {
            }
        });
    }

    /**
     * status 2: no disturbing; 1: normal.
     */
    public void setDisturbStatus(int status) {
        // Success gives no feedback; a failure shows the server's message as a toast.
        SimpleImManager.getInstance().setGroupDisturb(groupId, status, new SimpleImManager.SetGroupDisturbCallback() {
            @Override
            public void onSetSuccess() {
            }

            @Override
            public void onSetFailed(int reqCode, String errMsg) {
                MainThreadPostUtils.toast(errMsg);
            }
        });
    }

    /**
     * state 1: the chat shows the teachers' messages only; 0: all.
     */
    public void setOnlyTeacher(int state) {
        // Set through the IM manager with no callback, so the outcome is not reported.
        SimpleImManager.getInstance().setShowTeacherMessage(groupId, state);
    }

    public void updateNickName(GroupMemberEntity member, String nickName) {
        // member must not be null; its IM id picks whose nickname changes.
        SimpleImManager.getInstance().updateMemberNickName(member.getUserImId(), groupId, nickName,
                new SimpleImManager.UpdateMemberNickCallback() {
                    @Override
                    public void onUpdateNickSuccess(GroupMemberEntity updated) {
                        // -100 marks success, matching the result codes the view expects.
                        if (view != null) view.onNickUpdateResult(updated, -100);
                    }

                    @Override
                    public void onUpdateNickFailed(int reqCode, String errMsg) {
                        // On failure the request code is passed as the result, for example 5 for a
                        // sensitive word, together with a null member.
                        if (view != null) view.onNickUpdateResult(null, reqCode);
                    }
                });
    }

    public void quitGroup() {
        // The user's own stored member supplies the remark name; an empty string is sent when that
        // member is not stored.
        GroupMemberEntity me = IMDBHelper.getSingleMemberFromDB(context, groupId, SimpleImManager.getInstance().getMyImId());
        SimpleImManager.getInstance().quitGroup(groupId, "", me == null ? "" : me.getRemarkName(), new SimpleImManager.QuitGroupCallback() {
            @Override
            public void onQuitSuccess() {
                if (view != null) view.onQuitGroupResult(true);
            }

            @Override
            public void onQuitFailed(int reqCode, String errMsg) {
                if (view != null) view.onQuitGroupResult(false);
            }
        });
    }
}
