package com.zenvetia.message.ui.chat.at;

import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.message.widget.stickylist.IndexBar;

/**
 * One member row of the member list, with the index letter it is grouped under.
 */
public class AtItem implements IndexBar.Indexed {
    private final GroupMemberEntity member;
    private final String index;

    public AtItem(GroupMemberEntity member, String index) {
        this.member = member;
        this.index = index;
    }

    public GroupMemberEntity getMember() {
        return member;
    }

    @Override
    public String getIndex() {
        return index;
    }
}
