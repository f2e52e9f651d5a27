package com.zenvetia.message.ui.chat.group;

import android.util.SparseArray;

import com.zenvetia.core.greendao.imentity.GroupEntity;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.message.entity.GroupPageInfoEntity;

import java.util.List;

/**
 * The group detail screen, as its presenter tells it what it loaded and changed.
 */
public interface GroupDetailView {
    void onGroupLoaded(GroupEntity group);

    void onMembersLoaded(List<GroupMemberEntity> members, SparseArray<UserInfoEntity> userInfoCache, int memberCount);

    /** null: the page could not be loaded. */
    void onGroupInfoLoaded(GroupPageInfoEntity pageInfo);

    void onSessionLoaded(SessionEntity session);

    void onClassIntroLoaded(String classIntro);

    /** result -100: updated; 5: the name holds a sensitive word; else the error code. */
    void onNickUpdateResult(GroupMemberEntity member, int result);

    void onQuitGroupResult(boolean result);
}
