package com.zenvetia.bbs.post;

import com.zenvetia.core.greendao.entity.FloorReplyEntity;

/**
 * Hands a sent reply back to the row that asked for it, which puts it at the top of its floor.
 */
public interface ReplyCallback {
    void onReplied(FloorReplyEntity reply);
}
