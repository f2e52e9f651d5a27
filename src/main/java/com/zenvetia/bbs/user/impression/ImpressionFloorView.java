package com.zenvetia.bbs.user.impression;

import com.zenvetia.core.greendao.entity.FloorReplyEntity;
import com.zenvetia.core.greendao.entity.ImpressionFloorEntity;

/**
 * The impression (a comment on a user) screen as its presenter and header drive it.
 */
public interface ImpressionFloorView {
    void showLoading();

    void showDeleteConfirm();

    void onPraiseClick();

    void toUser(int userId);

    void bindFloor(ImpressionFloorEntity floor);

    void finishRefresh();

    void replyTo(FloorReplyEntity reply);

    void confirmDeleteReply(FloorReplyEntity reply);

    void onDeleteReplySuccess();

    void onDeleteReplyFailed();

    void dismissDialog();

    void resetInputAfterSend();
}
