/*
 * Opens the home screen on its message tab, taps the system-notice header and checks the notice
 * centre that AppDriver.follow lands on. One test lists the system notices the backend serves,
 * newest first, without those of other kinds. The other test temporarily removes every system
 * notice from the backend table to reach the empty state. Setup signs in user 10001 and stores IM
 * id 90001 before each test.
 */
package com.zenvetia.message.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.utils.UserUtils;
import com.melsanor.sdjg.lite.AppDriver;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.main.HomeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The notice centre, opened from the system notice row of the home screen's message tab, lists the
 * notices the backend serves.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNotifyHomeActivityTest {
    private BackendServer backend;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.backend();
        AppDriver.resetRouter();
        UserUtils.markGuideShown(app);
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"));
        AppDriver.saveImId("90001");
    }

    private Activity openNoticeCentre() {
        // the home screen at its message tab, as UserNavigator opens it
        Activity home = AppDriver.open(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("goto_home_index", 2));
        home.findViewById(R.id.header_system).performClick();
        return AppDriver.follow(home);
    }

    @Test
    public void theSystemRowOpensTheSystemNoticesNewestFirst() {
        Activity centre = openNoticeCentre();

        assertTrue(centre instanceof MessageNotifyHomeActivity);
        List<String> texts = AppDriver.texts(centre);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("系统通知", "App新版本上线", "新版本支持离线下载课程，快来体验吧",
                "恭喜获得学习勋章")));
        // The newer notice's text comes before the older one's, which shows the order.
        assertTrue(texts.indexOf("App新版本上线") < texts.indexOf("恭喜获得学习勋章"));
        // the other tabs' notices are not among them
        assertFalse(texts.contains("双十二课程优惠"));
    }

    @Test
    public void aKindWithNoNoticesShowsTheEmptyState() {
        // Notices with notifyType 3 are the system kind; removing every one of them leaves that
        // tab with nothing to show.
        List<JSONObject> system = backend.filter("im_notify_items", "notifyType", 3);
        backend.table("im_notify_items").removeAll(system);
        try {
            List<String> texts = AppDriver.texts(openNoticeCentre());
            assertTrue(texts.toString(), texts.contains("暂时还没有官方通知给您的消息哦"));
            assertFalse(texts.contains("恭喜获得学习勋章"));
        } finally {
            // The rows go back into the shared backend table even if an assertion fails, so later
            // tests still see them.
            backend.table("im_notify_items").addAll(system);
        }
    }
}
