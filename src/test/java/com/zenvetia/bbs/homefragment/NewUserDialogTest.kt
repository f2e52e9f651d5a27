/*
 * Adds one popup row for user 10001 to the backend's index_popups table, opens HomeActivity, and
 * checks for the dialog fragment tagged newUserOrActivity and its arguments. setUp signs in user
 * 10001 and marks the guide as shown; tearDown empties index_popups so a popup does not reach
 * other tests.
 */
package com.zenvetia.bbs.homefragment

import android.content.Intent
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.ui.homepage.NewUserOrActivityDialog
import com.melsanor.sdjg.lite.ui.main.HomeActivity
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.utils.UserUtils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The new-user/activity dialog the community tab (HomepageFragment, HomeActivity's first tab) opens
 * when the backend serves the user a home popup of a type it can lead to.
 */
@RunWith(RobolectricTestRunner::class)
class NewUserDialogTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.markGuideShown(app)
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
    }

    @After
    fun tearDown() {
        backend.table("index_popups").clear()
    }

    /**
     * Only targetType differs between tests; id 31 and picUrl are the values the dialog's
     * arguments must carry.
     */
    private fun openHomeWithPopup(targetType: String): HomeActivity {
        backend.table("index_popups").add(JSONObject().put("userId", "10001").put("id", 31).put("type", 1)
                .put("targetType", targetType).put("targetParam", "/h5/new").put("picUrl", "/files/new.png"))
        // The popup row is in place before the activity asks for it.
        return AppDriver.open(HomeActivity::class.java, Intent(app, HomeActivity::class.java)) as HomeActivity
    }

    @Test
    fun aServedNewUserPopupOpensTheDialog() {
        val home = openHomeWithPopup("h5")

        val dialog = home.supportFragmentManager.findFragmentByTag("newUserOrActivity") as NewUserOrActivityDialog
        assertTrue(dialog.dialog!!.isShowing)
        // The popup's id arrives under the key bundleData.
        assertEquals(31, dialog.requireArguments().getInt("bundleData"))
        assertEquals("/files/new.png", dialog.requireArguments().getString("picUrl"))
    }

    @Test
    fun aPopupOfAnUnknownTargetTypeOpensNoDialog() {
        // Counting the calls first limits the check below to this activity's requests: the popup
        // is fetched, yet targetType live opens no dialog.
        val calls = backend.calls().size
        val home = openHomeWithPopup("live")

        assertTrue(backend.calls().drop(calls).contains("/bit16/ko/indexPopup/top"))
        assertNull(home.supportFragmentManager.findFragmentByTag("newUserOrActivity"))
    }
}
