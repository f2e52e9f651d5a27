package com.melsanor.sdjg.lite.ui.quiz

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.R
import com.google.android.material.tabs.TabLayout
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.tinyclass.TinyClassListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The entrance quiz as the private-class pay flow opens it (UserNavigator.toNextPage) for a class
 * picked in the tiny class list, against the backend stand-in: the answers are handed in and the
 * class teacher's QR page follows.
 */
@RunWith(RobolectricTestRunner::class)
class EnterSchoolTestActivityTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
    }

    /** The option row (the list's child) that shows the text. */
    private fun option(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).mapNotNull { option(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }?.let { if (view.parent is RecyclerView) view else it }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the QR code decoded
    fun handedInAnswersLeadToTheClassTeachersQrCode() {
        // the user picks 微课13 in the 9.9 list; its pay page (which stays unpaid) then opens the quiz
        val list = AppDriver.open(TinyClassListActivity::class.java, Intent(app, TinyClassListActivity::class.java))
        list.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()   // 数学
        AppDriver.follow(list)
        generateSequence<View>(AppDriver.find(list.window.decorView, "微课13")) { it.parent as View }
            .first { it.parent is RecyclerView }.performClick()
        AppDriver.follow(list)   // its detail page
        UserNavigator.toNextPage()
        val quiz = AppDriver.follow(list)
        val questions = quiz.findViewById<ViewGroup>(R.id.questionLayout)
        assertTrue(AppDriver.texts(quiz).contains("你报考的目标是？"))

        option(questions, "1-2小时")!!.performClick()
        option(questions, "职业证书")!!.performClick()
        quiz.findViewById<View>(R.id.submit).performClick()
        val next = AppDriver.follow(quiz)

        assertEquals("311:3112;312:3122", backend.table("entrance_answers").last().optString("answerInfo"))
        assertEquals(TeacherQRCodeActivity::class.java, next.javaClass)
        // 微课13's QR code, fetched from the backend and drawn above 保存二维码
        val qrCode = (AppDriver.find(next.window.decorView, "保存二维码").parent as ViewGroup).getChildAt(0) as SimpleDraweeView
        assertTrue(AppDriver.decoded(listOf(qrCode)))
    }

    @Test
    fun aTurnedScreenShowsEachQuestionOnce() {
        UserNavigator.toNextPage()
        val quiz = Robolectric.buildActivity(EnterSchoolTestActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        AppDriver.follow(quiz.get())
        val shown = quiz.get().findViewById<ViewGroup>(R.id.questionLayout).childCount
        quiz.recreate()
        AppDriver.follow(quiz.get())
        assertEquals(shown, quiz.get().findViewById<ViewGroup>(R.id.questionLayout).childCount)
    }
}
