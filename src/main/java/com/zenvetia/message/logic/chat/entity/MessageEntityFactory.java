package com.zenvetia.message.logic.chat.entity;

import android.content.Context;
import android.text.TextUtils;

import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.message.im.manager.SimpleImManager;

import java.util.UUID;

/**
 * New messages the user writes, and the names shown for senders.
 */
public class MessageEntityFactory {
    /** The longest name shown before it is cut (0: the caller's default). */
    public static int maxNameLength = 20;

    /**
     * A message from the user to the peer, stamped now. Until the server gives it an id it carries
     * a negative local one, so it never collides with a stored message.
     */
    public static MessageEntity create(Context context, int peerId) {
        long now = System.currentTimeMillis();
        MessageEntity msg = new MessageEntity();
        msg.setMessageId(-now);
        msg.setUuid(UUID.randomUUID().toString());
        msg.setFromImId(SimpleImManager.getInstance().getMyImId());
        msg.setToImId(peerId);
        msg.setMessageTime(TimeUtils.formatMillis(now));
        return msg;
    }

    /**
     * "name(remark) identity", the name cut to maxLength characters (half that on phones' narrow
     * rows is not needed on tablets).
     */
    public static String buildDisplayName(boolean isTablet, int maxLength, String name, String remarkName, String identity) {
        int limit = isTablet ? maxLength * 2 : maxLength;
        String shown = name == null ? "" : name;
        if (shown.length() > limit) shown = shown.substring(0, limit) + "…";
        StringBuilder builder = new StringBuilder(shown);
        if (!TextUtils.isEmpty(remarkName) && !"null".equals(remarkName)) builder.append('(').append(remarkName).append(')');
        if (!TextUtils.isEmpty(identity)) builder.append(' ').append(identity);
        return builder.toString();
    }
}
