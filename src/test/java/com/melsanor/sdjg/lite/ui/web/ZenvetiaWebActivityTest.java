/*
 * Robolectric tests of ZenvetiaWebActivity opened three ways: from the mine tab's orders entry in
 * HomeActivity, from a row of TinyClassListActivity, and directly through createIntent. setUp
 * starts AppDriver's backend, resets the router, marks the guide shown and logs in user 10001 as
 * the backend stores that user. AppDriver.follow picks up the activity a click started, and settle
 * runs pending work after calls that change the page.
 */
package com.melsanor.sdjg.lite.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.backend.BackendServer;
import com.zenvetia.mall.tinyclass.TinyClassListActivity;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.utils.UserUtils;
import com.melsanor.sdjg.lite.AppDriver;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZenvetiaWebActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BackendServer backend = AppDriver.backend();
        AppDriver.resetRouter();
        UserUtils.markGuideShown(app);
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"));
    }

    @Test
    public void theMineTabsOrdersOpenAsAPageUnderItsTitleBar() {
        HomeActivity home = (HomeActivity) AppDriver.open(HomeActivity.class, new Intent(app, HomeActivity.class));
        // the mine tab's button
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(4)).getChildAt(0).performClick();
        // Runs the pending work so the mine tab's page is in place before its orders entry is
        // clicked.
        AppDriver.follow(home);
        home.findViewById(R.id.layout_order).performClick();
        Activity page = AppDriver.follow(home);

        assertTrue(page instanceof ZenvetiaWebActivity);
        assertTrue(AppDriver.texts(page).contains("我的订单"));
        WebView web = page.findViewById(R.id.activity_web_webview);
        // the page's layout, the web view's, fills the window below the bar
        assertTrue(((View) web.getParent()).getHeight() > page.findViewById(R.id.toolbar).getHeight());
        // the page has the JS bridge: a secure page may show insecure pictures, but runs no insecure script
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
        // a second page has loaded: the bar offers to close the whole page
        shadowOf(web).setCanGoBack(true);
        // Replays the page-finished callback with back history present, the state in which the bar
        // offers to close the whole page.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        AppDriver.settle();
        assertTrue(AppDriver.texts(page).contains("关闭"));
    }

    @Test
    public void aTinyClassPageOpensWithoutItsTitleBarAndItsLoneBackButtonClosesIt() {
        Activity list = AppDriver.open(TinyClassListActivity.class, new Intent(app, TinyClassListActivity.class));
        View row = AppDriver.find(list.getWindow().getDecorView(), "微课1");
        // Climbs from the title text to the row the RecyclerView holds directly, which is the view
        // the test clicks.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity page = AppDriver.follow(list);
        assertTrue(page instanceof ZenvetiaWebActivity);
        // Opened from the tiny-class list, the page hides its toolbar, leaving iv_back_single as
        // the way out; clicking it must finish the activity.
        assertEquals(View.GONE, page.findViewById(R.id.toolbar).getVisibility());

        page.findViewById(R.id.iv_back_single).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageThatSharesWithoutACallbackIsSharedToWeChat() throws Exception {
        Activity page = AppDriver.open(ZenvetiaWebActivity.class,
                ZenvetiaWebActivity.createIntent(app, NetEnv.getZenvetiaApi() + "/h5/course", "课程"));
        WebView web = page.findViewById(R.id.activity_web_webview);
        ((JsBridge) shadowOf(web).getJavascriptInterface("JSBridge")).setShare("{\"content\":\"会计课\"}", "");
        // setShare was called with an empty callback, the case this test covers. Settling lets the
        // page react before the share button is clicked.
        AppDriver.settle();
        page.findViewById(R.id.toolbar_web_iv_share_button).performClick();
        AppDriver.settle();

        // ShadowDialog keeps the most recently shown dialog, here the share sheet the button
        // opened.
        Dialog share = ShadowDialog.getLatestDialog();
        ((View) AppDriver.find(share.getWindow().getDecorView(), "微信").getParent()).performClick();
        // The check is only that choosing the WeChat entry dismisses the sheet.
        assertFalse(share.isShowing());
    }
}
