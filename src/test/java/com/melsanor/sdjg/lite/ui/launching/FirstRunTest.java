/*
 * Drives the first-run screens in Robolectric. The guide's go button records that the guide was
 * shown, finishes the guide and moves on to the login page. The login page's agreement link opens
 * a page that loads the URL passed in its intent and closes when the user agrees. Each test gets
 * the backend and a reset router first.
 */
package com.melsanor.sdjg.lite.ui.launching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.zenvetia.core.utils.UserUtils;
import com.melsanor.sdjg.lite.AppDriver;
import com.melsanor.sdjg.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppDriver.backend();
        AppDriver.resetRouter();
    }

    @Test
    public void skippingTheGuideMarksItShownAndOpensTheLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.tv_go).performClick();

        Activity next = AppDriver.follow(guide);

        assertTrue(UserUtils.isGuideShown(app));
        assertTrue(next instanceof FreeLoginActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theLoginPageOpensTheAgreement() {
        FreeLoginActivity login = Robolectric.buildActivity(FreeLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_agreement).performClick();

        // The agreement screen is built from the exact intent the login page started. Its "url"
        // extra is therefore the address the WebView must load.
        Intent intent = shadowOf(login).getNextStartedActivity();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();

        WebView page = agreement.findViewById(R.id.wb_agreement);
        assertEquals(intent.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
        agreement.findViewById(R.id.bt_agree).performClick();
        assertTrue(agreement.isFinishing());
    }
}
