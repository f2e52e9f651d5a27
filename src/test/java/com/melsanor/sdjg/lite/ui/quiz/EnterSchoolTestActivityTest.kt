package com.melsanor.sdjg.lite.ui.quiz

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.R
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.order.AppPayPrivateClassViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The entrance quiz as the private-class pay flow opens it (UserNavigator.toNextPage), against the
 * backend stand-in: the answers are handed in and the class teacher's QR page follows.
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
    fun handedInAnswersLeadToTheClassTeachersQrCode() {
        AppPayPrivateClassViewModel.setPrivateClassId("1001")   // the tiny class the user picked
        UserNavigator.toNextPage()
        val quiz = AppDriver.open(EnterSchoolTestActivity::class.java, shadowOf(app).nextStartedActivity)
        val questions = quiz.findViewById<ViewGroup>(R.id.questionLayout)
        assertTrue(AppDriver.texts(quiz).contains("你报考的目标是？"))

        option(questions, "1-2小时")!!.performClick()
        option(questions, "职业证书")!!.performClick()
        quiz.findViewById<View>(R.id.submit).performClick()
        val next = AppDriver.follow(quiz)

        assertEquals("311:3112;312:3122", backend.table("entrance_answers").last().optString("answerInfo"))
        assertEquals(TeacherQRCodeActivity::class.java, next.javaClass)
        val extras = next.intent.extras!!
        assertTrue(extras.keySet().any { extras.get(it) == "http://127.0.0.1/images/teacher_qr_1001.png" })
    }
}
