package com.zenvetia.message.ui.chat.sungroup;

import com.melsanor.sdjg.lite.AppDriver;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.LifecycleHandler;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.message.MessageModuleManager;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * A group chat opened from the message tab (UserNavigator.openChat's extras) loads the group's
 * members and history from the backend stand-in and shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupChatActivityTest {
    private final BackendServer server = new BackendServer();

    @After
    public void stopServer() {
        System.clearProperty(NetEnv.API_PROPERTY);
        OkHttpUtils.initClient(null);
        server.stop();
    }

    @Test
    public void theGroupChatShowsTheHistoryTheBackendServes() throws Exception {
        System.setProperty(NetEnv.API_PROPERTY, server.start() + "/");
        OkHttpUtils.initClient(new OkHttpClient());
        Application app = RuntimeEnvironment.getApplication();
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build());
        AppDriver.saveImId("90001");
        new MessageModuleManager().initWithParams(app, Collections.singletonMap("lifecycleHandlerInstance", new LifecycleHandler()));

        // the group's session as the message tab hands it on: its newest message and time
        SessionEntity session = new SessionEntity();
        session.setSessionId(70001);
        session.setSessionType(ChatType.GROUP.ordinal());
        session.setMessageId(6001);
        session.setLastMessageTime("2026-11-30 20:00:00:000");
        Intent intent = new Intent(app, GroupChatActivity.class).putExtra("mSessionEntity", session).putExtra("mIsFrom", 1);
        GroupChatActivity activity = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        for (int i = 0; i < 60 && (!server.calls().contains("/im/msg/groupHistory")
                || OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = texts(activity.getWindow().getDecorView());
        // the group's three messages, oldest first, the sender named by the member list
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("第三章 会计要素练习", "老师好，我是小明", "班主任", "欢迎大家入群")));
        assertTrue(texts.toString(), texts.indexOf("老师好，我是小明") < texts.indexOf("欢迎大家入群"));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
