/*
 * Runs the app's chat features end to end under Robolectric, against the backend and IM server
 * AppDriver.backend() provides. Tests act as the user through the screens. They act as other IM
 * users by opening raw sockets to the IM port, writing framed protobuf packets with send() and
 * collecting pushed ones with received(). setUp resets the process-wide IM singletons by logging
 * out, pointing their parts' Context fields at this test's application and clearing listeners,
 * because those singletons outlive each test's application. signedInMessagesTab, newStart and
 * messagesTab reach the messages tab and wait for the IM login the server counts. sessionRow and
 * openSession find and open sessions, and waitFor settles the app until a condition holds or 20 s
 * pass.
 */
package com.zenvetia.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.bbs.home.HomeTabButton;
import com.zenvetia.core.utils.UserUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.melsanor.internal.imsdk.config.SdkConfig;
import com.melsanor.internal.imsdk.imservice.manager.IMLoginManager;
import com.melsanor.internal.imsdk.imservice.manager.IMSocketManager;
import com.melsanor.internal.imsdk.imservice.network.SocketThread;
import com.google.protobuf.CodedInputStream;
import com.melsanor.internal.imsdk.protobuf.IMConsult;
import com.melsanor.internal.imsdk.protobuf.IMLogin;
import com.melsanor.internal.imsdk.protobuf.IMMessage;
import com.melsanor.internal.imsdk.protobuf.IMSkynet;
import com.melsanor.internal.imsdk.protobuf.base.DataBuffer;
import com.melsanor.internal.imsdk.protobuf.base.DefaultHeader;
import com.melsanor.internal.imsdk.protobuf.base.Header;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.ui.chat.skynetconsult.SkynetChatActivity;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.consult.ConsultManager;
import com.zenvetia.message.im.skynet.SkynetConsultManager;
import com.zenvetia.mall.home.HomeMallLayout;
import com.zenvetia.message.service.DownloadService;
import com.zenvetia.message.ui.activity.ChatFileDownloadActivity;
import com.zenvetia.message.ui.chat.group.GroupDetailActivity;
import com.zenvetia.message.ui.chat.singlechat.SingleChatActivity;
import com.zenvetia.message.ui.chat.singlechat.SingleDetailActivity;
import com.zenvetia.message.ui.groupfile.GroupFileActivity;
import com.zenvetia.message.ui.chat.sungroup.GroupChatActivity;
import com.zenvetia.message.widget.SunRecordKeyboardView;
import com.zenvetia.message.widget.ZenvetiaAddPhotoView;
import com.zenvetia.message.widget.audio.RecordingButton;
import com.zenvetia.message.ui.chat.sunsale.AFTSaleActivity;
import com.melsanor.sdjg.lite.AppDriver;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.launching.FreeLoginActivity;
import com.melsanor.sdjg.lite.ui.main.HomeActivity;

import org.json.JSONObject;
import sj.keyboard.XhsEmoticonsKeyBoard;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Chat as a user runs it, with the backend and IM server stand-ins: the IM login that comes with
 * the app's, the messages tab and the chats it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The process-wide backend AppDriver hands out. Its tables, IM counts and call log persist
     * between tests, so tests that change rows put them back at their end.
     */
    private BackendServer backend;
    /**
     * IM logins of 90001 counted before this test. Waits compare against it so a login from an
     * earlier test can't satisfy them. The count key joins the login packet's service and command,
     * 1/259 as send() writes them, with the user name.
     */
    private int logins;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.backend();
        AppDriver.resetRouter();
        // messagesTab casts the launched activity to HomeActivity, so a launch must not stop on
        // the guide first.
        UserUtils.markGuideShown(app);
        // the IM client is one per process: an earlier test's session ends as a logout would
        IMLoginManager.instance().logOut();
        // Read after the logout above, so only a login made during this test raises the count past
        // it.
        logins = backend.im().count("1/259 90001");
        // so are its parts that keep the app they began with (receivers, senders, history fetchers):
        // they store into this test's app, as one database is open at a time
        for (Object manager : List.of(SimpleImManager.getInstance(), SkynetConsultManager.getInstance(), ConsultManager.getInstance())) {
            for (Field part : manager.getClass().getDeclaredFields()) {
                part.setAccessible(true);
                Object value = part.get(manager);
                if (value == null || !value.getClass().getName().startsWith("com.zenvetia.message")) continue;
                // Walks every superclass below Object, since a part may declare its Context field
                // in a parent class.
                for (Class<?> type = value.getClass(); type != Object.class; type = type.getSuperclass()) {
                    for (Field field : type.getDeclaredFields()) {
                        // Only instance fields declared exactly as Context are rewritten. Fields
                        // typed as Application or an Activity, and static ones, are left alone.
                        if (field.getType() != Context.class || Modifier.isStatic(field.getModifiers())) continue;
                        field.setAccessible(true);
                        field.set(value, app);
                    }
                }
            }
        }
        // and their listeners: an earlier test's chats are gone with their app
        Field listeners = SimpleImManager.class.getDeclaredField("mNewMsgReceiveListeners");
        // These lookups name the managers' private fields exactly. getDeclaredField throws if one
        // is missing, failing setUp before any test runs.
        listeners.setAccessible(true);
        ((List<?>) listeners.get(SimpleImManager.getInstance())).clear();
        // Both consult managers keep their listeners under the same field name, looked up on each
        // manager's own class.
        for (Object manager : List.of(SkynetConsultManager.getInstance(), ConsultManager.getInstance())) {
            Field consultListeners = manager.getClass().getDeclaredField("mNewConsultMessageListeners");
            consultListeners.setAccessible(true);
            ((List<?>) consultListeners.get(manager)).clear();
        }
    }

    @After
    public void tearDown() {
        // Ends the IM session after each test as well, so nothing of this test's connection is
        // left running when the next one begins.
        IMLoginManager.instance().logOut();
    }

    /** Lets the app run until the condition holds (the IM server answers on its own threads). */
    private static void waitFor(BooleanSupplier condition) {
        // Each pass lets AppDriver.settle run the app's pending work. The 20 s bound allows for
        // replies that come in on the IM server's own threads.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            AppDriver.settle();
        }
        // Checked once more after the loop, so a timeout fails here as an assertion instead of the
        // test going on with the condition false.
        assertTrue(condition.getAsBoolean());
    }

    /** User 10001 launches the app, signed in, opens the messages tab and is logged in to IM. */
    private HomeActivity signedInMessagesTab() throws Exception {
        // Signed in before the launch, so the app starts logged in and begins its IM login by
        // itself.
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"));
        HomeActivity home = messagesTab(AppDriver.launch());
        // The tab being open doesn't mean IM is connected. The wait holds until the server has
        // counted one more login of 90001 than before the test.
        waitFor(() -> backend.im().count("1/259 90001") > logins);
        return home;
    }

    /** The app closes (its IM session ends) and starts again on the messages tab, logged in to IM again. */
    private HomeActivity newStart() {
        // Logging out ends the IM session as closing the app would, before the relaunch.
        IMLoginManager.instance().logOut();
        // Baseline taken after the logout, so only the relaunch's own login can pass the wait
        // below.
        int before = backend.im().count("1/259 90001");
        HomeActivity again = messagesTab(AppDriver.launch());
        waitFor(() -> backend.im().count("1/259 90001") > before);
        AppDriver.follow(again);
        return again;
    }

    private HomeActivity messagesTab(Activity top) {
        HomeActivity home = (HomeActivity) top;
        // the tab bar: home, learn, the live button, messages, mine; the tap lands on the button's face
        ((HomeTabButton) ((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(3)).getContentView().performClick();
        AppDriver.follow(home);
        return home;
    }

    @Test
    public void aPhoneLoginLogsInToIMAndTheMessagesTabCountsTheNoticesAndTheCommunitysMessages() throws Exception {
        Activity login = AppDriver.open(FreeLoginActivity.class, new Intent(app, FreeLoginActivity.class));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        login.findViewById(R.id.btn_sms_code).performClick();
        Activity codePage = AppDriver.follow(login);
        // The code is read back from the backend's smsCodes table. The last entry for the number
        // is the newest, in case an earlier request left one too.
        List<JSONObject> sent = backend.filter("smsCodes", "mobile", "13800138000");
        ((EditText) codePage.findViewById(R.id.et_code)).setText(sent.get(sent.size() - 1).getString("code"));

        // Following the code page must land on HomeActivity once the code is accepted. The cast
        // fails the test if the login goes anywhere else.
        HomeActivity home = (HomeActivity) AppDriver.follow(codePage);

        waitFor(() -> backend.im().count("1/259 90001") > logins);
        // the messages tab counts the unread notices (1 system notice) and the community's new messages (the comment
        // and like of the user's post messages)
        long community = backend.filter("bbs_post_messages", "userId", "10001").stream().filter(m -> !m.optBoolean("read")).count();
        // The seed must hold at least one unread community message, or the badge would count only
        // the notice.
        assertTrue(community > 0);
        // tvAttention on the messages tab's button is its badge.
        TextView badge = ((HomeTabButton) ((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(3)).getBinding().tvAttention;
        // The badge shows the sum. For example, 1 notice and 2 unread community messages read 3.
        // The wait allows the two counts to arrive at different times.
        waitFor(() -> badge.isShown() && badge.getText().toString().equals(String.valueOf(1 + community)));
    }

    @Test
    public void inAGroupChatTheUserSendsTextAndAPhotoAndReceivesAnotherMembersMessage() throws Exception {
        HomeActivity home = signedInMessagesTab();
        // openSession returns the home activity itself when no row has that name, so the
        // instanceof check also catches a missing session.
        Activity chat = openSession(home, "会计初级备考群");
        assertTrue(chat instanceof GroupChatActivity);
        // the group named by the server, its history oldest first with the sender named by the member list
        List<String> texts = AppDriver.texts(chat);
        // The (2) after the group's name is its member count.
        assertTrue(texts.toString(), texts.containsAll(List.of("会计初级备考群(2)", "老师好，我是小明", "班主任", "欢迎大家入群")));
        // Oldest first: the member's greeting must come before the head teacher's welcome.
        assertTrue(texts.indexOf("老师好，我是小明") < texts.indexOf("欢迎大家入群"));

        type(chat, "老师，第三章的作业交到哪里？");
        // Two conditions: the IM server saw a 3/769 message packet from 90001, and the backend
        // stored the text.
        waitFor(() -> backend.im().count("3/769 90001") > 0 && !backend.filter("im_messages", "message_data", "老师，第三章的作业交到哪里？").isEmpty());

        sendPhoto(chat);
        // stored as a picture message whose content is the uploaded file's link
        waitFor(() -> backend.filter("im_messages", "to_id", 70001).stream()
                .anyMatch(m -> m.optInt("message_type") == 2 && m.optString("message_data").startsWith("/files/")));
        // whose bytes the backend serves there: the picture, 40 by 30
        String link = backend.filter("im_messages", "message_type", 2).stream().filter(m -> m.optInt("to_id") == 70001).findFirst().get().getString("message_data");
        // The link is a path under the API address, fetched over HTTP and decoded with ImageIO. A
        // width of 40 means the PNG sendPhoto wrote arrived intact.
        try (java.io.InputStream in = new java.net.URL(System.getProperty(NetEnv.API_PROPERTY) + link).openStream()) {
            assertEquals(40, javax.imageio.ImageIO.read(in).getWidth());
        }


        // the head teacher, signed in elsewhere, answers in the group
        try (Socket teacher = new Socket(InetAddress.getLoopbackAddress(), backend.imPort())) {
            // The head teacher's socket first logs in as 90003 with the same login packet the app
            // sends, then sends a group message addressed to session 70001.
            send(teacher, 1, 259, IMLogin.IMLoginReq.newBuilder().setUserName("90003").build());
            send(teacher, 3, 769, IMMessage.IMMsgData.newBuilder().setFromUserId(90003).setToSessionId(70001).setMsgType(2)
                    .setDisplayType(1).setMsgData("交到群文件的作业夹里").setFromName("班主任").build());
            // Waited for while the teacher's socket is still open; the try closes it afterwards.
            waitFor(() -> AppDriver.texts(chat).contains("交到群文件的作业夹里"));
        }
        assertTrue(AppDriver.texts(chat).contains("老师，第三章的作业交到哪里？"));
        // back on the messages tab, the group's row shows the answer, above the older sessions
        chat.onBackPressed();
        AppDriver.follow(chat);
        // Scrolled to the top and settled, the first laid-out row is the newest session, which
        // must be the group after its answer.
        RecyclerView sessions = home.findViewById(ViewIds.home_message_sessions);
        sessions.scrollToPosition(0);
        AppDriver.settle();
        assertEquals("会计初级备考群", ((TextView) sessions.getChildAt(0).findViewById(ViewIds.session_name)).getText().toString());
        // sessionRow scrolls until it finds the row by name, so this reads the group's row
        // wherever it sits.
        View row = sessionRow(home, "会计初级备考群");
        assertEquals("交到群文件的作业夹里", ((TextView) row.findViewById(ViewIds.session_last_message)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the avatar decoded
    public void aGroupChatRowShowsItsSendersAvatar() throws Exception {
        Activity chat = openSession(signedInMessagesTab(), "会计初级备考群");
        // Starting from the message's text, the loop below walks up parents until one holds an
        // avatar view: that ancestor is the message's row.
        View row = AppDriver.find(chat.getWindow().getDecorView(), "欢迎大家入群");     // the head teacher's
        while (row.findViewById(ViewIds.chat_avatar_sdv) == null) row = (View) row.getParent();
        com.facebook.drawee.view.SimpleDraweeView avatar = row.findViewById(ViewIds.chat_avatar_sdv);
        // hasImage turns true once the avatar's hierarchy holds a decoded image.
        waitFor(() -> avatar.getHierarchy().hasImage());
    }

    @Test
    public void theTeachersSessionAndAProfilesGreetingOpenAOneToOneChatThatSendsAndReceives() throws Exception {
        // The peer session starts with 2 unread so the row's badge can be checked before and after
        // the chat is read.
        backend.find("im_sessions", "im_peer_id", "90002").put("unread_cnt", 2);   // missed by this new device (an earlier one took them)
        // the chat holds the two seeded messages only (its newest show): what an earlier try or test sent there goes
        backend.table("im_messages").removeIf(m -> m.optInt("message_id") > 5002 && !m.has("order_id")
                && List.of(90001, 90002).containsAll(List.of(m.optInt("from_id"), m.optInt("to_id"))));
        // Signed in only after the rows are set, so the session list the login loads includes
        // them.
        HomeActivity home = signedInMessagesTab();
        // The row's count comes from the unread_cnt set above.
        assertEquals("2", ((TextView) sessionRow(home, "王老师").findViewById(ViewIds.session_unread)).getText().toString());
        Activity chat = openSession(home, "王老师");
        assertTrue(chat instanceof SingleChatActivity);
        // Waits for the peer's name in the title and both seeded messages. The next line checks
        // that they are oldest first.
        waitFor(() -> AppDriver.texts(chat).containsAll(List.of("王老师", "今天的作业记得提交", "明晚八点直播答疑")));
        assertTrue(AppDriver.texts(chat).indexOf("今天的作业记得提交") < AppDriver.texts(chat).indexOf("明晚八点直播答疑"));
        // read, the session counts no unread message, in its row and in the store
        assertTrue(!sessionRow(home, "王老师").findViewById(ViewIds.session_unread).isShown());
        // Read is checked in three places: the row's badge above, the app's local database through
        // IMDBHelper, and the backend's session row.
        assertEquals(0, IMDBHelper.getSessionFromDB(app, 90002).getUnreadCount());
        assertEquals(0, backend.find("im_sessions", "im_peer_id", "90002").optInt("unread_cnt"));

        type(chat, "作业已经提交了");
        // The stored row's JSON text must contain the peer's id as to_id.
        waitFor(() -> backend.filter("im_messages", "message_data", "作业已经提交了").toString().contains("\"to_id\":90002"));
        // a photo sent right after it (the server stamps whole seconds) shows below it
        sendPhoto(chat);
        // A stored picture message from 90001 to 90002 means the photo's upload and send both
        // finished.
        waitFor(() -> backend.filter("im_messages", "from_id", 90001).stream().anyMatch(m -> m.optInt("message_type") == 2 && m.optInt("to_id") == 90002));
        List<MessageEntity> rows = new ArrayList<>();
        // Rows are read from the list's adapter rather than from views, and adapter items that
        // aren't MessageEntity are skipped.
        ListAdapter shown = ((PullToRefreshListView) chat.findViewById(ViewIds.chat_listView)).getRefreshableView().getAdapter();
        for (int i = 0; i < shown.getCount(); i++) {
            if (shown.getItem(i) instanceof MessageEntity) rows.add((MessageEntity) shown.getItem(i));
        }
        // The photo must be the last row and the text just before it, though the server may stamp
        // both with the same second. Content type 2 is a picture.
        assertEquals(2, rows.get(rows.size() - 1).getContentType());
        assertEquals("作业已经提交了", rows.get(rows.size() - 2).getContent());
        // the teacher, signed in elsewhere, answers
        try (Socket teacher = new Socket(InetAddress.getLoopbackAddress(), backend.imPort())) {
            send(teacher, 1, 259, IMLogin.IMLoginReq.newBuilder().setUserName("90002").build());
            send(teacher, 3, 769, IMMessage.IMMsgData.newBuilder().setFromUserId(90002).setToSessionId(90001).setMsgType(1)
                    .setDisplayType(1).setMsgData("收到，做得很好").setFromName("王老师").build());
            waitFor(() -> AppDriver.texts(chat).contains("收到，做得很好"));
        }
        // The header's right image opens the one-to-one detail page.
        chat.findViewById(ViewIds.headerRightImage).performClick();
        assertTrue(AppDriver.follow(chat) instanceof SingleDetailActivity);

        // 打招呼 on a user's profile opens the chat with that user
        UserNavigator.openUserProfile(2002);
        // The profile is opened through UserNavigator rather than a tap. Following from the chat
        // picks up the activity it started.
        Activity profile = AppDriver.follow(chat);
        // hail_user is the profile's greeting button. It opens a one-to-one chat with that user.
        profile.findViewById(R.id.hail_user).performClick();
        Activity hail = AppDriver.follow(profile);
        assertTrue(hail instanceof SingleChatActivity);
        waitFor(() -> AppDriver.texts(hail).contains("阿敏"));
        type(hail, "你好，一起备考吧");
        // User 2002's chat sends to IM id 92002, so the greeting must be stored addressed to it.
        waitFor(() -> backend.filter("im_messages", "message_data", "你好，一起备考吧").toString().contains("\"to_id\":92002"));
        // she answers: the messages tab names the new session by her nickname
        try (Socket amin = new Socket(InetAddress.getLoopbackAddress(), backend.imPort())) {
            send(amin, 1, 259, IMLogin.IMLoginReq.newBuilder().setUserName("92002").build());
            send(amin, 3, 769, IMMessage.IMMsgData.newBuilder().setFromUserId(92002).setToSessionId(90001).setMsgType(1)
                    .setDisplayType(1).setMsgData("好呀，一起加油").setFromName("阿敏").build());
            waitFor(() -> AppDriver.texts(hail).contains("好呀，一起加油"));
        }
        hail.onBackPressed();
        AppDriver.follow(hail);
        // (the list sorts by the last message's second, which her answer may share with 王老师's: her row is looked for)
        waitFor(() -> {
            // Looked up again on every pass, since the list reloads after the chat closes and the
            // row may not be there yet.
            View row = sessionRow(home, "阿敏");
            return row != null && ((TextView) row.findViewById(ViewIds.session_last_message)).getText().toString().equals("好呀，一起加油");
        });
    }

    @Test
    public void aMessageReadInTheOpenChatStaysReadWhenTheSessionsLoadAgainAndOneThatCameAfterTheChatClosedStaysUnread() throws Exception {
        HomeActivity home = signedInMessagesTab();
        Activity chat = openSession(home, "王老师");
        // Opening the chat reports it read: the backend's unread count for the peer's session
        // drops to 0.
        waitFor(() -> backend.find("im_sessions", "im_peer_id", "90002").optInt("unread_cnt") == 0);
        // the teacher, signed in elsewhere, sends one while the chat is open, and one more once it is closed
        try (Socket teacher = new Socket(InetAddress.getLoopbackAddress(), backend.imPort())) {
            send(teacher, 1, 259, IMLogin.IMLoginReq.newBuilder().setUserName("90002").build());
            send(teacher, 3, 769, IMMessage.IMMsgData.newBuilder().setFromUserId(90002).setToSessionId(90001).setMsgType(1)
                    .setDisplayType(1).setMsgData("第三章看完了吗").setFromName("王老师").build());
            // The first message arrives while the chat is open, so it is shown and read at once.
            waitFor(() -> AppDriver.texts(chat).contains("第三章看完了吗"));
            // The chat closes between the two messages, so the second one arrives unread.
            chat.onBackPressed();
            AppDriver.follow(chat);
            send(teacher, 3, 769, IMMessage.IMMsgData.newBuilder().setFromUserId(90002).setToSessionId(90001).setMsgType(1)
                    .setDisplayType(1).setMsgData("周五前交第三章作业").setFromName("王老师").build());
            // (a row that isn't there, the list being loaded again, is not yet)
            waitFor(() -> {
                View row = sessionRow(home, "王老师");
                return row != null && row.findViewById(ViewIds.session_unread).isShown();
            });
        }
        // the app comes back to the front: the tab loads the sessions again, and the row counts the one it didn't show
        long loads = backend.calls().stream().filter(call -> call.contains("im/session/list")).count();
        // Stop, restart and start through Instrumentation run the lifecycle of a return to the
        // front without recreating the activity.
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        device.callActivityOnStop(home);
        device.callActivityOnRestart(home);
        device.callActivityOnStart(home);
        // Waits for one more call to the session-list path than before: the reload the return
        // triggers.
        waitFor(() -> backend.calls().stream().filter(call -> call.contains("im/session/list")).count() > loads);
        AppDriver.follow(home);
        TextView unread = sessionRow(home, "王老师").findViewById(ViewIds.session_unread);
        // Counts 1, the message sent after the chat closed. The one read in the open chat must not
        // come back as unread.
        assertEquals("1", unread.getText().toString());
        assertTrue(unread.isShown());
        // and so after a new start of the app, whose IM login loads the sessions again (the server counts both)
        HomeActivity again = newStart();
        assertEquals("1", ((TextView) sessionRow(again, "王老师").findViewById(ViewIds.session_unread)).getText().toString());
        // Puts back the seeded unread count and removes this test's two messages, so later tests
        // start from the seed.
        backend.find("im_sessions", "im_peer_id", "90002").put("unread_cnt", 2);
        backend.table("im_messages").removeIf(m -> List.of("第三章看完了吗", "周五前交第三章作业").contains(m.optString("message_data")));
    }

    @Test
    public void myTeachersChatSendsTheMessageToTheTeacher() throws Exception {
        HomeActivity home = signedInMessagesTab();
        // 我的 → 我的老师
        ((HomeTabButton) ((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(4)).getContentView().performClick();
        AppDriver.follow(home);
        // layout_teacher is the row on the mine tab that opens the teacher's consult chat.
        home.findViewById(R.id.layout_teacher).performClick();
        Activity chat = AppDriver.follow(home);
        // The chat opens with the teacher's greeting.
        assertTrue(AppDriver.texts(chat).toString(), AppDriver.texts(chat).contains("你好，我是王老师，学习上的问题随时问我"));
        // 王老师, signed in elsewhere, gets it
        int teacherLogins = backend.im().count("1/259 90002");
        try (Socket teacher = new Socket(InetAddress.getLoopbackAddress(), backend.imPort())) {
            send(teacher, 1, 259, IMLogin.IMLoginReq.newBuilder().setUserName("90002").build());
            waitFor(() -> backend.im().count("1/259 90002") > teacherLogins);
            // The reader starts before the message is typed, so the push can't arrive before
            // anything is listening. It keeps only service 12, command 2817 packets, the consult
            // data.
            List<byte[]> pushed = received(teacher, 12, 2817);
            type(chat, "王老师，第二章有疑问");
            waitFor(() -> !pushed.isEmpty());
            // The body is the bare protobuf message; received() has already removed the frame
            // header.
            IMSkynet.IMSkynetConsultData got = IMSkynet.IMSkynetConsultData.parseFrom(CodedInputStream.newInstance(pushed.get(0)));
            // Joined as content, chance id and sender: 8002 is the chance this chat belongs to and
            // 90001 is the student.
            assertEquals("王老师，第二章有疑问 8002 90001", got.getContent() + " " + got.getChanceId() + " " + got.getFromId());
        }
        // The backend also stores the message, addressed to 90002.
        assertTrue(backend.filter("im_messages", "message_data", "王老师，第二章有疑问").toString().contains("\"to_id\":90002"));
        // the home page's consult icon (a new start) still opens the counsellor's chat
        Activity consult = AppDriver.follow(consultIcon(AppDriver.launch()));
        // The consult icon must lead to the counsellor's chat, whose greeting differs from the
        // teacher's.
        assertTrue(AppDriver.texts(consult).toString(), AppDriver.texts(consult).contains("你好，我是你的课程顾问"));
    }

    /** The session's row shows the message with a count of 1; its chat shows it, and once back the count is gone. */
    private void countsInItsRowUntilItsChatOpens(HomeActivity home, String session, String message) {
        // the row reads its count from the session and its text from the last message, written apart
        waitFor(() -> {
            // null while the reloaded list hasn't laid out the row yet; the next pass looks again.
            View row = sessionRow(home, session);
            if (row == null) {
                return false;
            }
            TextView unread = row.findViewById(ViewIds.session_unread);
            return ((TextView) row.findViewById(ViewIds.session_last_message)).getText().toString().equals(message)
                    && unread.isShown() && unread.getText().toString().equals("1");
        });
        // Opening the chat is what must clear the count.
        Activity chat = openSession(home, session);
        assertTrue(AppDriver.texts(chat).contains(message));
        chat.onBackPressed();
        AppDriver.follow(chat);
        // Back on the tab, the badge is hidden rather than showing 0.
        assertTrue(!sessionRow(home, session).findViewById(ViewIds.session_unread).isShown());
    }

    @Test
    public void theTeachersAnswerToMyTeachersConsultShowsAndCountsInItsRowUntilTheChatOpens() throws Exception {
        HomeActivity home = signedInMessagesTab();
        try (Socket teacher = new Socket(InetAddress.getLoopbackAddress(), backend.imPort())) {
            send(teacher, 1, 259, IMLogin.IMLoginReq.newBuilder().setUserName("90002").build());
            // A consult data packet (12/2817) from 90002 to 90001 on chance 8002: the teacher's
            // answer in the consult chat.
            send(teacher, 12, 2817, IMSkynet.IMSkynetConsultData.newBuilder().setFromId(90002).setToId(90001).setChanceId(8002)
                    .setMsgType(1).setContent("第二章的疑问，看第三节").setFromName("王老师").build());
            countsInItsRowUntilItsChatOpens(home, "我的老师", "第二章的疑问，看第三节");
        }
    }

    @Test
    public void whatTheTeacherAndTheGroupSentWhileTheAppWasClosedCountsOnceAfterTheNewStart() throws Exception {
        signedInMessagesTab();
        // Counts the session ends the IM server recorded for 90001. Waiting for one more confirms
        // the logout reached the server before the others send.
        int ends = backend.im().count("end 90001");
        IMLoginManager.instance().logOut();
        waitFor(() -> backend.im().count("end 90001") > ends);
        // with the app closed, 王老师 answers 我的老师's consult and the head teacher writes in the group
        try (Socket teacher = new Socket(InetAddress.getLoopbackAddress(), backend.imPort());
             Socket headTeacher = new Socket(InetAddress.getLoopbackAddress(), backend.imPort())) {
            send(teacher, 1, 259, IMLogin.IMLoginReq.newBuilder().setUserName("90002").build());
            send(teacher, 12, 2817, IMSkynet.IMSkynetConsultData.newBuilder().setFromId(90002).setToId(90001).setChanceId(8002)
                    .setMsgType(1).setContent("第二章的答疑在周三直播").setFromName("王老师").build());
            send(headTeacher, 1, 259, IMLogin.IMLoginReq.newBuilder().setUserName("90003").build());
            send(headTeacher, 3, 769, IMMessage.IMMsgData.newBuilder().setFromUserId(90003).setToSessionId(70001).setMsgType(2)
                    .setDisplayType(1).setMsgData("第三章作业明早截止").setFromName("班主任").build());
            // Each message stored once: the sum is exactly 2 only if neither was stored twice or
            // missed.
            waitFor(() -> backend.filter("im_messages", "message_data", "第二章的答疑在周三直播").size()
                    + backend.filter("im_messages", "message_data", "第三章作业明早截止").size() == 2);
        }
        // each new start (the second with nothing new) shows both in their rows, counted once
        for (int start = 0; start < 2; start++) {
            // Each pass closes and restarts the app. On the second pass nothing was sent in
            // between, so a count of 2 there would mean the same message was counted again.
            HomeActivity again = newStart();
            // Each pair is a session name and the last message its row must show.
            for (String[] row : new String[][] {{"我的老师", "第二章的答疑在周三直播"}, {"会计初级备考群", "第三章作业明早截止"}}) {
                // (what was sent while closed comes on the IM connection's own thread: its count is waited for)
                waitFor(() -> sessionRow(again, row[0]) != null && sessionRow(again, row[0]).findViewById(ViewIds.session_unread).isShown());
                View shown = sessionRow(again, row[0]);
                assertEquals(row[1], ((TextView) shown.findViewById(ViewIds.session_last_message)).getText().toString());
                assertTrue(shown.findViewById(ViewIds.session_unread).isShown());
                // The count must be 1, not 2, on both passes.
                assertEquals("1", ((TextView) shown.findViewById(ViewIds.session_unread)).getText().toString());
            }
        }
        // Removes the two messages so later tests' histories and counts don't include them.
        backend.table("im_messages").removeIf(m -> List.of("第二章的答疑在周三直播", "第三章作业明早截止").contains(m.optString("message_data")));
    }

    @Test
    public void whatTheTeacherSentWhileTheIMLoginFailedShowsAndCountsOnceALoginSucceedsAndAReconnectAddsNothing() throws Exception {
        // Starts from a read teacher chat, so any count on that row comes from what is sent below.
        HomeActivity home = theTeachersChatRead();
        // the connection drops while the IM server's address can't be had: the logins that follow fail
        SdkConfig.setServerAddress(System.getProperty(NetEnv.API_PROPERTY) + "/im/noMsgServer");
        // Baselines for session ends and for calls to the path the broken address points at.
        int ends = backend.im().count("end 90001");
        int failed = Collections.frequency(backend.calls(), "/im/noMsgServer");
        // The socket closes under the client, which then reconnects and asks the broken address
        // for a server.
        dropIMConnection();
        // Both must happen: the server saw the session end, and the client asked the broken
        // address at least once more.
        waitFor(() -> backend.im().count("end 90001") > ends && Collections.frequency(backend.calls(), "/im/noMsgServer") > failed);
        // Sent while the client has no IM session; the wait inside teacherSends only needs the
        // backend to store it.
        teacherSends("V3 断网时王老师的消息");
        // the address is back: a later try logs in
        int logins = backend.im().count("1/259 90001");
        // Puts back the IM server address the app normally uses, so a later retry reaches the
        // server.
        SdkConfig.setServerAddress(NetEnv.getImServerAddress());
        waitFor(() -> backend.im().count("1/259 90001") > logins);
        // The message sent during the outage must show in the row counted once, then clear when
        // the chat opens.
        countsInItsRowUntilItsChatOpens(home, "王老师", "V3 断网时王老师的消息");
        // a reconnect with nothing new counts nothing
        int again = backend.im().count("1/259 90001");
        // Another drop, with the address working this time: the client logs in again.
        dropIMConnection();
        waitFor(() -> backend.im().count("1/259 90001") > again);
        AppDriver.follow(home);
        // After that reconnect the badge stays hidden, so the login didn't count the already read
        // message a second time.
        assertTrue(!sessionRow(home, "王老师").findViewById(ViewIds.session_unread).isShown());
        // Restores the seeded unread count and removes this test's message.
        backend.find("im_sessions", "im_peer_id", "90002").put("unread_cnt", 2);
        backend.table("im_messages").removeIf(m -> m.optString("message_data").equals("V3 断网时王老师的消息"));
    }

    @Test
    public void whatTheTeacherSentWhileTheBackendWasDownDuringTheIMRetryShowsAndCountsOnceItIsBack() throws Exception {
        HomeActivity home = theTeachersChatRead();
        // the connection drops while the IM server's address can't be had: the login fails
        SdkConfig.setServerAddress(System.getProperty(NetEnv.API_PROPERTY) + "/im/noMsgServer");
        // Baseline of calls to the broken path, taken before the drop.
        int failed = Collections.frequency(backend.calls(), "/im/noMsgServer");
        dropIMConnection();
        waitFor(() -> Collections.frequency(backend.calls(), "/im/noMsgServer") > failed);
        // then the backend goes down (each of its paths fails) while the retry runs: the retry's preload fails
        System.setProperty(NetEnv.API_PROPERTY, System.getProperty(NetEnv.API_PROPERTY) + "/down");
        // Once the API property ends in /down, the retry's call to im/msg/groupOperate goes under
        // that prefix. One more such call shows a retry ran while the backend couldn't be reached.
        int down = Collections.frequency(backend.calls(), "/down/im/msg/groupOperate");
        waitFor(() -> Collections.frequency(backend.calls(), "/down/im/msg/groupOperate") > down);
        // teacherSends waits on the backend's table directly, so the message is stored even while
        // the app's HTTP calls fail.
        teacherSends("V3 后台停机时王老师的消息");
        // the backend is back: a later retry logs in
        int logins = backend.im().count("1/259 90001");
        // Calling AppDriver.backend() again ends the outage. The wait that follows relies on it
        // pointing the app back at the backend.
        AppDriver.backend();
        waitFor(() -> backend.im().count("1/259 90001") > logins);
        // The row must count the message once and clear when the chat opens.
        countsInItsRowUntilItsChatOpens(home, "王老师", "V3 后台停机时王老师的消息");
        backend.find("im_sessions", "im_peer_id", "90002").put("unread_cnt", 2);
        backend.table("im_messages").removeIf(m -> m.optString("message_data").equals("V3 后台停机时王老师的消息"));
    }

    /** User 10001 on the messages tab, logged in to IM, has read 王老师's earlier messages in her chat. */
    private HomeActivity theTeachersChatRead() throws Exception {
        HomeActivity home = signedInMessagesTab();
        // Opening and leaving the chat marks the seeded messages read, so the row starts with no
        // count.
        Activity read = openSession(home, "王老师");
        read.onBackPressed();
        AppDriver.follow(read);
        return home;
    }

    /** 王老师, signed in elsewhere, sends the student a text, which the backend stores. */
    private void teacherSends(String text) throws Exception {
        try (Socket teacher = new Socket(InetAddress.getLoopbackAddress(), backend.imPort())) {
            send(teacher, 1, 259, IMLogin.IMLoginReq.newBuilder().setUserName("90002").build());
            send(teacher, 3, 769, IMMessage.IMMsgData.newBuilder().setFromUserId(90002).setToSessionId(90001).setMsgType(1)
                    .setDisplayType(1).setMsgData(text).setFromName("王老师").build());
            // Waits until the backend has stored the text, so callers know it exists before they
            // expect the app to fetch it.
            waitFor(() -> !backend.filter("im_messages", "message_data", text).isEmpty());
        }
    }

    /** The network drops the IM connection: its socket closes under the client. */
    private static void dropIMConnection() throws ReflectiveOperationException {
        // Reaches the client's live socket thread through IMSocketManager's private
        // msgServerThread, then that thread's Netty channel, and closes it. The tests that call
        // this then wait for a new login from the client.
        Field thread = IMSocketManager.class.getDeclaredField("msgServerThread");
        thread.setAccessible(true);
        Field channel = SocketThread.class.getDeclaredField("channel");
        channel.setAccessible(true);
        ((org.jboss.netty.channel.Channel) channel.get(thread.get(IMSocketManager.instance()))).close();
    }

    @Test
    public void theAfterSaleTeachersAnswerCountsInItsRowWhileItsChatIsClosedUntilItOpens() throws Exception {
        HomeActivity home = signedInMessagesTab();
        try (Socket teacher = new Socket(InetAddress.getLoopbackAddress(), backend.imPort())) {
            send(teacher, 1, 259, IMLogin.IMLoginReq.newBuilder().setUserName("90005").build());
            // A consult packet (9/2049) on order 3001, consult 3101, service 1, from the
            // after-sale teacher 90005 to the student 90001.
            send(teacher, 9, 2049, IMConsult.IMConsultData.newBuilder().setFromId(90005).setToId(90001).setOrderId(3001).setConsultId(3101)
                    .setMsgType(1).setContent("教材今天补发").setFromName("售后小张").setService(1).build());
            countsInItsRowUntilItsChatOpens(home, "售后服务", "教材今天补发");
        }
        // Removes the message so later after-sale checks start from the seed.
        backend.table("im_messages").removeIf(m -> m.optString("message_data").equals("教材今天补发"));
    }

    /** Taps the consult icon of the home page's mall header. */
    private static Activity consultIcon(Activity home) {
        // All HomeMallLayout views in the window, in tree order. The first one is taken as the
        // home page's mall header.
        List<View> found = new ArrayList<>();
        collect(home.getWindow().getDecorView(), HomeMallLayout.class, found);
        List<View> icons = new ArrayList<>();
        // The first ImageButton inside it is taken as the consult icon, and it must show before it
        // is clicked.
        collect(found.get(0), android.widget.ImageButton.class, icons);
        assertTrue(icons.get(0).isShown());
        icons.get(0).performClick();
        // Returns the home activity so the caller can follow from it to the chat the click
        // started.
        return home;
    }

    /**
     * Pre-order walk: a view is added before its children, so the list comes out in tree order.
     */
    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    @Test
    public void pullingTheGroupsHistoryShowsThirtyMessagesOfOneSecondAllInOrder() throws Exception {
        HomeActivity home = signedInMessagesTab();
        // the head teacher, signed in elsewhere, sends 30 messages at once; the server stamps whole seconds
        List<String> sent = new ArrayList<>();
        try (Socket teacher = new Socket(InetAddress.getLoopbackAddress(), backend.imPort())) {
            send(teacher, 1, 259, IMLogin.IMLoginReq.newBuilder().setUserName("90003").build());
            // Thirty numbered texts, kept in send order to compare with what the chat shows.
            for (int i = 1; i <= 30; i++) {
                sent.add("第" + i + "条");
                send(teacher, 3, 769, IMMessage.IMMsgData.newBuilder().setFromUserId(90003).setToSessionId(70001).setMsgType(2)
                        .setDisplayType(1).setMsgData("第" + i + "条").setFromName("班主任").build());
            }
            // The row showing the 30th as its last message means all 30 reached the app.
            waitFor(() -> {
                View row = sessionRow(home, "会计初级备考群");
                return row != null && ((TextView) row.findViewById(ViewIds.session_last_message)).getText().toString().equals("第30条");
            });
        }
        Activity chat = openSession(home, "会计初级备考群");
        PullToRefreshListView list = chat.findViewById(ViewIds.chat_listView);
        // Pulls at most six times and stops once the no-more-records toast has appeared; each pull
        // loads older messages.
        for (int pulls = 0; pulls < 6 && !AppDriver.toastTexts().contains("没有更多记录了~"); pulls++) {
            pullDown(list);
            AppDriver.follow(chat);
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getRefreshableView().getAdapter().getCount(); i++) {
            Object row = list.getRefreshableView().getAdapter().getItem(i);
            if (row instanceof MessageEntity) shown.add(((MessageEntity) row).getContent());
        }
        // The seeded history must also be reached, so the pulls went back past the 30 new
        // messages.
        assertTrue(shown.toString(), shown.containsAll(List.of("老师好，我是小明", "欢迎大家入群")));
        // From the first numbered text, the next 30 rows must equal the sent list. If 第1条 sits at
        // index 2, rows 2 to 31 are compared. Math.min keeps subList in bounds, so a short tail
        // fails the equality instead of throwing, and so does any reordering within the shared
        // second.
        int first = shown.indexOf("第1条");
        assertEquals(shown.toString(), sent, shown.subList(first, Math.min(first + 30, shown.size())));
    }

    @Test
    public void onADeviceWithAMicrophoneTheGroupChatSendsAVoiceAndAPictureThatCannotBeReadFails() throws Exception {
        // Declares a microphone on the device, so the chat offers voice input.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        HomeActivity home = signedInMessagesTab();
        Activity chat = openSession(home, "会计初级备考群");
        // The voice switch is the first child of the input's first child; the hold-to-talk button
        // appears after it is clicked.
        SunRecordKeyboardView input = chat.findViewById(ViewIds.sun_ek_bar);
        // the voice switch, then two seconds on the hold-to-talk button
        ((ViewGroup) input.getChildAt(0)).getChildAt(0).performClick();
        // The hold-to-talk button is taken from the input bar after the switch.
        RecordingButton talk = input.getRecordBtn();
        // Touching down at (5, 5) starts the recording.
        talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        // the device's microphone fills the file the recorder was given
        Field recordFile = RecordingButton.class.getDeclaredField("recordFile");
        // The recorder's target file is read from RecordingButton's private recordFile.
        recordFile.setAccessible(true);
        // An AMR header is written so the file isn't empty when the recording stops.
        Files.write(((File) recordFile.get(talk)).toPath(), "#!AMR\n".getBytes());
        // Eight settles let time pass between touch down and up, so the recording has a length.
        for (int i = 0; i < 8; i++) {
            AppDriver.settle();
        }
        // Releasing sends the voice; the wait below looks for a stored type 5 message from 90001.
        talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor(() -> backend.filter("im_messages", "from_id", 90001).stream()
                .anyMatch(m -> m.optInt("message_type") == 5));
        // the voice is stored as long as the sender sees it
        String length = AppDriver.texts(chat).stream().filter(text -> text.endsWith("''")).findFirst().get();
        // The first stored voice message. Its message_data is JSON whose duration, followed by two
        // apostrophes, must equal the length the chat shows.
        JSONObject voice = backend.filter("im_messages", "message_type", 5).get(0);
        assertEquals(length, new JSONObject(voice.getString("message_data")).getInt("duration") + "''");
        // The shown length must not be zero.
        assertTrue(length, !length.equals("0''"));

        // a picture the album lists but that is gone: the decoder reads nothing, the upload fails
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // gone.png is never written, so the album lists a path with no file behind it.
        PhotoInfo gone = new PhotoInfo();
        gone.setPhotoPath(new File(app.getCacheDir(), "gone.png").getPath());
        // Queues what the album hands back, as in sendPhoto. The switch is clicked again next to
        // return to text input, where the add button follows the text field.
        GalleryFinal.pick(List.of(gone));
        ((ViewGroup) input.getChildAt(0)).getChildAt(0).performClick();
        ViewGroup bar = (ViewGroup) input.getEtChat().getParent();
        bar.getChildAt(bar.indexOfChild(input.getEtChat()) + 1).performClick();
        // Here the album grid sits in the input's third child, one later than in sendPhoto.
        GridView album = ((ZenvetiaAddPhotoView) ((ViewGroup) input.getChildAt(2)).getChildAt(1)).getGridView();
        album.performItemClick(album.getChildAt(0), 0, 0);
        // chat_failed_iv is the failed-send mark on a message row; shows() finds it anywhere on
        // screen.
        waitFor(() -> shows(chat.getWindow().getDecorView(), ViewIds.chat_failed_iv));
        // And no picture message reached the group.
        assertTrue(backend.filter("im_messages", "to_id", 70001).stream().noneMatch(m -> m.optInt("message_type") == 2));

        // opened again, the chat shows the voice as long as before
        chat.onBackPressed();
        AppDriver.follow(chat);
        // Reopened from the tab, the chat must show the voice with the same length as before.
        assertTrue(AppDriver.texts(openSession(home, "会计初级备考群")).contains(length));
    }

    /** The user scrolls the chat's list to its top and pulls it down. */
    private static void pullDown(PullToRefreshListView list) {
        // Selection 0 scrolls the list to its top, where a downward drag pulls to refresh.
        list.getRefreshableView().setSelection(0);
        AppDriver.settle();
        long now = SystemClock.uptimeMillis();
        // One gesture: down at y 10, a move every 60 px from 60 to 600, then up at 600, a drag of
        // 590 px. All events share one timestamp.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 600; y += 60) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    /** Whether a view of that id shows on the screen. */
    private static boolean shows(View view, int id) {
        // A view matches only if it has the id and isShown is true, which also requires every
        // ancestor to be visible.
        if (view.getId() == id && view.isShown()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), id)) {
                return true;
            }
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theConsultAndAfterSaleChatsShowTheirHistoryAndSendToTheirCounsellorAndTeacher() throws Exception {
        HomeActivity home = signedInMessagesTab();

        Activity consult = openSession(home, "课程顾问");
        // The counsellor's session must open SkynetChatActivity.
        assertTrue(consult instanceof SkynetChatActivity);
        assertTrue(AppDriver.texts(consult).toString(), AppDriver.texts(consult).contains("你好，我是你的课程顾问"));
        // drawn as a device draws it, the input bar's 表情 and 更多 (photos) buttons show
        ViewGroup bar = (ViewGroup) ((XhsEmoticonsKeyBoard) consult.findViewById(ViewIds.sun_ek_bar)).getEtChat().getParent();
        // Children 0 and 2 of the bar that holds the text field are the 表情 and 更多 buttons.
        for (View button : List.of(bar.getChildAt(0), bar.getChildAt(2))) {
            // Each button is drawn into an ARGB bitmap of its own size. The pixel at the
            // horizontal middle, a quarter of the way down, must not be 0 (fully transparent), so
            // the button draws something there.
            Bitmap drawn = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
            button.draw(new Canvas(drawn));
            assertTrue(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 4) != 0);
        }
        // the counsellor, signed in elsewhere, gets it as a consult message of the chance
        try (Socket counsellor = new Socket(InetAddress.getLoopbackAddress(), backend.imPort())) {
            send(counsellor, 1, 259, IMLogin.IMLoginReq.newBuilder().setUserName("90004").build());
            // Compared with 0 rather than a baseline: the wait only needs the counsellor's socket
            // to have logged in.
            waitFor(() -> backend.im().count("1/259 90004") > 0);
            // Started before typing, so the push can't be missed. It keeps service 12, command
            // 2817 packets, the consult data.
            List<byte[]> pushed = received(counsellor, 12, 2817);
            type(consult, "想了解会计初级的课程安排");
            waitFor(() -> !pushed.isEmpty());
            IMSkynet.IMSkynetConsultData got = IMSkynet.IMSkynetConsultData.parseFrom(CodedInputStream.newInstance(pushed.get(0)));
            // 8001 is the counsellor chat's chance id and 90001 is the student.
            assertEquals("想了解会计初级的课程安排 8001 90001", got.getContent() + " " + got.getChanceId() + " " + got.getFromId());
        }
        // The backend stores the message under order_id 8001.
        assertTrue(backend.filter("im_messages", "order_id", 8001).toString().contains("想了解会计初级的课程安排"));

        // Closes the consult chat before the tab opens the next session.
        consult.finish();
        Activity sale = openSession(home, "售后服务");
        assertTrue(sale instanceof AFTSaleActivity);
        assertTrue(AppDriver.texts(sale).toString(), AppDriver.texts(sale).contains("您好，售后客服为您服务"));
        // the after-sale teacher, signed in elsewhere, gets it as a consult message of the order
        try (Socket teacher = new Socket(InetAddress.getLoopbackAddress(), backend.imPort())) {
            send(teacher, 1, 259, IMLogin.IMLoginReq.newBuilder().setUserName("90005").build());
            waitFor(() -> backend.im().count("1/259 90005") > 0);
            // After-sale messages come as service 9, command 2049 consult packets; the reader is
            // started before typing.
            List<byte[]> pushed = received(teacher, 9, 2049);
            type(sale, "教材还没有收到");
            // (after any message held while the consult was queued)
            waitFor(() -> pushed.stream().anyMatch(body -> consultMessage(body).equals("教材还没有收到 3001 90001")));
        }
        // Stored under order_id 3001, the order this after-sale consult is about.
        assertTrue(backend.filter("im_messages", "order_id", 3001).toString().contains("教材还没有收到"));
    }

    @Test
    public void afterANewStartTheCounsellorsAndMyTeachersRowsAndChatsKeepTheStudentsQuestion() throws Exception {
        // each chat holds more than a page (20) of the counsellor's or the teacher's messages
        for (int i = 10; i < 31; i++) {
            // Ids 6910–6930 and 6960–6980: 21 messages per chat, one a minute, from the counsellor
            // under order 8001 and from the teacher under 8002.
            backend.table("im_messages").add(new JSONObject().put("message_id", 6900 + i).put("from_id", 90004).put("to_id", 90001).put("order_id", 8001)
                    .put("message_type", 1).put("message_data", "课程介绍 " + i).put("message_datetime", "2026-11-21 10:" + i + ":00:000").put("userNickname", "课程顾问"));
            backend.table("im_messages").add(new JSONObject().put("message_id", 6950 + i).put("from_id", 90002).put("to_id", 90001).put("order_id", 8002)
                    .put("message_type", 1).put("message_data", "课程介绍 " + i).put("message_datetime", "2026-11-21 10:" + i + ":00:000").put("userNickname", "王老师"));
        }
        // each session and the question the student asks in it
        String[][] questions = new String[][] {{"课程顾问", "我想报名会计初级，有优惠吗"}, {"我的老师", "王老师，第四章怎么学"}};
        HomeActivity home = signedInMessagesTab();
        for (String[] session : questions) {
            // Each chat is opened, the question typed and its storage waited for, then the chat is
            // closed.
            Activity consult = openSession(home, session[0]);
            type(consult, session[1]);
            waitFor(() -> !backend.filter("im_messages", "message_data", session[1]).isEmpty());
            consult.onBackPressed();
            AppDriver.follow(consult);
        }
        // a new start: the login hands on the counsellor's and the teacher's older messages again
        HomeActivity again = newStart();
        for (String[] session : questions) {
            // After the restart, each row's last message must still be the student's question, not
            // one of the older messages the login hands on.
            assertEquals(session[1], ((TextView) sessionRow(again, session[0]).findViewById(ViewIds.session_last_message)).getText().toString());
            Activity chat = openSession(again, session[0]);
            // The chat itself must also show the question.
            assertTrue(AppDriver.texts(chat).contains(session[1]));
            chat.onBackPressed();
            AppDriver.follow(chat);
        }
        // 我的 → 我的老师 opens the same chat
        ((HomeTabButton) ((ViewGroup) again.findViewById(R.id.layoutControlBar)).getChildAt(4)).getContentView().performClick();
        AppDriver.follow(again);
        again.findViewById(R.id.layout_teacher).performClick();
        // The mine tab's teacher row must open the same chat, showing the same question.
        assertTrue(AppDriver.texts(AppDriver.follow(again)).contains("王老师，第四章怎么学"));
        // Removes both questions and every seeded 课程介绍 message by pattern.
        backend.table("im_messages").removeIf(m -> m.optString("message_data").matches("我想报名会计初级，有优惠吗|王老师，第四章怎么学|课程介绍 \\d+"));
    }

    @Test
    public void whileTheOrdersConsultIsQueuedTheAfterSaleChatHoldsTheMessageAndSaysSo() throws Exception {
        // Sets order 3001 to type 1 with consultStatus 0; the chat should answer a message with
        // the queue notice. The finally block sets type 2 again.
        JSONObject order = backend.find("im_consult_orders", "order_id", 3001);
        order.put("type", 1).put("consultStatus", 0);
        try {
            HomeActivity home = signedInMessagesTab();
            Activity sale = openSession(home, "售后服务");
            type(sale, "发票什么时候开");
            waitFor(() -> AppDriver.texts(sale).contains("老师正在忙，请稍候，你的咨询已在排队中"));
            // The message is held: nothing is stored while the consult is queued.
            assertTrue(backend.filter("im_messages", "message_data", "发票什么时候开").isEmpty());
        } finally {
            order.put("type", 2).put("consultStatus", 0);
        }
    }

    /** A consult message pushed to its teacher, as "content orderId fromId". */
    private static String consultMessage(byte[] body) {
        try {
            // The checked IOException is wrapped so the method can be called inside a stream
            // predicate.
            IMConsult.IMConsultData data = IMConsult.IMConsultData.parseFrom(CodedInputStream.newInstance(body));
            return data.getContent() + " " + data.getOrderId() + " " + data.getFromId();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bodies of the packets of that service and command the socket receives from now on, as they come. */
    private static List<byte[]> received(Socket socket, int service, int command) {
        // CopyOnWriteArrayList because the reader thread appends while the test thread reads.
        List<byte[]> bodies = new java.util.concurrent.CopyOnWriteArrayList<>();
        new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // Reads frames until the socket closes. The read then throws and the thread ends.
                while (true) {
                    // The length counts the whole frame, header included.
                    int length = in.readInt();
                    in.readInt(); // version, flag
                    // Service id, then command id.
                    int[] ids = {in.readShort(), in.readShort()};
                    in.readInt(); // seq, reserved
                    // 16 header bytes have been read: length, version and flag, the two ids, and
                    // seq and reserved. A frame of length 40 therefore carries a 24-byte body.
                    byte[] body = new byte[length - 16];
                    in.readFully(body);
                    // Frames of other services or commands are still read in full and then
                    // dropped, which keeps the stream aligned on frame starts.
                    if (ids[0] == service && ids[1] == command) bodies.add(body);
                }
            } catch (java.io.IOException closed) {
                // the socket closed
            }
        }).start();
        return bodies;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theOwnerRowAndTheHeadTeachersCellInTheGroupDetailOpenHerProfileWhoseGreetingOpensTheChat() throws Exception {
        HomeActivity home = signedInMessagesTab();
        Activity chat = openSession(home, "会计初级备考群");
        chat.findViewById(ViewIds.headerRightImage).performClick();
        Activity detail = AppDriver.follow(chat);
        // drawn as a device draws it: one back control, the group's own toolbar's, and the group's
        // name apart from the header's member names (drawn without them, their place stays blank)
        assertNull(detail.findViewById(com.zenvetia.core.Ids.actionbarButtonBack));
        // app_bar is the header of the group detail page.
        View bar = detail.findViewById(ViewIds.app_bar);
        List<TextView> names = List.of(AppDriver.find(bar, "小明"), AppDriver.find(bar, "班主任"));
        // The member names are hidden while drawing, so their rectangles should show plain
        // background.
        names.forEach(name -> name.setVisibility(View.INVISIBLE));
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        for (TextView name : names) {
            int[] at = new int[2];
            name.getLocationInWindow(at);
            // Every pixel inside each name's window rectangle must equal the bar's bottom-left
            // pixel, taken as the background. Any other colour means something, such as the
            // group's name, is drawn there.
            for (int x = at[0]; x < at[0] + name.getWidth(); x++) {
                for (int y = at[1]; y < at[1] + name.getHeight(); y++) assertEquals(drawn.getPixel(0, drawn.getHeight() - 1), drawn.getPixel(x, y));
            }
            // Made visible again once its rectangle is checked.
            name.setVisibility(View.VISIBLE);
        }
        // the group's picture heads the page
        View picture = ((ViewGroup) ((ViewGroup) bar.findViewById(ViewIds.toolbar_layout)).getChildAt(0)).getChildAt(0);
        // The group picture is the first child of the toolbar layout's first child.
        assertTrue(AppDriver.decoded(List.of((com.facebook.drawee.view.SimpleDraweeView) picture)));
        // the owner's row opens her profile
        detail.findViewById(ViewIds.m_group_owner_intro_tv).performClick();
        Activity owner = AppDriver.follow(detail);
        assertTrue(AppDriver.texts(owner).toString(), AppDriver.texts(owner).contains("班主任"));
        // The profile must have loaded, with no network error toast.
        assertTrue(!AppDriver.toastTexts().contains("网络不可用，请检查网络设置"));
        // Finished, so the next follow from the detail page returns the profile the grid opens.
        owner.finish();
        GridView members = detail.findViewById(ViewIds.m_grid_view);
        // Found by the name's text, then walked up to the grid's direct child. That child's index
        // is the item position performItemClick takes.
        View cell = AppDriver.find(members, "班主任");
        while (cell.getParent() != members) cell = (View) cell.getParent();
        members.performItemClick(cell, members.indexOfChild(cell), 0);
        Activity profile = AppDriver.follow(detail);
        assertTrue(AppDriver.texts(profile).toString(), AppDriver.texts(profile).contains("班主任"));
        assertTrue(!AppDriver.toastTexts().contains("网络不可用，请检查网络设置"));

        profile.findViewById(R.id.hail_user).performClick();
        Activity hail = AppDriver.follow(profile);
        assertTrue(hail instanceof SingleChatActivity);
        waitFor(() -> AppDriver.texts(hail).contains("班主任"));
    }

    @Test
    public void theOwnerRenamesHimselfPublishesAnAnnouncementAndDissolvesHisGroup() throws Exception {
        // a study group 小明 runs, with his teacher in it
        backend.table("im_groups").add(new JSONObject().put("groupId", 70002).put("groupName", "自考英语学习小组")
                .put("groupType", 2).put("groupStatus", 1).put("ownerImId", 90001).put("memberCount", 2));
        // Member rows: 90001 with groupRole 1 (the owner) and 90002 with role 3. The session row
        // below makes the group appear on the messages tab.
        backend.table("im_group_members").add(new JSONObject().put("groupId", 70002).put("im_user_id", 90001).put("userNickname", "小明").put("groupRole", 1));
        backend.table("im_group_members").add(new JSONObject().put("groupId", 70002).put("im_user_id", 90002).put("userNickname", "王老师").put("groupRole", 3));
        backend.table("im_sessions").add(new JSONObject().put("im_id", 90001).put("im_peer_id", 70002).put("session_type", 2).put("session_name", "自考英语学习小组"));
        HomeActivity home = signedInMessagesTab();
        Activity chat = openSession(home, "自考英语学习小组");
        chat.findViewById(ViewIds.headerRightImage).performClick();
        Activity detail = AppDriver.follow(chat);
        assertTrue(detail instanceof GroupDetailActivity);

        // group_nick_rl opens a dialog for the user's nickname in this group.
        detail.findViewById(ViewIds.group_nick_rl).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.m_nick_edit)).setText("小明同学");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> AppDriver.toastTexts().contains("更新昵称成功!"));
        // Exactly one member row carries the new nickname.
        assertTrue(backend.filter("im_group_members", "userNickname", "小明同学").size() == 1);

        detail.findViewById(ViewIds.group_bulletin_rl).performClick();
        Activity bulletin = AppDriver.follow(detail);
        ((EditText) bulletin.findViewById(ViewIds.bulletin_content_et)).setText("每周六晚八点一起背单词");
        bulletin.findViewById(ViewIds.bulletin_publish_btn).performClick();
        waitFor(() -> AppDriver.toastTexts().contains("公告已发布"));
        // Exactly one notice row holds the published text.
        assertTrue(backend.filter("im_group_notices", "announce_data", "每周六晚八点一起背单词").size() == 1);

        // delete_btn asks for confirmation, and the base dialog's positive button confirms it.
        detail.findViewById(ViewIds.delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.zenvetia.core.Ids.base_dialog_positive).performClick();
        waitFor(() -> AppDriver.toastTexts().contains("群已解散成功"));
        // Both the group and its session row are removed.
        assertTrue(backend.filter("im_groups", "groupId", 70002).isEmpty());
        assertTrue(backend.filter("im_sessions", "im_peer_id", 70002).isEmpty());
    }

    @Test
    public void theSingleChatDetailPutsThePeerOnTheBlacklistAndShowsItAgain() throws Exception {
        // Signed in and launched without opening the messages tab; only the IM login is waited
        // for.
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"));
        AppDriver.launch();
        waitFor(() -> backend.im().count("1/259 90001") > logins);
        // The detail page is opened directly with the peer's IM id and user id.
        Intent intent = new Intent(app, SingleDetailActivity.class).putExtra("peer_im_id", 90002).putExtra("peer_user_id", 10002);

        Activity detail = AppDriver.open(SingleDetailActivity.class, intent);
        detail.findViewById(ViewIds.m_blacklist_sb).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.zenvetia.core.Ids.base_dialog_positive).performClick();
        // Backend state 2 for peer 90002 is what turning the switch on and confirming must store.
        waitFor(() -> backend.filter("im_single_states", "peer_id", 90002).toString().contains("\"state\":2"));

        // A new instance reads the state back, and its switch must come up checked.
        Activity again = AppDriver.open(SingleDetailActivity.class, intent);
        waitFor(() -> ((CompoundButton) again.findViewById(ViewIds.m_blacklist_sb)).isChecked());
    }

    @Test
    public void aGroupFilesRowOpensItsDownloadWhichPausesAndResumesToTheWholeFile() throws Exception {
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"));
        // the file, its 200 KB served slowly
        JSONObject file = backend.find("files", "linkUrl", "/files/chapter3.pdf");
        // The seeded data is kept so the finally block can restore it.
        String seeded = file.getString("data");
        StringBuilder pdf = new StringBuilder();
        // Entries of eight characters, a seven-digit number and a space, until the text reaches
        // 204800 characters. That is 25600 entries, exactly 200 KB, and every entry differs, so a
        // wrong resume offset shows up in the byte compare.
        for (int i = 0; pdf.length() < 204800; i++) pdf.append(String.format("%07d ", i));
        file.put("data", pdf.toString());
        // The finally block sets pace back to 0 for the tests after this one.
        backend.pace = 100;
        try {
            // The files page is opened for group 70001, passed as a long extra.
            Activity files = AppDriver.open(GroupFileActivity.class, new Intent(app, GroupFileActivity.class).putExtra("groupId", 70001L));
            assertTrue(AppDriver.texts(files).toString(), AppDriver.texts(files).contains("第三章讲义.pdf"));

            files.findViewById(ViewIds.file_item_layout).performClick();
            Activity download = AppDriver.follow(files);

            assertTrue(download instanceof ChatFileDownloadActivity);
            assertTrue(AppDriver.texts(download).toString(), AppDriver.texts(download).contains("第三章讲义.pdf"));
            View control = download.findViewById(ViewIds.file_down_status_img);
            assertNotNull(control.getBackground());   // its pause control, from the start
            // The screen starts DownloadService; runDownloadService runs its intent on this
            // thread.
            runDownloadService();
            waitFor(() -> ((android.widget.ProgressBar) download.findViewById(ViewIds.file_down_progress)).getProgress() > 0);
            // a tap pauses it: saved where it stopped, and the page says so
            control.performClick();
            runDownloadService();
            waitFor(() -> AppDriver.texts(download).stream().anyMatch(text -> text.startsWith("已暂停下载(")));
            // 继续 (taps count two seconds apart) fetches the rest from there
            Thread.sleep(2000);
            // The same control, tapped two seconds later, resumes the download.
            control.performClick();
            runDownloadService();
            waitFor(() -> AppDriver.texts(download).contains("下载完成 200KB"));
            // The download index in the local database records where the file was saved.
            String saved = new com.zenvetia.core.greendao.dao.DownloadIndexDaoUtil(app).getAllEntities().get(0).getDir();
            assertTrue(saved, saved.endsWith("第三章讲义.pdf"));
            // The saved bytes must equal the whole generated text, so the resumed part joined the
            // first at the right offset.
            assertEquals(pdf.toString(), new String(Files.readAllBytes(new File(saved).toPath())));
            // a tap on the finished file opens it in a reader, which reads it through the app's provider
            ComponentName reader = new ComponentName("com.example.reader", "com.example.reader.ViewActivity");
            // A reader activity registered for ACTION_VIEW of application/pdf, so the view intent
            // has somewhere to go.
            IntentFilter pdfs = new IntentFilter(Intent.ACTION_VIEW);
            pdfs.addCategory(Intent.CATEGORY_DEFAULT);
            pdfs.addDataType("application/pdf");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(reader);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(reader, pdfs);
            // Waits again past the two seconds between taps.
            Thread.sleep(2000);
            control.performClick();
            // The started intent's data must be a content URI, and reading it through the content
            // resolver must return the full file.
            Uri opened = shadowOf(download).getNextStartedActivity().getData();
            assertEquals("content", opened.getScheme());
            try (java.io.InputStream in = app.getContentResolver().openInputStream(opened)) {
                assertEquals(pdf.toString(), new String(in.readAllBytes()));
            }
        } finally {
            backend.pace = 0;
            file.put("data", seeded);
        }
    }

    @Test
    public void aGroupFileWhoseLinkHasNoExtensionOpensItsDownload() throws Exception {
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"));
        // Message 5980 is the seeded group-file message; its link loses the .pdf.
        JSONObject message = backend.find("im_messages", "message_id", 5980);
        String seeded = message.getString("message_data");
        message.put("message_data", seeded.replace("files/chapter3.pdf", "files/chapter3"));
        try {
            Activity files = AppDriver.open(GroupFileActivity.class, new Intent(app, GroupFileActivity.class).putExtra("groupId", 70001L));
            files.findViewById(ViewIds.file_item_layout).performClick();
            Activity download = AppDriver.follow(files);
            // The download page must still name the file with .pdf, though its link no longer has
            // the extension.
            assertTrue(AppDriver.texts(download).toString(), AppDriver.texts(download).contains("第三章讲义.pdf"));
        } finally {
            message.put("message_data", seeded);
        }
    }

    /** The device runs the download service the screen started last. */
    private static void runDownloadService() {
        Intent started;
        // Takes started services in order, skipping others until DownloadService's intent. A
        // missing one leaves started null and fails the test.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!DownloadService.class.getName().equals(started.getComponent().getClassName()));
        // buildIntentService runs the intent's work directly on the test thread.
        Robolectric.buildIntentService(DownloadService.class, started).create().handleIntent();
    }

    @Test
    public void aFileHomeworkMistakesBookAndRankListTheHeadTeacherSendsToTheGroupShowInItsRowAsTheirLabels() throws Exception {
        HomeActivity home = signedInMessagesTab();
        // Each entry holds a display type, its JSON payload, and the label the session row must
        // show: 4 is a file, 64 homework, 65 a mistakes book, 70 a rank list.
        String[][] sent = {{"4", "{\"fileName\":\"第五章讲义.pdf\",\"fileSize\":102400,\"fileUrl\":\"files/chapter5.pdf\"}", "老师上传了新文件"},
                {"64", "{\"paperName\":\"第五章 练习\"}", "老师布置了新作业"},
                {"65", "{\"paperName\":\"第五章 错题本\"}", "老师发布了错题本"},
                {"70", "{\"rankCount\":10,\"title\":\"第五章 学习时长榜\"}", "点击查看本群最新排行"}};
        try (Socket headTeacher = new Socket(InetAddress.getLoopbackAddress(), backend.imPort())) {
            send(headTeacher, 1, 259, IMLogin.IMLoginReq.newBuilder().setUserName("90003").build());
            for (String[] message : sent) {
                send(headTeacher, 3, 769, IMMessage.IMMsgData.newBuilder().setFromUserId(90003).setToSessionId(70001).setMsgType(2)
                        .setDisplayType(Integer.parseInt(message[0])).setMsgData(message[1]).setFromName("班主任").build());
                // Each label is waited for before the next message is sent, so every type's label
                // is checked in turn.
                waitFor(() -> {
                    View row = sessionRow(home, "会计初级备考群");
                    return row != null && ((TextView) row.findViewById(ViewIds.session_last_message)).getText().toString().equals(message[2]);
                });
            }
        } finally {
            // Removes every message whose text contains 第五章, whether or not the asserts passed.
            backend.table("im_messages").removeIf(m -> m.optString("message_data").contains("第五章"));
        }
    }

    /** Taps the session of that name in the messages tab and follows to the chat it opens. */
    private static Activity openSession(HomeActivity home, String name) {
        View row = sessionRow(home, name);
        // With no row of that name, the home activity itself is returned and the caller's next
        // check fails.
        if (row == null) {
            return home;
        }
        row.performClick();
        return AppDriver.follow(home);
    }

    /** The row of the session of that name in the messages tab, scrolled into view. */
    private static View sessionRow(HomeActivity home, String name) {
        RecyclerView sessions = home.findViewById(ViewIds.home_message_sessions);
        // Scrolls to each adapter position and scans the laid-out children, because a RecyclerView
        // only lays out the rows in view. The first matching row found is returned.
        for (int position = 0; position < sessions.getAdapter().getItemCount(); position++) {
            sessions.scrollToPosition(position);
            AppDriver.settle();
            for (int i = 0; i < sessions.getChildCount(); i++) {
                if (((TextView) sessions.getChildAt(i).findViewById(ViewIds.session_name)).getText().toString().equals(name)) {
                    return sessions.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** A photo, 40 by 30: the add button, the album cell, and the photo the user picks there. */
    private void sendPhoto(Activity chat) throws Exception {
        File photo = new File(app.getCacheDir(), "homework.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40 by 30 ARGB bitmap, compressed to PNG at quality 100 in the cache dir.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoInfo picked = new PhotoInfo();
        picked.setPhotoPath(photo.getPath());
        // GalleryFinal.pick queues what the album hands back when it is opened.
        GalleryFinal.pick(List.of(picked));
        XhsEmoticonsKeyBoard input = chat.findViewById(ViewIds.sun_ek_bar);
        ViewGroup bar = (ViewGroup) input.getEtChat().getParent();
        // The add button is the view right after the text field in the bar.
        bar.getChildAt(bar.indexOfChild(input.getEtChat()) + 1).performClick();
        GridView album = ((ZenvetiaAddPhotoView) ((ViewGroup) input.getChildAt(1)).getChildAt(1)).getGridView();
        // Tapping the album's first cell picks the queued photo and sends it.
        album.performItemClick(album.getChildAt(0), 0, 0);
    }

    private static void type(Activity chat, String text) {
        XhsEmoticonsKeyBoard input = chat.findViewById(ViewIds.sun_ek_bar);
        input.getEtChat().setText(text);
        // The send button sends the field's text.
        input.getBtnSend().performClick();
    }

    /** One packet as the IM client frames it: the 16-byte header, then the message. */
    private static void send(Socket socket, int service, int command, com.google.protobuf.GeneratedMessageLite message) throws Exception {
        DataBuffer packet = new DataBuffer();
        Header header = new DefaultHeader(service, command);
        // The header's length counts header and body. With Header.SIZE 16 and a 24-byte message it
        // is 40, and exactly that many bytes are written.
        header.setLength(Header.SIZE + message.getSerializedSize());
        header.encode(packet);
        packet.writeBytes(message.toByteArray());
        // The buffer's backing array can be longer than the packet, so only the header's length of
        // bytes goes to the socket.
        socket.getOutputStream().write(packet.getOrignalBuffer().array(), 0, header.getLength());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the avatars decoded
    public void theAtListOfAGroupChatShowsEachMembersAvatar() throws Exception {
        Activity chat = openSession(signedInMessagesTab(), "会计初级备考群");
        ((XhsEmoticonsKeyBoard) chat.findViewById(ViewIds.sun_ek_bar)).getEtChat().setText("@");
        // Typing @ in the field opens the member picker, reached by following from the chat.
        RecyclerView rows = AppDriver.follow(chat).findViewById(ViewIds.m_recyclerView);
        // Every laid-out row's avatar must hold a decoded image.
        waitFor(() -> rows.getChildCount() > 0 && java.util.stream.IntStream.range(0, rows.getChildCount()).allMatch(i ->
                ((com.facebook.drawee.view.SimpleDraweeView) rows.getChildAt(i).findViewById(ViewIds.user_avatar)).getHierarchy().hasImage()));
    }
}
