package com.zenvetia.message.im.common;

import android.text.TextUtils;

import com.zenvetia.core.greendao.imentity.MessageEntity;

import java.util.Comparator;

/**
 * 消息实体类比较器
 *
 */

public class MessageEntityComparator implements Comparator<MessageEntity> {

    /**
     * Sorts by the messageTime string, then the message id, in ascending order. Null entities and
     * empty times go last.
     */
    @Override
    public int compare(MessageEntity lhs, MessageEntity rhs) {

        if (lhs == null && rhs == null) {
            return 0;
        }

        if (lhs == null || TextUtils.isEmpty(lhs.getMessageTime())) {
            return (rhs == null || TextUtils.isEmpty(rhs.getMessageTime())) ? 0 : 1;
        }

        if (rhs == null || TextUtils.isEmpty(rhs.getMessageTime())) {
            return -1;
        }

        if (TextUtils.isEmpty(lhs.getMessageTime()) && TextUtils.isEmpty(rhs.getMessageTime())) {
            return 0;
        }

        // This is a plain string comparison, so it gives time order only if every messageTime uses
        // the same fixed-width format. Messages of one time keep the order of their ids.
        int result = lhs.getMessageTime().compareTo(rhs.getMessageTime());
        if (result == 0) result = Long.compare(lhs.getMessageId(), rhs.getMessageId());

        return result;
    }
}
