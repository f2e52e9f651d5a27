package com.zenvetia.message.ui.chat.sungroup;

import android.util.SparseArray;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zenvetia.core.greendao.imentity.GroupBulletinEntity;
import com.zenvetia.core.greendao.imentity.GroupEntity;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.message.ui.chat.base.ChatView;

import java.util.List;

/**
 * The group chat screen, as its presenter tells it what it loaded and sent.
 */
public interface GroupChatView extends ChatView {
    /** forbidType 1: the user, 2: the whole group; openFlag 2: forbidden to speak. */
    void onForbiddenChanged(int forbidType, int openFlag);

    void onGroupMembersLoaded(List<GroupMemberEntity> members, SparseArray<UserInfoEntity> userInfoEntities);

    void onAnnouncementLoaded(GroupBulletinEntity bulletin);

    /** The group as the server gave it (its name, owner and states). */
    void onGroupInfoLoaded(GroupEntity group);

    /** A page of history, oldest first; shown when isPullRefresh. */
    void onMessagesLoaded(List<MessageEntity> messages, boolean isPullRefresh);

    void onTextMessageSent(MessageEntity messageEntity);

    void onUserInfoUpdated(UserInfoEntity userInfo);

    void sendImages(List<PhotoInfo> data, boolean isOriginal);

    void resendMessage(MessageEntity messageEntity, boolean isFromError);

    void playVideo(String videoUrl, String publishTitle);

    void loadLatestMessages();

    void dismissUnreadPopup();

}
