/*
 * Loads the message tab from a local BackendServer and checks the sessions and notices it shows.
 * The API address is set through a system property, a fresh OkHttp client is installed and the
 * message module is initialised, all before HomeMessageFragment is added to a bare activity. The
 * test then runs the main looper until the requests settle and reads the visible text. stopServer
 * undoes the property, the client and the server after each test.
 */
package com.zenvetia.message.ui.fragment;

import com.melsanor.sdjg.lite.AppDriver;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.LifecycleHandler;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.message.MessageModuleManager;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The message tab as HomeActivity shows it, in the app (BaseApplication initialises the module and
 * the router), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMessageFragmentTest {
    private final BackendServer server = new BackendServer();

    @After
    public void stopServer() {
        System.clearProperty(NetEnv.API_PROPERTY);
        OkHttpUtils.initClient(null);
        server.stop();
    }

    @Test
    public void theTabShowsTheSessionsAndNoticesTheBackendServes() throws Exception {
        // Set before the module starts so its requests go to this server; a slash is appended to
        // the address start() returns.
        System.setProperty(NetEnv.API_PROPERTY, server.start() + "/");
        // The loop below waits on this client's dispatcher, so it must be the one OkHttpUtils
        // uses.
        OkHttpUtils.initClient(new OkHttpClient());
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.saveImId("90001");
        new MessageModuleManager().initWithParams(app, Collections.singletonMap("lifecycleHandlerInstance", new LifecycleHandler()));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeMessageFragment fragment = new HomeMessageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // && binds before ||, so this waits up to 40 rounds for two server calls but keeps going
        // past 40 while any call is still running. Each round sleeps so OkHttp's threads can
        // finish, then runs the callbacks they posted.
        for (int i = 0; i < 40 && server.calls().size() < 2 || OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Runs whatever the last round queued, so the views are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = texts(fragment.requireView());
        // the sessions, newest first, each with its newest message; the newest notice of each type
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("王老师", "明晚八点直播答疑", "会计初级备考群",
                "欢迎大家入群", "你的课程已更新", "王同学赞了你的评论", "阿敏 评论了你：多做历年真题")));
        // texts keeps view-tree order, so a lower index means the session sits higher in the list.
        assertTrue(texts.indexOf("王老师") < texts.indexOf("会计初级备考群"));
    }

    /**
     * Depth-first walk that skips a view that is not VISIBLE together with all its children, so
     * hidden rows add no text.
     */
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
