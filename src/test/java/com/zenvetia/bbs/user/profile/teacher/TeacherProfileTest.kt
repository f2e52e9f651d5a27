/*
 * Drives the teacher profile screen under Robolectric: each test opens it the way the app does,
 * either by starting a chat for a teacher or by tapping the mall detail's teacher banner, then
 * lets AppDriver follow the resulting navigation and asserts on the texts and views of the
 * TeacherProfileActivity it lands on. Before every test, setUp calls AppDriver.backend() and
 * resetRouter() and saves a login for user 10001. Tests that change backend tables put the rows
 * back in a finally block, so later tests still see the seeded data.
 */
package com.zenvetia.bbs.user.profile.teacher

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.sdjg.lite.AppDriver
import com.zenvetia.bbs.ViewIds
import com.zenvetia.bbs.Views
import com.zenvetia.bbs.user.profile.teacher.fragment.TeacherPFilePostFragment
import com.zenvetia.bbs.user.profile.teacher.fragment.TeacherPersonalInfoFragment
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.ChatLauncher
import com.zenvetia.core.ProvinceHolder
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.MallDriver
import com.zenvetia.mall.mall.MallActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A teacher's profile ("/bbs/teacherprofileactivity"), opened as a course's teacher list opens it,
 * against the stand-in's teacher li@263.net, and from the mall detail's banner of course 701's teacher.
 */
@RunWith(RobolectricTestRunner::class)
class TeacherProfileTest {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric
     * created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.saveLoginInfo(app, JSONObject().put("userId", "10001"))
    }

    @Test
    fun theProfileShowsTheTeachersFiguresAndTheirAnsweredQuestions() {
        ChatLauncher.startChat("li@263.net", "2003", "", "数学")
        // The bare FragmentActivity only gives AppDriver.follow a place to start from; the next
        // line checks that the activity it returns is the profile.
        val profile = AppDriver.follow(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        assertTrue(profile is TeacherProfileActivity)
        // The shown texts are passed as the failure message, so a failed containsAll prints
        // everything that was on screen; the list holds the teacher's name, hours, rate and
        // student count followed by the four tab labels.
        assertTrue(AppDriver.texts(profile).toString(), AppDriver.texts(profile).containsAll(
                listOf("李老师", "1200小时", "98%", "2.3万", "介绍", "动态", "评价", "问答")))

        // the 动态 page's list takes the page below the tabs
        (Views.find(profile.window.decorView, "动态")!!.parent as View).performClick()
        // Follow runs again after the click so the page change has settled before currentItem is
        // read; 动态 is page 1 here, and 评价 is page 2 in the restore test.
        AppDriver.follow(profile)
        assertEquals(1, (profile as TeacherProfileActivity).viewPager.currentItem)
        val posts = profile.supportFragmentManager.fragments.first { it is TeacherPFilePostFragment }
        // A height above zero shows the list was given the room below the tabs instead of being
        // collapsed.
        assertTrue(posts.view!!.findViewById<View>(ViewIds.recyclerView).height > 0)

        Views.tap(Views.find(profile.window.decorView, "问答")!!)
        AppDriver.follow(profile)
        // The question text is found only once the 问答 page is showing, so this checks both the tab
        // switch and the loaded answers.
        assertTrue(Views.find(profile.window.decorView, "极限怎么求") != null)
    }

    @Test
    fun aTeacherWithoutAPictureOrVideoStillHasAProfile() {
        // The row has only a name and the three figures, with no picture or video fields;
        // teachingAge "300" must show as "300小时".
        val teacher = JSONObject().put("teacher263", "wang@263.net").put("name", "王老师")
                .put("teachingAge", "300").put("favorableRate", "90").put("serviceStudentNumber", "120")
        // The row is added before the chat starts so the profile's lookup can find it, and it is
        // removed in finally whatever the assertions do.
        AppDriver.backend().table("bbs_teachers").add(teacher)
        try {
            ChatLauncher.startChat("wang@263.net", "2004", "", "英语")
            val profile = AppDriver.follow(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
            assertTrue(AppDriver.texts(profile).toString(), AppDriver.texts(profile).containsAll(listOf("王老师", "300小时", "介绍")))
        } finally {
            AppDriver.backend().table("bbs_teachers").remove(teacher)
        }
    }

    @Test
    fun aProfileBroughtBackFromItsSavedStateOpensOnTheTabTheUserLeft() {
        ChatLauncher.startChat("li@263.net", "2003", "", "数学")
        // Takes the intent that startChat fired, so the profile can be built from it now and
        // rebuilt from the same intent after the state is saved.
        val intent = shadowOf(app).nextStartedActivity
        val profile = Robolectric.buildActivity(TeacherProfileActivity::class.java, intent).setup()
        AppDriver.follow(profile.get())
        (Views.find(profile.get().window.decorView, "评价")!!.parent as View).performClick()
        AppDriver.follow(profile.get())
        // the system drops the app in the background, then brings the screen back from what it saved
        val saved = Bundle()
        // Pause, save, stop follows the order the system uses when it moves a screen to the
        // background, so the bundle holds what the activity wrote on the way out.
        profile.pause().saveInstanceState(saved).stop()
        val restored = Robolectric.buildActivity(TeacherProfileActivity::class.java, intent).setup(saved)
        AppDriver.follow(restored.get())
        // Page 2 is the 评价 tab that was clicked before the state was saved.
        assertEquals(2, restored.get().viewPager.currentItem)
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the picture decoded
    fun course701sTeacherBannerOpensTheTeachersProfile() {
        val backend = AppDriver.backend()
        // Replaces the bare login from setUp with the backend's full row for user 10001.
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
        ProvinceHolder.getInstance().setProvinceId(11)
        // The group-buy rows are copied before the table is cleared, so finally can restore them
        // exactly.
        val groupBuys = ArrayList(backend.table("mallGrouponActivities"))
        backend.table("mallGrouponActivities").clear()
        try {
            val detail = MallDriver.tap(AppDriver.open(MallActivity::class.java, MallActivity.newDefaultIntent(app)), "汉语言文学")
            // The first child of the detail's teacher list is the banner for course 701's teacher;
            // clicking it starts the profile.
            detail.findViewById<RecyclerView>(com.zenvetia.mall.R.id.teacherRecyclerView).getChildAt(0).performClick()
            val profile = AppDriver.follow(detail)
            assertTrue(profile is TeacherProfileActivity)
            assertTrue(AppDriver.texts(profile).toString(), AppDriver.texts(profile).containsAll(
                    listOf("张老师", "860小时", "96%", "介绍", "问答")))
            // the 介绍 page shows the teacher's picture, not its address
            assertFalse(AppDriver.texts(profile).any { it.contains("/images/") })
            val info = (profile as TeacherProfileActivity).supportFragmentManager.fragments.first { it is TeacherPersonalInfoFragment }
            // The first SimpleDraweeView inside the 介绍 page is the teacher's picture; decoded
            // needs the NATIVE graphics mode set on this test.
            val picture = Views.first(info.view!!, SimpleDraweeView::class.java)!!
            assertTrue(AppDriver.decoded(listOf(picture)))
            // above, the teacher's media picture under the bar with its back control
            val binding = profile.binding
            assertTrue(binding.teacherProfileToolbar.visibility == View.VISIBLE && AppDriver.decoded(listOf(binding.koDetailPreviewImg)))

            Views.tap(Views.find(profile.window.decorView, "问答")!!)
            AppDriver.follow(profile)
            assertTrue(Views.find(profile.window.decorView, "古代文学先读哪本") != null)
        } finally {
            backend.table("mallGrouponActivities").addAll(groupBuys)
        }
    }
}
