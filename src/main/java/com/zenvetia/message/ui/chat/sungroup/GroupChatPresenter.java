/*
 * Drives a group chat screen of type V. It loads the group, its forbidden state, members and
 * announcement through SimpleImManager and IMDBHelper, and it builds and sends the user's
 * messages. Most server callbacks hand their results to the view on the main thread through
 * MainThreadPostUtils, and every call to the view first checks that one is attached. All sends
 * share one SendCallback type, which redraws the message's row and, for text, also reports the
 * sent text. setMyName and setMyMember feed the sender fields of each new message, so they must be
 * called before the first send for those fields to be filled.
 */
package com.zenvetia.message.ui.chat.sungroup;

import android.content.Context;
import android.util.SparseArray;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.GroupBulletinEntity;
import com.zenvetia.core.greendao.imentity.GroupEntity;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.message.entity.AtMessage;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.MainThreadPostUtils;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.announcement.interfaces.RequestGroupAnnouncementCallback;
import com.zenvetia.message.im.modules.at.interfaces.OnAtMemberCallback;
import com.zenvetia.message.logic.chat.entity.MessageEntityFactory;
import com.zenvetia.message.ui.chat.base.ChatPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The group chat's presenter: the group, its members, its announcement and forbidden state, the
 * pages of its history, and the messages the user sends (text, pictures, voice, mentions).
 * A page's clear and page flags are kept with its request (the pending ones) and applied when it
 * is shown.
 */
public class GroupChatPresenter<V extends GroupChatView> extends ChatPresenter<V> {
    /**
     * The session id narrowed to int; every request and every new message of this presenter uses
     * it as the group.
     */
    private final int groupId;
    /**
     * Copied into each new message by newMessage; while it is null, the real name, group name and
     * portrait stay unset.
     */
    private GroupMemberEntity myMember;
    private String myName;
    /**
     * The setting for the next history request; pendingClear and pendingPage below are the copies
     * taken when a request is made.
     */
    private boolean clearOnLoad;
    private boolean pendingClear;
    private int pendingPage;
    /**
     * Starts true, so the first page is merged with the message shown before it unless a caller
     * turns this off.
     */
    private boolean mergeFirst = true;

    public GroupChatPresenter(Context context, SessionEntity session) {
        super(context, session);
        this.groupId = (int) session.getSessionId();
    }

    public void setMyMember(GroupMemberEntity myMember) {
        this.myMember = myMember;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public boolean isClearOnLoad() {
        return clearOnLoad;
    }

    /**
     * Whether the next page shown replaces the messages shown.
     */
    public void setClearOnLoad(boolean clearOnLoad) {
        this.clearOnLoad = clearOnLoad;
    }

    public boolean getPendingClear() {
        return pendingClear;
    }

    public int getPendingPage() {
        return pendingPage;
    }

    /**
     * Whether the one message shown before the first page (the session's last, or one just sent)
     * is to be merged with that page.
     */
    public boolean isMergeFirst() {
        return mergeFirst;
    }

    public void setMergeFirst(boolean mergeFirst) {
        this.mergeFirst = mergeFirst;
    }

    /**
     * The shown copy of the page's newest message stands in the page, so its row keeps the state
     * it shows (a sending or failed mark).
     */
    public void mergeFirstMessage(MessageEntity shown, List<MessageEntity> page) {
        if (shown == null || page == null) {
            return;
        }
        // Matches by message id rather than by object, because the page holds freshly loaded
        // copies. Only the first match is replaced, and a page without that id is left as it was.
        // Example: page ids [10, 11, 12] and shown id 12 puts the shown object at index 2.
        for (int i = 0; i < page.size(); i++) {
            if (page.get(i).getMessageId() == shown.getMessageId()) {
                page.set(i, shown);
                return;
            }
        }
    }

    @Override
    public void loadMessages(int msgId, String time) {
        // Both values are copied before the request goes out, so a clearOnLoad or page that
        // changes while the page is on its way does not alter what is applied to this page.
        pendingClear = clearOnLoad;
        pendingPage = getPage();
        super.loadMessages(msgId, time);
    }

    @Override
    protected void onMessagesLoaded(List<MessageEntity> messages) {
        if (getView() != null) {
            // Always passes true, so every page delivered here is shown.
            getView().onMessagesLoaded(messages, true);
        }
    }

    /**
     * The session's messages are read: its unread count goes to 0.
     */
    public void markSessionRead() {
        // Both the stored session and the in-memory one are set to 0, so the database row and the
        // object the screen holds agree.
        IMDBHelper.updateSessionUnreadCount(context, groupId, 0);
        session.setUnreadCount(0);
    }

    /**
     * The group from the server, then its forbidden state.
     */
    public void refreshGroupInfo() {
        SimpleImManager.getInstance().requestGroupInfo(groupId, new SimpleImManager.RequestGroupInfoCallback() {
            @Override
            public void onGetGroupInfoSuccess(GroupEntity group) {
                if (getView() != null && group != null) getView().onGroupInfoLoaded(group);
                // Called on success and on failure alike, so the forbidden state is refreshed even
                // when the group info cannot be fetched.
                refreshForbiddenState();
            }

            @Override
            public void onGetGroupInfoFailed(int reqCode, String errMsg) {
                refreshForbiddenState();
            }
        });
    }

    private void refreshForbiddenState() {
        SimpleImManager.getInstance().requestGroupForbiddenStatus(groupId, new SimpleImManager.RequestGroupForbiddenCallback() {
            @Override
            public void onGroupForbiddenStatus(final GroupEntity group) {
                MainThreadPostUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // Type 2 carries the whole group's state, as GroupChatView documents it.
                        if (getView() != null) getView().onForbiddenChanged(2, group.getForbiddenStatus());
                    }
                });
            }

            @Override
            public void onMimeForbiddenStatus(final GroupMemberEntity member) {
                MainThreadPostUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // Type 1 carries the user's own membership state.
                        if (getView() != null) getView().onForbiddenChanged(1, member.getForbiddenStatus());
                    }
                });
            }

            // A failed request leaves the state already shown unchanged.
            @Override
            public void onRequestFailed(int reqCode, String errMsg) {
            }
        });
    }

    /**
     * The members from the server (the stored ones when it fails), with their users.
     */
    public void refreshMembers() {
        SimpleImManager.getInstance().requestGroupMember(groupId, true, new SimpleImManager.RequestMemberCallback() {
            @Override
            public void onGetMemberSuccess(List<GroupMemberEntity> members) {
                showMembers(members);
            }

            @Override
            public void onGetMemberFailed(int reqCode, String errMsg) {
                // When the server fails, the members stored for this group are shown instead.
                showMembers(IMDBHelper.getGroupMembersFromDB(context, groupId));
            }
        });
    }

    private void showMembers(List<GroupMemberEntity> members) {
        // A null list becomes an empty one, so the view never receives null.
        final List<GroupMemberEntity> list = members == null ? new ArrayList<GroupMemberEntity>() : members;
        // The user lookup runs on the calling thread before posting; only the view call moves to
        // the main thread.
        final SparseArray<UserInfoEntity> users = IMDBHelper.getUserInfoByMembers(context, list);
        MainThreadPostUtils.post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    // A null user map is replaced by an empty SparseArray for the same reason.
                    getView().onGroupMembersLoaded(list, users == null ? new SparseArray<UserInfoEntity>() : users);
                }
            }
        });
    }

    public void refreshAnnouncement() {
        SimpleImManager.getInstance().requestGroupAnnouncement(groupId, new RequestGroupAnnouncementCallback() {
            @Override
            public void onRequestAnnouncement(final GroupBulletinEntity announcement) {
                // A null announcement shows nothing, so any announcement already on screen stays.
                if (announcement == null) {
                    return;
                }
                MainThreadPostUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) getView().onAnnouncementLoaded(announcement);
                    }
                });
            }
        });
    }

    public void sendTextMessage(MessageEntity message) {
        // Only text sends pass true, so only they trigger onTextMessageSent.
        SimpleImManager.getInstance().sendTextMessage(message, new SendCallback(true));
    }

    public void sendVoiceMessage(MessageEntity message) {
        SimpleImManager.getInstance().sendAudioMessage(message, new SendCallback(false));
    }

    /**
     * An emoticon picture: a picture message whose content is the picture's address.
     */
    public void sendEmojiImage(String url) {
        // Content type 2, as for photos, but the content is the picture's address and no file path
        // is set.
        MessageEntity message = newMessage(2);
        message.setContent(url);
        // The row is inserted before sending, so it already exists when SendCallback updates it.
        if (getView() != null) getView().insertMessage(message);
        SimpleImManager.getInstance().sendImageMessage(message, new SendCallback(false));
    }

    /**
     * One picture message a photo, uploaded first (compressed unless isOriginal).
     */
    public void sendImages(List<PhotoInfo> photos, boolean isOriginal) {
        if (photos == null) {
            return;
        }
        // Each photo becomes its own message with its own callback; an empty list sends nothing.
        for (PhotoInfo photo : photos) {
            MessageEntity message = newMessage(2);
            // The content stays empty here, and the local photo path goes in the file path.
            message.setContent("");
            message.setFilePath(photo.getPhotoPath());
            // Upload type 1 when isOriginal, otherwise 0.
            message.setImageUploadType(isOriginal ? 1 : 0);
            if (getView() != null) getView().insertMessage(message);
            SimpleImManager.getInstance().sendImageMessage(message, new SendCallback(false));
        }
    }

    /**
     * Sends a failed message again, by its kind.
     */
    public void resendMessage(MessageEntity message, boolean isFromError) {
        // Resets the status to 2, the value newMessage gives new messages, and redraws the row
        // before the send starts.
        message.setSendStatus(2);
        if (getView() != null) getView().updateMessage(message);
        // Type 5 goes through sendAudioMessage and type 2 through sendImageMessage. Any other type
        // is resent as text with isText true, so it also reports onTextMessageSent.
        if (message.getContentType() == 5) {
            SimpleImManager.getInstance().sendAudioMessage(message, new SendCallback(false));
        } else if (message.getContentType() == 2) {
            SimpleImManager.getInstance().sendImageMessage(message, new SendCallback(false));
        } else {
            SimpleImManager.getInstance().sendTextMessage(message, new SendCallback(true));
        }
    }

    /**
     * Tells the members mentioned in a message sent (everybody: at type 1, else 2).
     */
    public void sendAtMessages(MessageEntity message, List<AtMessage> atMessages) {
        List<Integer> members = new ArrayList<>();
        boolean atAll = false;
        // Example: entries [at-all, member 7, member 9] give members [7, 9] and atAll true, so
        // type 1 is sent along with both ids.
        for (AtMessage atMessage : atMessages) {
            if (atMessage.isAtAll()) {
                atAll = true;
            } else {
                members.add(atMessage.getAtMemberId());
            }
        }
        // The group name comes from the database; an empty string is sent when the group is not
        // stored.
        GroupEntity group = IMDBHelper.getSingleGroupFromDB(context, groupId);
        // The message id is narrowed to int. The empty callbacks below mean the outcome of the
        // mention request is not acted on.
        SimpleImManager.getInstance().atGroupMember(SimpleImManager.getInstance().getMyImId(), myName,
                (int) message.getMessageId(), members, atAll ? 1 : 2, groupId, group == null ? "" : group.getGroupName(),
                new OnAtMemberCallback() {
                    @Override
                    public void onAtMemberSuccess() {
                    }

                    @Override
                    public void onAtMemberFailed(int errorCode, String errorMsg) {
                    }
                });
    }

    private MessageEntity newMessage(int contentType) {
        // Addressed to this group and marked as a group message, with the content type supplied by
        // the caller.
        MessageEntity message = MessageEntityFactory.create(context, groupId);
        message.setMessageType(ChatType.GROUP.ordinal());
        message.setContentType(contentType);
        // Status 2, the same value resendMessage sets before sending again.
        message.setSendStatus(2);
        message.setFromName(myName);
        // Real name, group name and portrait are copied only after setMyMember has been called.
        if (myMember != null) {
            message.setRealName(myMember.getRealName());
            message.setToName(myMember.getGroupName());
            message.setPortrait(myMember.getAvatar());
        }
        return message;
    }

    /**
     * A message's send result: its row shows it; a text message sent is reported for its mentions.
     */
    private class SendCallback implements SimpleImManager.SendMessageCallback {
        /**
         * Chosen by the caller: true only for text sends and text resends.
         */
        private final boolean isText;

        SendCallback(boolean isText) {
            this.isText = isText;
        }

        @Override
        public void onSendSuccess(final MessageEntity msg) {
            // Posted to the main thread. With no view attached the result is dropped, and
            // otherwise the row is redrawn before onMessageSent is called.
            MainThreadPostUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) return;
                    getView().updateMessage(msg);
                    getView().onMessageSent(msg);
                    if (isText) getView().onTextMessageSent(msg);
                }
            });
        }

        @Override
        public void onSendFailed(final MessageEntity msg, int reqCode, final String errMsg) {
            MainThreadPostUtils.post(new Runnable() {
                @Override
                public void run() {
                    // A failure only redraws the row; neither the error code nor errMsg is shown.
                    if (getView() != null) getView().updateMessage(msg);
                }
            });
        }

        /**
         * Upload progress is not reported to the view.
         */
        @Override
        public void onProgressChanged(float progress) {
        }
    }
}
