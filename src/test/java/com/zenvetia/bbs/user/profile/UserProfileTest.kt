/*
 * Opens profiles through UserNavigator.openUserProfile under Robolectric, takes the intent that
 * was started, checks that it targets UserProfileNewActivity, and opens it. Tests read the page's
 * texts and scroll its posts list. Whether a page counts as one's own depends on the saved login:
 * as 2001, 2002's page offers 打招呼, while 2001's own page offers 编辑资料. The last test switches off
 * 10001's class display through the settings screen, and then restores the stored row.
 */
package com.zenvetia.bbs.user.profile

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.R
import com.zenvetia.bbs.Views
import com.zenvetia.bbs.user.ProfileSettingActivity
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.ui.customView.switchbutton.SwitchButton
import com.zenvetia.core.utils.UserUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A user's profile page ("/bbs/user"), opened the way the app opens it (UserNavigator), against
 * the backend stand-in, for the signed-in user 2001.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.saveLoginInfo(app, JSONObject().put("userId", "2001"))
    }

    private fun openProfile(userId: Int): Activity {
        UserNavigator.openUserProfile(userId)
        // The intent is read from the application's queue, so openUserProfile must have started
        // exactly the activity this reads.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(UserProfileNewActivity::class.java.name, intent.component!!.className)
        return AppDriver.open(UserProfileNewActivity::class.java, intent)
    }

    @Test
    fun anotherUsersProfileShowsThemAndTheirServedPosts() {
        val profile = openProfile(2002)
        val texts = AppDriver.texts(profile)
        assertTrue(texts.toString(), texts.containsAll(listOf("阿敏", "学长", "80", "45", "TA的帖子", "打招呼")))
        // scrolling down: 2002's newest post; 2001's posts are not on 2002's page
        val posts = Views.first(profile.window.decorView, RecyclerView::class.java)!!
        assertTrue(texts.toString(), Views.scrollTo(posts, "计算机二级心得") != null)
        // scrollTo returns null when the text is not found anywhere in the list.
        assertTrue(Views.scrollTo(posts, "成考作文模板") == null)
    }

    @Test
    fun theUsersOwnProfileOffersEditingInsteadOfAGreeting() {
        val profile = openProfile(2001)
        val texts = AppDriver.texts(profile)
        assertTrue(texts.toString(), texts.containsAll(listOf("小林", "学姐", "我的帖子", "编辑资料")))
        assertFalse(texts.contains("打招呼"))
        assertTrue(Views.scrollTo(Views.first(profile.window.decorView, RecyclerView::class.java)!!, "成考作文模板") != null)
    }

    @Test
    fun hailingAnotherUserStartsAChatWithThem() {
        val profile = openProfile(2002)
        // hail_user is the greeting button that 2001 sees on 2002's page.
        profile.findViewById<View>(R.id.hail_user).performClick()

        // the backend gives 2002's IM id and the chat opens
        assertTrue(AppDriver.follow(profile) !== profile)
        // The failure toast must not have been shown.
        assertFalse(AppDriver.toastTexts().contains("发起聊天失败，请重试"))
    }

    @Test
    fun theNewUsersOwnProfileEditsWhetherOthersSeeTheirClasses() {
        // The stored row is kept by reference, so the change the settings screen makes is read
        // from it directly, and the same reference is used to restore it at the end.
        val user = AppDriver.backend().find("bbs_users", "userId", 10001)!!
        UserUtils.saveLoginInfo(app, JSONObject().put("userId", "10001"))
        val own = openProfile(10001)
        assertTrue(AppDriver.texts(own).toString(), AppDriver.texts(own).containsAll(listOf("学员小禾", "16", "5", "编辑资料")))

        Views.tap(Views.find(own.window.decorView, "编辑资料")!!)
        val settings = AppDriver.follow(own)
        assertTrue(settings is ProfileSettingActivity)
        val switch = Views.first(settings.window.decorView, SwitchButton::class.java)!!
        // The switch starts checked, meaning classes are shown while showClasses is absent from
        // the row.
        assertTrue(switch.isChecked && AppDriver.texts(settings).contains("在主页展示我的班级"))
        switch.performClick()
        AppDriver.follow(settings)
        // optBoolean defaults to true, so only a stored false passes this check.
        assertFalse(user.optBoolean("showClasses", true))

        UserUtils.saveLoginInfo(app, JSONObject().put("userId", "2001"))
        // As 2001, 10001's profile must no longer show the class name.
        assertFalse(AppDriver.texts(openProfile(10001)).any { it.contains("汉语言文学1班") })
        // Removing the key returns the row to its starting state, in which classes are shown.
        user.remove("showClasses")
    }
}
