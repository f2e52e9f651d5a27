/*
 * Follows the launcher screen LaunchingActivity to wherever it sends each kind of user. A new
 * device goes to the guide and keeps the uuid the backend holds for it. A logged-in user reaches
 * HomeActivity. A deep link reaches home whether or not it names a page, and the link's report row
 * is stored. Tests that skip the guide first mark it shown and save user 10001's login from the
 * backend's users table.
 */
package com.melsanor.sdjg.lite.ui.launching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.UserUtils;
import com.melsanor.sdjg.lite.AppDriver;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.main.HomeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private BackendServer backend;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.backend();
        AppDriver.resetRouter();
    }

    @Test
    public void splashShowsVersionRegistersDeviceAndSendsANewUserToTheGuide() throws Exception {
        // the backend knows this device already: the launch keeps the uuid it answers
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-4242");
        // ANDROID_ID is fixed before the device number is computed, and the row is put first in
        // the devices table, so the launch meets a device the backend already knows. The test then
        // expects its uuid 4242 to be stored as the string "4242".
        backend.table("devices").add(0, new JSONObject().put("deviceNo", DensityUtils.getDeviceNo(app)).put("uuid", 4242));
        LaunchingActivity splash = Robolectric.buildActivity(LaunchingActivity.class).setup().get();
        assertEquals("v6.2.5", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());

        Activity next = AppDriver.follow(splash);

        assertTrue(next instanceof GuideActivity);
        assertTrue(splash.isFinishing());
        assertEquals("4242", UserUtils.getDeviceUUID(app));
    }

    @Test
    public void aLoggedInUserReachesHome() throws Exception {
        UserUtils.markGuideShown(app);
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"));

        assertTrue(AppDriver.launch() instanceof HomeActivity);
    }

    @Test
    public void aLaunchFromALinkReachesHomeAndItsReportIsKept() throws Exception {
        UserUtils.markGuideShown(app);
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"));
        // Counting the reports before the launch lets the test check exactly one new row at index
        // reports. For example, with 3 rows already there the new report is get(3) and the size
        // becomes 4.
        int reports = backend.table("appReportRecords").size();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sdjglite://app/open?pagedetail=sdjglite_homepage&updata=link-42"))
                .setClass(app, LaunchingActivity.class);

        assertTrue(AppDriver.open(LaunchingActivity.class, link) instanceof HomeActivity);
        assertEquals(reports + 1, backend.table("appReportRecords").size());
        JSONObject report = backend.table("appReportRecords").get(reports);
        assertEquals("link-42", report.getString("updata"));
        assertEquals("10001", report.getString("userId"));
    }

    @Test
    public void aLinkThatNamesNoPageStillReachesHome() throws Exception {
        UserUtils.markGuideShown(app);
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"));
        // The query carries updata but no pagedetail, and the launch must still end on home.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sdjglite://app/open?updata=link-43"))
                .setClass(app, LaunchingActivity.class);

        assertTrue(AppDriver.open(LaunchingActivity.class, link) instanceof HomeActivity);
    }
}
