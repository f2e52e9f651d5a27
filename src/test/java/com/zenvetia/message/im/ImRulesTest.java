/*
 * Covers the IM layer's local rules without a server. It checks how a message maps to its session
 * id and type, and how backend session JSON is parsed, stored and listed by the content provider.
 * It also checks how offline gaps are recorded, grown and closed. The last test checks when a
 * history page is answered from the local store rather than the server. The @Before step sets the
 * signed-in IM id and the app context that the helpers read.
 */
package com.zenvetia.message.im;

import com.melsanor.sdjg.lite.AppDriver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.OffLineEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.message.HistoryMsgHandler;
import com.zenvetia.message.im.modules.message.IMMessageHelper;
import com.zenvetia.message.im.modules.message.MsgFetcher;
import com.zenvetia.message.im.modules.message.OfflineInfoHandler;
import com.zenvetia.message.im.modules.session.SessionHandler;
import com.zenvetia.message.provider.SessionListProvider;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Makes 90001 the local user, so a single-chat message resolves to whichever side is not
     * 90001.
     */
    @Before
    public void me() throws Exception {
        AppDriver.saveImId("90001");
        SimpleImManager.getInstance().setAppContext(app);
    }

    /**
     * Only type, sender, receiver and orderId are set, because these are the fields that session
     * resolution reads.
     */
    private static MessageEntity message(int type, int from, int to, int orderId) {
        MessageEntity msg = new MessageEntity();
        msg.setMessageType(type);
        msg.setFromImId(from);
        msg.setToImId(to);
        msg.setOrderId(orderId);
        return msg;
    }

    @Test
    public void aMessageBelongsToThePeerTheGroupOrTheOrder() {
        // Sent by the user to 90002, the message resolves to the receiver.
        assertEquals(90002, IMMessageHelper.getMessagePeerId(message(ChatType.SINGLE.ordinal(), 90001, 90002, 0)));
        // Received from 90002, the message resolves to the sender, so both directions land in the
        // same session.
        assertEquals(90002, IMMessageHelper.getMessagePeerId(message(ChatType.SINGLE.ordinal(), 90002, 90001, 0)));
        // A group message resolves to its receiver, which is the group id, whoever sent it.
        assertEquals(70001, IMMessageHelper.getMessagePeerId(message(ChatType.GROUP.ordinal(), 90002, 70001, 0)));
        // A teacher message ignores both IM ids and resolves to its orderId, here 33.
        assertEquals(33, IMMessageHelper.getMessagePeerId(message(ChatType.TEACHER.ordinal(), 90002, 90001, 33)));

        // a revoke keeps its session type through the server's message type
        int revoke = IMMessageHelper.getIMMsgType(13, ChatType.GROUP.ordinal());
        assertTrue(revoke != IMMessageHelper.getIMMsgType(1, ChatType.GROUP.ordinal()));
        assertEquals(ChatType.GROUP.ordinal(), IMMessageHelper.getLocalSessionType(revoke));
        // Converting the teacher session type to a service and back returns the teacher type
        // unchanged.
        assertEquals(ChatType.TEACHER.ordinal(), IMMessageHelper.getSessionTypeByService(IMMessageHelper.getServiceBySessionType(ChatType.TEACHER.ordinal())));
    }

    @Test
    public void aSessionFromTheBackendResolvesItsLastMessageAndTheProviderListsNewestFirst() throws Exception {
        // The second session has no unread count or name, so parsing has to cope with optional
        // fields.
        JSONArray answer = new JSONArray("[{\"im_peer_id\":90002,\"session_type\":1,\"unread_cnt\":2,\"session_name\":\"A\","
                + "\"last_message_data\":{\"message_id\":11,\"from_id\":90002,\"to_id\":90001,\"message_data\":\"hi\",\"message_datetime\":\"2026-01-02\"}},"
                + "{\"im_peer_id\":70001,\"session_type\":2,\"last_message_data\":{\"message_id\":12,\"from_id\":3,\"to_id\":70001,\"message_data\":\"g\",\"message_datetime\":\"2026-01-03\"}}]");
        IMDBHelper.addSessionListToDB(app, SessionHandler.parseSessions(app, answer, false));

        // Sessions are keyed by peer id, so the single chat is found under 90002.
        SessionEntity single = DaoUtil.getDaoSession(app).getSessionEntityDao().load(90002L);
        assertEquals("hi", single.getLastMessage().getContent());
        assertEquals(ChatType.SINGLE.ordinal(), single.getSessionType());
        assertEquals(ChatType.GROUP.ordinal(), IMDBHelper.getSessionFromDB(app, 70001).getSessionType());

        // The group session's last message is the later one, so a newest-first listing puts 70001
        // on the first row.
        Cursor rows = app.getContentResolver().query(SessionListProvider.getContentUri(app), null, null, null, null);
        rows.moveToFirst();
        assertEquals(70001, rows.getLong(rows.getColumnIndex("SESSION_ID")));
        rows.close();
        try {
            // An insert with empty ContentValues has no last message id, and the provider rejects
            // it with IllegalArgumentException.
            app.getContentResolver().insert(SessionListProvider.getContentUri(app), new ContentValues());
            throw new AssertionError("a row without its last message id was taken");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    @Test
    public void aGapGrowsWithNewMessagesAndClosesOncePulled() {
        OfflineInfoHandler handler = new OfflineInfoHandler();
        handler.setAppContext(app);
        // The gap on 70001 is recorded. Its two ids are equal on 70002, where it holds nothing and
        // is not kept.
        handler.addOfflineInfo(ChatType.GROUP, 70001, 20, 10);
        handler.addOfflineInfo(ChatType.GROUP, 70002, 5, 5);
        assertTrue(handler.getOfflineInfos(ChatType.GROUP, 70002).isEmpty());

        // A new message with id 25 raises the gap's current id from 20 to 25.
        handler.updateOfflineInfo(ChatType.GROUP, 70001, 25);
        OffLineEntity gap = handler.getOfflineInfos(ChatType.GROUP, 70001).get(0);
        assertEquals(25, gap.getCurId());
        // pages come back from the gap's top: the gap shrinks down to what is below them
        handler.onPulledDownTo(gap, 15);
        assertEquals(15, handler.getOfflineInfos(ChatType.GROUP, 70001).get(0).getCurId());
        // Pulling up to 25 closes the last gap. The handler may then return null or an empty list,
        // and both are accepted.
        handler.onPulled(handler.getOfflineInfos(ChatType.GROUP, 70001).get(0), 25);
        List<OffLineEntity> left = handler.getOfflineInfos(ChatType.GROUP, 70001);
        assertTrue(left == null || left.isEmpty());
    }

    @Test
    public void aLaterHistoryPageComesFromTheStoreOnlyWhenItsRowsAreOlderThanTheShownOnes() {
        // group 71001: 25 messages a minute apart; group 71002: 25 of one second
        for (int i = 1; i <= 25; i++) {
            MessageEntity apart = message(ChatType.GROUP.ordinal(), 90003, 71001, 0);
            apart.setMessageId(100L + i);
            // Times run from minute 01 to minute 25, so time order matches id order in group
            // 71001.
            apart.setMessageTime(String.format("2026-12-01 09:%02d:00:000", i));
            MessageEntity together = message(ChatType.GROUP.ordinal(), 90003, 71002, 0);
            together.setMessageId(200L + i);
            // Every row of 71002 shares one timestamp, so time alone cannot tell older rows from
            // shown ones.
            together.setMessageTime("2026-12-01 10:00:00:000");
            IMDBHelper.saveMsgToDB(app, apart);
            IMDBHelper.saveMsgToDB(app, together);
        }
        List<List<MessageEntity>> answers = new ArrayList<>();
        // The callback only collects pages, so counting the answers shows whether the store
        // replied.
        SimpleImManager.RequestMessageCallback keep = new SimpleImManager.RequestMessageCallback() {
            @Override
            public void onGetMessageSuccess(List<MessageEntity> msgList) {
                answers.add(msgList);
            }

            @Override
            public void onGetMessageFailed(int reqCode, String errMsg) {
            }
        };
        // shown from 106 on: the store answers with the five before it, oldest first
        OfflineInfoHandler gaps = new OfflineInfoHandler();
        gaps.setAppContext(app);
        HistoryMsgHandler history = new HistoryMsgHandler(gaps, new MsgFetcher(app));
        history.setAppContext(app);
        // The messages older than 106 are 101 to 105, and they come back in one page in ascending
        // order.
        history.fetchNormalHistoryMsg(ChatType.GROUP, 71001, 106, "2026-12-01 09:06:00:000", -1, null, 1, 5, keep);
        assertEquals(1, answers.size());
        assertEquals(List.of(101L, 102L, 103L, 104L, 105L), answers.get(0).stream().map(MessageEntity::getMessageId).collect(Collectors.toList()));
        // shown from 206 on, all of one second: the stored page holds shown rows, so the server is asked
        history.fetchNormalHistoryMsg(ChatType.GROUP, 71002, 206, "2026-12-01 10:00:00:000", -1, null, 1, 5, keep);
        // The count stays at one, so no stored page was delivered for 71002.
        assertEquals(1, answers.size());
    }
}
