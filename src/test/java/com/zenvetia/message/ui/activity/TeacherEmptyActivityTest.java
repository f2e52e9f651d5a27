/*
 * Drives the "my teacher" entry from the home screen's mine tab and checks the three outcomes. A
 * user without a course reaches the empty page. A user with a course whose IM client is offline
 * stays on home and sees the offline toast. A signed-in IM user reaches the chat with their
 * teacher. Setup logs the IM client out and signs in user 10001, so each test begins offline
 * unless it signs in itself.
 */
package com.zenvetia.message.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.melsanor.internal.imsdk.imservice.manager.IMLoginManager;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.ui.chat.skynetconsult.SkynetChatActivity;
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

@RunWith(RobolectricTestRunner.class)
public class TeacherEmptyActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // the IM client is one per process: an earlier test's session ends as a logout would
        IMLoginManager.instance().logOut();
        BackendServer backend = AppDriver.backend();
        AppDriver.resetRouter();
        UserUtils.markGuideShown(app);
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"));
    }

    private Activity tapMyTeacher() {
        HomeActivity home = (HomeActivity) AppDriver.open(HomeActivity.class, new Intent(app, HomeActivity.class));
        // the mine tab's button
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(4)).getChildAt(0).performClick();
        AppDriver.follow(home);
        // The teacher row is tapped on the home activity after the mine tab is showing, and the
        // resulting screen is returned.
        home.findViewById(R.id.layout_teacher).performClick();
        return AppDriver.follow(home);
    }

    @Test
    public void myTeacherShowsTheEmptyPageToAUserWithoutACourse() throws Exception {
        // Replacing the login with a bare user 2001 gives a user with no course.
        UserUtils.saveLoginInfo(app, new JSONObject().put("userId", "2001"));
        Activity page = tapMyTeacher();

        assertTrue(page instanceof TeacherEmptyActivity);
        assertTrue(AppDriver.texts(page).containsAll(Arrays.asList("我的老师", app.getString(R.string.txt_no_consults_tips))));
    }

    @Test
    public void aUserWithACourseHasATeacherAndIsToldWhenTheChatIsNotConnected() {
        // Home stays on top, so the offline check stops the navigation.
        assertTrue(tapMyTeacher() instanceof HomeActivity);
        assertTrue(AppDriver.toastTexts().contains(app.getString(R.string.txt_im_offline_tip)));
    }

    @Test
    public void aUserWithACourseSignedInToTheChatOpensTheChatWithTheirTeacher() {
        AppDriver.launch();
        // Settles the app at most 80 times while waiting for the IM client to come online.
        for (int i = 0; i < 80 && !SimpleImManager.getInstance().isOnline(); i++) AppDriver.settle();
        Activity chat = tapMyTeacher();

        assertTrue(chat instanceof SkynetChatActivity);
        assertTrue(AppDriver.texts(chat).toString(), AppDriver.texts(chat).contains("你好，我是王老师，学习上的问题随时问我"));
        // Logging out here ends the session, so the next test starts from an offline IM client.
        IMLoginManager.instance().logOut();
    }
}
