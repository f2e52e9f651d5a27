package com.zenvetia.message.entity;

import com.zenvetia.core.IKeepEntity;
import com.zenvetia.core.greendao.imentity.GroupMessageEntitiy;

/**
 * A homework of a group's list: the day it was set (the list's group header) and the paper.
 */
public class GroupHomeworkEntity implements IKeepEntity {
    private String createTs;
    private GroupMessageEntitiy messageEntitiyList;
    private boolean showStickyHeader;

    public String getCreateTs() {
        return createTs;
    }

    /** Whether the list shows the day above the first homework of that day. */
    public boolean isShowStickyHeader() {
        return showStickyHeader;
    }

    public GroupMessageEntitiy getMessageEntitiyList() {
        return messageEntitiyList;
    }
}
