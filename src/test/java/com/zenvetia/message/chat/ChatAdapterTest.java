package com.zenvetia.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.chat.list.adapter.ChatAdapter;
import com.zenvetia.message.ui.chat.sunconsult.ConsultChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat list's rules: pages of history join in time order, a message shown once stays one row
 * when its copy comes back, and messages left sending count as failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatAdapterTest {

    @Test
    public void pagesJoinInTimeOrderAndCopiesReplaceTheirRows() {
        ChatAdapter adapter = new ChatAdapter(RuntimeEnvironment.getApplication(), null);
        MessageEntity sent = message(-1, "2026-11-30 21:00:00:000");
        sent.setSendStatus(2);
        adapter.addMessage(sent);
        adapter.addMessages(Arrays.asList(message(5995, "2026-11-30 19:30:00:000"), message(6001, "2026-11-30 20:00:00:000")));
        assertEquals(Arrays.asList(5995L, 6001L, -1L), ids(adapter.getMessages()));

        // a page holding a message shown: the shown copy is dropped for the loaded one
        List<MessageEntity> page = new ArrayList<>(Arrays.asList(message(6001, "2026-11-30 20:00:00:000")));
        ConsultChatActivity.removeDuplicateMessages(adapter.getMessages(), page);
        adapter.addMessages(page);
        assertEquals(3, adapter.getCount());
        assertSame(page.get(0), adapter.getItem(1));

        adapter.refreshSendState();
        assertEquals(1, adapter.getItem(2).getSendStatus());
    }

    private static MessageEntity message(long id, String time) {
        MessageEntity message = new MessageEntity();
        message.setMessageId(id);
        message.setMessageTime(time);
        message.setSendStatus(3);
        return message;
    }

    private static List<Long> ids(List<MessageEntity> messages) {
        List<Long> ids = new ArrayList<>();
        for (MessageEntity message : messages) ids.add(message.getMessageId());
        return ids;
    }
}
