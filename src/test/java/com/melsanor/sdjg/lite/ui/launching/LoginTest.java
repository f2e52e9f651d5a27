/*
 * Covers the login paths: phone plus SMS code, WeChat login with a bound or an unbound code, a
 * cancelled WeChat authorization, a wrong code, a malformed phone, guest mode and the one-click
 * fallback. Helpers type a phone into a fresh login page and follow it to the code page. Others
 * read the last code the backend recorded for a phone, or post the WeChat SDK's result on EventBus
 * to a freshly built login page. Login state is kept through UserUtils on the shared application,
 * so tests that need a logged-out start clear it themselves.
 */
package com.melsanor.sdjg.lite.ui.launching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.utils.UserUtils;
import com.melsanor.sdjg.lite.AppDriver;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.main.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendServer backend;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.backend();
        AppDriver.resetRouter();
    }

    /**
     * The cast holds only if follow reaches VerificationCodeActivity. A phone the page refuses
     * therefore fails here with a ClassCastException.
     */
    private VerificationCodeActivity askForCode(String phone) {
        FreeLoginActivity login = Robolectric.buildActivity(FreeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.btn_sms_code).performClick();
        return (VerificationCodeActivity) AppDriver.follow(login);
    }

    /**
     * Takes the last smsCodes row for that mobile, because a phone that asked more than once has
     * several rows. An empty list throws at get(-1).
     */
    private String lastCodeSentTo(String phone) throws Exception {
        List<JSONObject> sent = backend.filter("smsCodes", "mobile", phone);
        return sent.get(sent.size() - 1).getString("code");
    }

    @Test
    public void aPhoneAndItsCodeLogInAndReachHome() throws Exception {
        VerificationCodeActivity codePage = askForCode("13912345678");
        ((EditText) codePage.findViewById(R.id.et_code)).setText(lastCodeSentTo("13912345678"));

        Activity next = AppDriver.follow(codePage);

        assertTrue(next instanceof HomeActivity);
        assertTrue(UserUtils.isLogin(app));
        assertEquals("13912345678", UserUtils.getMobile(app));
        // a new user, none of the seeded people (their profiles), with an IM account of its own
        assertNull(backend.find("bbs_users", "userId", UserUtils.getUserId(app)));
        // The nickname in the IM account comes from the phone's last four digits: 13912345678
        // gives 学员5678.
        assertEquals("学员5678", backend.find("im_users", "userId", UserUtils.getUserId(app)).optString("userNickname"));
    }

    /** A logged-out user opens the login page, and the WeChat SDK hands back its code to it. */
    private Activity weChatLogin(String code) {
        UserUtils.clearLoginInfo(app);   // the login state outlives an earlier test's app
        AppDriver.settle();
        FreeLoginActivity login = Robolectric.buildActivity(FreeLoginActivity.class).setup().get();
        // The event is posted after the page is built, so the page must already be listening on
        // EventBus. A null code is the cancelled authorization used further down.
        EventBus.getDefault().post(new WxLoginEvent(code, "ok"));
        return AppDriver.follow(login);
    }

    @Test
    public void aBoundWeChatCodeLogsItsUserIn() {
        assertTrue(weChatLogin("wx-code-xiaohe") instanceof HomeActivity);
        assertEquals("10001", UserUtils.getUserId(app));
    }

    @Test
    public void anUnboundWeChatCodeBindsAPhoneByItsCodeAndThenLogsThatUserIn() throws Exception {
        UserUtils.setDeviceUUID(app, "100042");   // as the launch registered the device
        Activity bind = weChatLogin("wx-code-new");
        assertTrue(bind instanceof WxPhoneActivity);
        assertFalse(UserUtils.isLogin(app));
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13912340001");
        bind.findViewById(R.id.btn_sms_code).performClick();
        Activity codePage = AppDriver.follow(bind);
        ((EditText) codePage.findViewById(R.id.et_code)).setText(lastCodeSentTo("13912340001"));
        assertTrue(AppDriver.follow(codePage) instanceof HomeActivity);

        // The same code is now bound to 13912340001 by the steps above, so a second WeChat login
        // goes straight to home as that phone's user.
        assertTrue(weChatLogin("wx-code-new") instanceof HomeActivity);
        assertEquals("13912340001", UserUtils.getMobile(app));
    }

    @Test
    public void aCancelledWeChatLoginIsRefusedAndKeepsNoCode() {
        UserUtils.setDeviceUUID(app, "100042");
        // Counting wxCodes beforehand shows that the refused login stored no code row.
        int codes = backend.table("wxCodes").size();
        FreeLoginActivity login = (FreeLoginActivity) weChatLogin(null);

        assertFalse(login.isFinishing());
        assertFalse(UserUtils.isLogin(app));
        assertTrue(AppDriver.toastTexts().contains("微信授权失败"));
        assertEquals(codes, backend.table("wxCodes").size());
    }

    @Test
    public void aWrongCodeIsRefusedAndCleared() throws Exception {
        VerificationCodeActivity codePage = askForCode("13700000001");
        // Picks a code sure to differ from the one sent: 000000, unless that is the sent code, in
        // which case 111111.
        String wrong = lastCodeSentTo("13700000001").equals("000000") ? "111111" : "000000";
        ((EditText) codePage.findViewById(R.id.et_code)).setText(wrong);

        // Getting the same page back from follow means the wrong code opened nothing.
        assertEquals(codePage, AppDriver.follow(codePage));
        assertFalse(UserUtils.isLogin(app));
        assertEquals("", ((EditText) codePage.findViewById(R.id.et_code)).getText().toString());
        assertTrue(AppDriver.toastTexts().contains(app.getString(R.string.verification_code_error)));
    }

    @Test
    public void aPhoneThatIsNoPhoneIsRefusedWithTheErrorTip() {
        FreeLoginActivity login = Robolectric.buildActivity(FreeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("23800138000");
        login.findViewById(R.id.btn_sms_code).performClick();

        // The number starts with 2, so the page refuses it without starting any activity and shows
        // only the error tip.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(AppDriver.toastTexts().contains(app.getString(R.string.free_login_phone_error_tips)));
    }

    @Test
    public void guestModeGoesHomeWithoutLogin() {
        FreeLoginActivity login = Robolectric.buildActivity(FreeLoginActivity.class).setup().get();
        AppDriver.follow(login);
        View guest = login.findViewById(R.id.tourist_mode);
        assertEquals(View.VISIBLE, guest.getVisibility());

        guest.performClick();

        assertTrue(AppDriver.follow(login) instanceof HomeActivity);
        assertFalse(UserUtils.isLogin(app));
    }

    @Test
    public void oneClickLoginFallsBackToThePhoneLoginWhereTheNumberCannotBeVerified() {
        ActivityController<OneClickLoginActivity> controller = Robolectric.buildActivity(OneClickLoginActivity.class).setup();
        OneClickLoginActivity oneClick = controller.get();

        // Robolectric cannot verify a number, so the one-click page must hand over to
        // FreeLoginActivity and finish itself.
        assertTrue(AppDriver.follow(oneClick) instanceof FreeLoginActivity);
        assertTrue(oneClick.isFinishing());
        // the finished screen goes as the system ends it
        controller.pause().stop().destroy();
        assertTrue(oneClick.isDestroyed());
    }
}
