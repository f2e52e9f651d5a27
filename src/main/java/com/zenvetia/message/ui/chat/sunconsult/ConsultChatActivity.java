package com.zenvetia.message.ui.chat.sunconsult;

import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.im.modules.message.IMMessageHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The consult chat's rules for merging a loaded page of history into the messages shown.
 */
public class ConsultChatActivity {

    /**
     * Drops from shown the messages a loaded page holds too (same message id): the loaded copy
     * takes their place.
     */
    public static void removeDuplicateMessages(List<MessageEntity> shown, List<MessageEntity> loaded) {
        if (shown == null || loaded == null) {
            return;
        }
        Set<Long> ids = new HashSet<>();
        for (MessageEntity message : loaded) {
            ids.add(message.getMessageId());
        }
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (ids.contains(shown.get(i).getMessageId())) {
                shown.remove(i);
            }
        }
    }

    /**
     * Prepares a loaded page for the messages shown: it replaces their copies and is in time order.
     */
    public static void mergeMessageLists(List<MessageEntity> shown, List<MessageEntity> loaded) {
        removeDuplicateMessages(shown, loaded);
        IMMessageHelper.sortMsgList(loaded);
    }
}
