package com.zenvetia.mall.mall

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.facebook.drawee.view.SimpleDraweeView
import com.melsanor.internal.imsdk.imservice.manager.IMLoginManager
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.ui.main.HomeActivity
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.entity.KoTeacherEntity
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.MallDriver
import com.zenvetia.mall.R
import com.zenvetia.message.im.manager.SimpleImManager
import com.zenvetia.message.ui.chat.skynetconsult.SkynetChatActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The free courses as user 10001 reaches them from the home mall tab's "查看更多": the course list,
 * signing up there, a course's lessons and sign-up label, and the free course limit (two seeded
 * in stubs/data/mall.json, SUB-2 taken) with its password unlock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class FreeCourseJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private lateinit var signups: List<JSONObject>

    @Before
    fun setUp() {
        backend = AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.markGuideShown(app)
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
        signups = ArrayList(backend.table("mallSubjectSignups"))
    }

    @After
    fun tearDown() {
        backend.table("mallSubjectSignups").apply { clear(); addAll(signups) }
        backend.table("mallUnlockedUsers").clear()
    }

    private fun courseList(): Activity {
        val home = AppDriver.open(HomeActivity::class.java, Intent(app, HomeActivity::class.java))
        return MallDriver.tap(home, "查看更多")
    }

    private fun signedUp(accountKey: String) = backend.filter("mallSubjectSignups", "userId", "10001").any { it.optString("accountKey") == accountKey }

    private fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]

    private fun dialog(screen: Activity, tag: String): View {
        val dialog = (screen as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        assertNotNull("no dialog $tag", dialog)
        return dialog!!.dialog!!.window!!.decorView
    }

    /** 大学语文公开课's screen, opened with the intent the course list starts it with, on a device that can turn it. */
    private fun turnableDetail(): ActivityController<SubjectDetailActivity> {
        val intent = MallDriver.tap(courseList(), "大学语文公开课").intent
        return Robolectric.buildActivity(SubjectDetailActivity::class.java, intent).setup().also { AppDriver.follow(it.get()) }
    }

    /** [turnableDetail] for a user past the sign-up limit, who has tapped 试听 and then the unlock offer, which asks for the code. */
    private fun askedForTheUnlockCode(): ActivityController<SubjectDetailActivity> {
        backend.table("mallSubjectSignups").add(JSONObject().put("userId", "10001").put("accountKey", "SUB-3"))
        val detail = turnableDetail()
        MallDriver.tap(detail.get(), "试听")
        MallDriver.touch(detail.get(), MallDriver.find(dialog(detail.get(), "unlock"), app.getString(R.string.mall_start_learning))!!)
        return detail
    }

    @Test
    fun theFreeCourseScreenListsTheCoursesWithTheirTeachers() {
        // as the learn tab opens it
        val courses = AppDriver.open(FreeCourseListActivity::class.java, Intent(app, FreeCourseListActivity::class.java))

        assertTrue(AppDriver.texts(courses).toString(), AppDriver.texts(courses).containsAll(listOf("大学语文公开课", "马克思主义基本原理", "赵老师")))
    }

    @Test
    fun aSignUpFromTheCourseListIsStoredForTheUser() {
        val list = courseList() as MallSubjectListActivity
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).containsAll(listOf("大学语文公开课", "管理学原理")))

        // the row's sign-up button, after its course's name and numbers, touched where it is drawn
        val row = MallDriver.find(list.window.decorView, "大学语文公开课")!!.parent as ViewGroup
        MallDriver.touch(list, row.getChildAt(row.childCount - 1))

        assertTrue(signedUp("SUB-1"))
        // and says so: the QR slot shows its placeholder, the icon small over its centre
        val qr = MallDriver.find(ShadowDialog.getLatestDialog().window!!.decorView, "公开课报名成功")!!.parent as ViewGroup
        val (code, icon) = (qr.getChildAt(1) as ViewGroup).let { it.getChildAt(0) as SimpleDraweeView to it.getChildAt(1) }
        assertTrue(code.hierarchy.hasPlaceholderImage() && icon.width < code.width / 2)
        assertEquals(listOf(code.width / 2, code.height / 2), listOf(icon.left + icon.width / 2, icon.top + icon.height / 2))
    }

    @Test
    fun aListedCourseFollowsLaterChangesToItsHoursAndItsTeacher() {
        val list = courseList() as MallSubjectListActivity
        val subject = ViewModelProviders.of(list).get(MallSubjectListViewModel::class.java).subjects.first { it.accountKey == "SUB-1" }

        // one change at a time, as each is announced
        subject.classHour = 36
        AppDriver.settle()
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("36"))
        subject.koTeacherList = arrayListOf(KoTeacherEntity().apply { name = "李老师" })
        AppDriver.settle()
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("李老师"))
    }

    @Test
    fun aCourseShowsItsLessonsAndItsLabelFollowsTheSignUp() {
        val detail = MallDriver.tap(courseList(), "大学语文公开课") as SubjectDetailActivity
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).containsAll(listOf("现代文阅读", "古代诗文", "免费报名")))

        // 免费报名 is a bar across the foot of the screen, below the lessons
        val bar = MallDriver.find(detail.window.decorView, "免费报名")!!
        assertEquals(detail.window.decorView.width, bar.width)
        assertEquals(detail.window.decorView.height, top(bar) + bar.height)
        MallDriver.touch(detail, bar)

        assertTrue(signedUp("SUB-1"))
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).contains("已报名去学习"))
    }

    @Test
    fun pastTheLimitALessonAsksForTheUnlockCodeThatLetsTheSignUpThrough() {
        backend.table("mallSubjectSignups").add(JSONObject().put("userId", "10001").put("accountKey", "SUB-3"))
        val detail = MallDriver.tap(courseList(), "大学语文公开课")

        MallDriver.tap(detail, "试听")
        // the unlock dialog's button holds its whole word
        val start = MallDriver.find(dialog(detail, "unlock"), app.getString(R.string.mall_start_learning)) as TextView
        assertTrue(start.width - start.totalPaddingLeft - start.totalPaddingRight >= start.paint.measureText(start.text.toString()))
        MallDriver.touch(detail, start)
        val pwd = dialog(detail, "SubjectPwdDialog")
        assertTrue(MallDriver.find(pwd, "获取解锁码") != null)
        // the code field spans the dialog above 解锁
        val code = pwd.findViewById<EditText>(R.id.et_code)
        val unlock = MallDriver.find(pwd, "解锁")!!
        assertTrue(code.width >= unlock.width && top(code) + code.height <= top(unlock))
        code.setText("ZV2021")
        MallDriver.tap(detail, "解锁", pwd)
        AppDriver.follow(detail)

        assertNotNull(backend.find("mallUnlockedUsers", "userId", "10001"))
        assertTrue(signedUp("SUB-1"))
    }

    @Test
    fun theUnlockDialogOutlivesATurn() {
        backend.table("mallSubjectSignups").add(JSONObject().put("userId", "10001").put("accountKey", "SUB-3"))
        val detail = turnableDetail()
        MallDriver.tap(detail.get(), "试听")

        detail.recreate()
        assertTrue(MallDriver.find(dialog(detail.get(), "unlock"), app.getString(R.string.mall_start_learning)) != null)
    }

    @Test
    fun aTurnedScreenTakesTheUnlockCode() {
        val detail = askedForTheUnlockCode()

        detail.recreate()
        val pwd = dialog(detail.get(), "SubjectPwdDialog")
        pwd.findViewById<EditText>(R.id.et_code).setText("ZV2021")
        MallDriver.tap(detail.get(), "解锁", pwd)

        assertNotNull(backend.find("mallUnlockedUsers", "userId", "10001"))
    }

    @Test
    fun anUnlockAnsweredWhileTheAppIsAwayClosesItsDialog() {
        val detail = askedForTheUnlockCode()
        val pwd = dialog(detail.get(), "SubjectPwdDialog")
        pwd.findViewById<EditText>(R.id.et_code).setText("ZV2021")

        // the app leaves the screen before the code's answer comes (the tap is made after, so the answer can't beat it)
        detail.pause().stop()
        pwd.findViewById<View>(R.id.btn_unlock).performClick()
        AppDriver.follow(detail.get())
        assertNotNull(backend.find("mallUnlockedUsers", "userId", "10001"))
        detail.start().resume()
        assertNull(detail.get().supportFragmentManager.findFragmentByTag("SubjectPwdDialog"))
    }

    @Test
    fun aClosedLessonsDialogOutlivesATurnAndClosesWhenTheAppComesBack() {
        val detail = turnableDetail()
        (MallDriver.find(detail.get().window.decorView, "古代诗文")!!.parent as ViewGroup).getChildAt(2).performClick()
        AppDriver.follow(detail.get())

        detail.recreate()
        assertTrue(MallDriver.find(dialog(detail.get(), "SubjectDetailDialog"), "立即咨询") != null)

        // the app was ended in the background: the screen comes back from its saved state alone
        val state = Bundle().also { detail.saveInstanceState(it) }
        val back = AppDriver.follow(Robolectric.buildActivity(SubjectDetailActivity::class.java, detail.intent).setup(state).get())
        assertNull((back as FragmentActivity).supportFragmentManager.findFragmentByTag("SubjectDetailDialog"))
        assertTrue(AppDriver.texts(back).contains("古代诗文"))
    }

    @Test
    fun aClosedLessonsConsultOpensTheCounsellorsChat() {
        // the app started and signed in to the IM, which hands over the user's consults
        IMLoginManager.instance().logOut()
        AppDriver.launch()
        for (i in 0 until 80) if (!SimpleImManager.getInstance().isOnline) AppDriver.settle()
        val detail = MallDriver.tap(courseList(), "大学语文公开课")
        // 古代诗文 is not open yet; the row's lesson control is its icon, which the row's binding
        // hides while the row has a number (each has one), so no finger reaches it here
        (MallDriver.find(detail.window.decorView, "古代诗文")!!.parent as ViewGroup).getChildAt(2).performClick()
        AppDriver.follow(detail)

        val chat = MallDriver.tap(detail, "立即咨询", dialog(detail, "SubjectDetailDialog"))
        IMLoginManager.instance().logOut()
        assertTrue(chat is SkynetChatActivity && AppDriver.texts(chat).contains("你好，我是你的课程顾问"))
    }
}
