package com.zenvetia.message.ui.chat.at;

import android.util.SparseArray;

import com.zenvetia.core.greendao.imentity.UserInfoEntity;

import java.util.List;

/**
 * A group's members as the member list shows them: sorted by index letter, the letters in use, and
 * the stored user of each member IM id.
 */
public class ChatAtData {
    private final List<AtItem> members;
    private final List<String> indexList;
    private final SparseArray<UserInfoEntity> userInfos;

    public ChatAtData(List<AtItem> members, List<String> indexList, SparseArray<UserInfoEntity> userInfos) {
        this.members = members;
        this.indexList = indexList;
        this.userInfos = userInfos;
    }

    public List<AtItem> getMembers() {
        return members;
    }

    public List<String> getIndexList() {
        return indexList;
    }

    public SparseArray<UserInfoEntity> getUserInfos() {
        return userInfos;
    }
}
