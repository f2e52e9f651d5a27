package com.zenvetia.message.ui.groupHomework;

import com.zenvetia.core.greendao.imentity.GroupMessageEntitiy;
import com.zenvetia.message.entity.GroupHomeworkEntity;

import java.util.List;

/**
 * The group homework list, as its presenter tells it the pages it loaded.
 */
public interface GroupHomeworkView {
    void getGroupId(int groupId);

    void onPaperClick(GroupMessageEntitiy paper);

    /** A page, to add to those shown. */
    void showHomeworkList(List<GroupHomeworkEntity> list);

    void showNoData();

    void showNoMoreData();

    void showNoNetwork();

    void showLoadingFooter();

    void hideLoadingFooter();

    void onLoadComplete();
}
