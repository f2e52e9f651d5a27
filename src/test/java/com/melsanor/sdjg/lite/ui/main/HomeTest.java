/*
 * Exercises HomeActivity for logged-in user 10001 with the guide already marked shown. It covers
 * student detection from a seeded course package, tab switching and the mine tab, and the messages
 * tab's double tap, unread badge and notice dot. It also covers the live button's picture,
 * settings through to about-us and logout, the QA screen's switches and the advisor dialog. Home
 * opens through AppDriver.open, and later screens are reached with AppDriver.follow, which the
 * tests expect to return home itself when a tap opens nothing new.
 */
package com.melsanor.sdjg.lite.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.backend.BackendServer;
import com.zenvetia.bbs.home.HomeTabButton;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CoreSettings;
import com.zenvetia.core.utils.UserUtils;
import com.melsanor.sdjg.lite.AppDriver;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.setting.AboutUsActivity;
import com.melsanor.sdjg.lite.util.qastatistics.QaStatisticsService;
import com.zenvetia.router.messageservice.UnReadMessageCountService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private BackendServer backend;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.backend();
        AppDriver.resetRouter();
        UserUtils.markGuideShown(app);
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"));
    }

    private HomeActivity openHome() {
        // Opens home from an explicit intent, so the launch screen and its redirects are not
        // involved.
        return (HomeActivity) AppDriver.open(HomeActivity.class, new Intent(app, HomeActivity.class));
    }

    /** Home for a user with no community messages (whose count the tab would add), once the message module reports its count. */
    private HomeActivity openHomeWhereTheMessageModuleReports(int count, boolean notices) throws Exception {
        UserUtils.saveLoginInfo(app, new JSONObject().put("userId", "2001"));
        HomeActivity home = openHome();
        // The count is pushed through the router's UnReadMessageCountService after home is up,
        // then settled so the tab can show it.
        ARouter.getInstance().navigation(UnReadMessageCountService.class).updateCount(count, notices);
        AppDriver.settle();
        return home;
    }

    /** A tab's button in the bar, left to right: home, learn, (the live button), messages, mine. */
    private static HomeTabButton tabButton(HomeActivity home, int tab) {
        // The live button sits between learn and messages in controlTabLayout. Tabs 0 and 1 are
        // children 0 and 1, and higher tabs skip the button: messages (2) is child 3 and mine (3)
        // is child 4.
        return (HomeTabButton) home.controlTabLayout.getChildAt(tab < 2 ? tab : tab + 1);
    }

    @Test
    public void aUserWithACourseIsTakenForAStudentOnceHomeLoads() throws Exception {
        openHome();                                // 10001 is seeded with a course package
        assertTrue(AccountUtils.isStudent(app));
    }

    @Test
    public void tappingATabButtonStaysOnThatTabAndTheMineTabShowsTheUser() {
        HomeActivity home = openHome();
        ViewPager pager = home.findViewById(R.id.homeViewPager);
        // The order 1, 2, 3, 0, 3 visits every tab, returns to the first and repeats mine. After
        // each tap the pager item must equal the tab number and follow must return home.
        for (int tab : new int[]{1, 2, 3, 0, 3}) {
            tabButton(home, tab).getContentView().performClick();
            assertSame(home, AppDriver.follow(home));
            assertEquals(tab, pager.getCurrentItem());
        }
        assertEquals("学员小禾", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void doubleTappingTheMessagesTabReachesTheMessageModule() {
        HomeActivity home = openHome();
        View messages = tabButton(home, 2).getContentView();
        // This first click selects the messages tab; the two touch pairs after it make the double
        // tap.
        messages.performClick();
        AppDriver.follow(home);
        long now = SystemClock.uptimeMillis();
        // Two down/up pairs at (10,10), 120 ms apart and each held 50 ms. Both events of a pair
        // share the down time at.
        for (long at : new long[]{now, now + 120}) {
            messages.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
            messages.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }

        assertSame(home, AppDriver.follow(home));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.homeViewPager)).getCurrentItem());
    }

    @Test
    public void theUnreadCountTheMessageModuleReportsShowsOnTheMessagesTab() throws Exception {
        HomeActivity home = openHomeWhereTheMessageModuleReports(3, false);

        TextView badge = tabButton(home, 2).getBinding().tvAttention;
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void theNoticeDotOnTheMessagesTabLeavesTheTabBarABarUnderHome() throws Exception {
        // the message module reports system notices and no count: the tab shows its dot
        HomeActivity home = openHomeWhereTheMessageModuleReports(0, true);

        assertEquals(View.VISIBLE, tabButton(home, 2).getBinding().viewNotice.getVisibility());
        android.graphics.Rect shown = new android.graphics.Rect();
        // The home tab's title must still have a visible area, and the pager must be more than
        // three bars tall, so the dot cannot have stretched the bar.
        assertTrue(tabButton(home, 0).getBinding().tvTitle.getGlobalVisibleRect(shown) && shown.height() > 0);
        assertTrue(home.findViewById(R.id.homeViewPager).getHeight() > 3 * home.controlTabLayout.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLiveButtonInTheMiddleOfTheTabBarShowsItsPlaceholderPicture() {
        View live = openHome().findViewById(R.id.iv_live_home_live);
        // Draws the view into an ARGB_8888 bitmap of its own size. In NATIVE graphics mode the
        // pixels are really rendered, so a non-zero alpha at the centre means the placeholder was
        // painted.
        Bitmap drawn = Bitmap.createBitmap(live.getWidth(), live.getHeight(), Bitmap.Config.ARGB_8888);
        live.draw(new Canvas(drawn));

        assertTrue(Color.alpha(drawn.getPixel(live.getWidth() / 2, live.getHeight() / 2)) > 0);
    }

    @Test
    public void theSettingsLeadToAboutUsAndLogOut() {
        HomeActivity home = openHome();
        tabButton(home, 3).getContentView().performClick();
        AppDriver.follow(home);
        home.findViewById(R.id.layout_setting).performClick();
        Activity settings = AppDriver.follow(home);
        assertTrue(AppDriver.texts(settings).containsAll(Arrays.asList("设置", "关于我们", "退出登录")));

        settings.findViewById(R.id.layout_about_us).performClick();
        Activity about = AppDriver.follow(settings);
        assertTrue(about instanceof AboutUsActivity);
        assertTrue(AppDriver.texts(about).contains("关于我们"));

        settings.findViewById(R.id.btn_logout).performClick();
        AppDriver.follow(settings);
        assertTrue(settings.isFinishing());
        assertFalse(UserUtils.isLogin(app));
    }

    @Test
    public void theQaScreensSwitchesStoreWhatTheyShowAndQaStatisticsStartsItsService() {
        CoreSettings.get().setBuildType("qa");           // a QA build, whose mine tab has 测试
        HomeActivity home = openHome();
        tabButton(home, 3).getContentView().performClick();
        AppDriver.follow(home);
        home.findViewById(R.id.layout_test).performClick();
        Activity qa = AppDriver.follow(home);
        CompoundButton encrypt = qa.findViewById(R.id.activity_test_btn_encrypt);
        CompoundButton questions = qa.findViewById(R.id.activity_test_question_encrypt);
        CompoundButton statistics = qa.findViewById(R.id.activity_test_btn_statistics);
        // Each switch is clicked once, flipping its starting state. The assertions below expect
        // both encryptions to start on and statistics to start off.
        for (CompoundButton each : Arrays.asList(encrypt, questions, statistics)) {
            each.performClick();
        }

        // the encryptions (on at first) turned off, QA统计 on: each stored as shown, its service started
        assertEquals(Arrays.asList(false, false, true), Arrays.asList(encrypt.isChecked(), questions.isChecked(), statistics.isChecked()));
        assertEquals(Arrays.asList(false, false, true),
                Arrays.asList(UserUtils.isEncryptEnabled(app), UserUtils.isQuestionEncryptEnabled(app), UserUtils.isStatisticsEnabled(app)));
        // Searches every service started on the application for QaStatisticsService by its
        // component class name.
        assertTrue(shadowOf((Application) app).getAllStartedServices().stream()
                .anyMatch(started -> QaStatisticsService.class.getName().equals(started.getComponent().getClassName())));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the picture decoded
    public void theAdvisorDialogShowsThePictureOfTheActivityTheBackendServes() throws Exception {
        HomeActivity home = openHome();           // the seeded 新人礼包

        // The dialog is looked up on the android.app FragmentManager, not the support one, under
        // an empty tag.
        android.app.Fragment dialog = home.getFragmentManager().findFragmentByTag("");
        assertTrue(dialog instanceof com.melsanor.sdjg.lite.ui.homepage.HomeAdvisorDialog);
        com.facebook.drawee.view.SimpleDraweeView picture = dialog.getView().findViewById(R.id.dialog_home_advisor_image);
        assertTrue(AppDriver.decoded(java.util.List.of(picture)));     // fetched and decoded
    }
}
