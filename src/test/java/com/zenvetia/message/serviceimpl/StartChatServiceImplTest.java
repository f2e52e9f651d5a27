/*
 * Checks that the routed start-chat service, asked to open a chat with a user whose IM id is
 * empty, stays on the current screen and shows the failure toast. Setup signs in user 10001,
 * resets the router and opens a plain activity as the starting point.
 */
package com.zenvetia.message.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.router.messageservice.StartChatService;
import com.melsanor.sdjg.lite.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start-chat service a user's profile page calls: a user with no IM id gets a toast (the chat
 * it opens otherwise: ChatTest).
 */
@RunWith(RobolectricTestRunner.class)
public class StartChatServiceImplTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Activity start;
    private StartChatService service;

    @Before
    public void setUp() throws Exception {
        UserUtils.markGuideShown(app);
        UserUtils.saveLoginInfo(app, AppDriver.backend().find("users", "userId", "10001"));
        AppDriver.resetRouter();
        start = Robolectric.buildActivity(Activity.class).setup().get();
        // The service is looked up through its route path, so the test exercises the same
        // registration that callers use.
        service = (StartChatService) ARouter.getInstance().build("/message/StartChatServiceImpl").navigation();
    }

    @Test
    public void aUserWithoutAnImIdIsReported() {
        // The IM id passed is an empty string, which is the case that must produce the toast
        // rather than open a chat.
        service.startChat(99999, "", ChatType.SINGLE.ordinal());
        Activity top = AppDriver.follow(start);

        // The top activity is still the starting one, so no chat screen opened.
        assertEquals(start, top);
        assertTrue(AppDriver.toastTexts().toString(), AppDriver.toastTexts().contains("发起聊天失败，请重试"));
    }
}
