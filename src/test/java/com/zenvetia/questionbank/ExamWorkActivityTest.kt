package com.zenvetia.questionbank

import com.melsanor.sdjg.lite.AppDriver
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.sdjg.lite.ui.newlearn.CourseListActivity
import com.melsanor.sdjg.lite.ui.newlearn.HomeLearnFragment
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.utils.UserUtils
import org.json.JSONObject
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The homework exam as the learn tab opens it (a course's lessons, a lesson's homework button),
 * against the backend stand-in: the served paper shows, an answer outlives leaving its question and
 * counts on the answer card, the answers are handed in and the result screen shows the backend's
 * grading of them; night mode's essay field, and reopening after a practice run; the second chapter's
 * paper of the six other types, handed in, its analysis, and practised.
 */
@RunWith(RobolectricTestRunner::class)
class ExamWorkActivityTest {
    private val server = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty(NetEnv.API_PROPERTY, server.start() + "/")
        UserUtils.saveLoginInfo(app, JSONObject().put("userId", "10001"))   // the seeded courses' user
        // the app (BaseApplication) has registered the routes; ARouter keeps the first test's app
        AppDriver.resetRouter()
    }

    @After
    fun tearDown() {
        System.clearProperty(NetEnv.API_PROPERTY)
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper's frames for a moment (a tap's work, no backend answer awaited). */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun page(exam: ExamWorkActivity): View {
        val pager = exam.findViewById<ExamControlViewPager>(R.id.vp_exam_work)
        return (pager.adapter as ExamWorkAdapter).getFragment(pager.currentItem)!!.requireView()
    }

    /** The part shown of the question in parts on the current page. */
    private fun part(exam: ExamWorkActivity): View {
        val pager = exam.findViewById<ExamControlViewPager>(R.id.vp_exam_work)
        val question = (pager.adapter as ExamWorkAdapter).getFragment(pager.currentItem)!!
        return question.childFragmentManager.fragments.first { it.userVisibleHint && it.view != null }.requireView()
    }

    private fun choose(exam: ExamWorkActivity, vararg options: Int) = choose(page(exam), *options)

    private fun choose(page: View, vararg options: Int) {
        val list = page.findViewById<RecyclerView>(R.id.optionRecyclerView)
        for (option in options) {
            list.findViewHolderForAdapterPosition(option)!!.itemView.performClick()
            settle()
        }
    }

    /** The list row (a RecyclerView's child) that holds the view. */
    private fun row(view: View): View = if (view.parent is RecyclerView) view else row(view.parent as View)

    /** Opens the answer card and taps the card of the question with that number; returns its background. */
    private fun tapCard(exam: ExamWorkActivity, number: String): Int {
        exam.findViewById<View>(R.id.tv_answer_card).performClick()
        settle()
        val cards = ShadowDialog.getLatestDialog().window!!.decorView
        if (AppDriver.find(cards, number) == null) {       // further down the card
            cards.findViewById<RecyclerView>(R.id.rv_answer_card).scrollToPosition(3)
            settle()
        }
        val card = AppDriver.find(cards, number)!!
        val background = shadowOf(card.background).createdFromResId
        row(card).performClick()
        settle()
        return background
    }

    /** The learn tab: a course's card, its lessons, a lesson's homework button; the exam screen once its paper shows. */
    private fun openHomework(lessonName: String = "第一章 总论", firstQuestion: String = "会计的基本职能是"): ExamWorkActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val learn = HomeLearnFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, learn).commitNow()
        learn.userVisibleHint = true
        idleUntil { AppDriver.find(learn.requireView(), "会计学原理") != null }
        row(AppDriver.find(learn.requireView(), "会计学原理")!!).performClick()       // the course's card: its lessons
        val lessons = Robolectric.buildActivity(CourseListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { AppDriver.find(lessons.window.decorView, lessonName) != null }
        val lesson = row(AppDriver.find(lessons.window.decorView, lessonName)!!) as ViewGroup
        lesson.getChildAt(lesson.childCount - 1).performClick()                 // the lesson's homework button
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ExamWorkActivity::class.java.name, intent.component!!.className)
        return shown(intent, firstQuestion)
    }

    /** The exam screen the intent opens, once its paper shows. */
    private fun shown(intent: Intent, firstQuestion: String = "会计的基本职能是"): ExamWorkActivity {
        val exam = Robolectric.buildActivity(ExamWorkActivity::class.java, intent).setup().get()
        idleUntil { exam.findViewById<ExamControlViewPager>(R.id.vp_exam_work).adapter != null }
        idleUntil { texts(page(exam)).any { it.contains(firstQuestion) } }
        return exam
    }

    /** Taps the button at the page's (or part's) end until the exam moves on from that question. */
    private fun moveOn(exam: ExamWorkActivity, page: () -> View) {
        val pager = exam.findViewById<ExamControlViewPager>(R.id.vp_exam_work)
        val question = pager.currentItem
        page().findViewById<View>(R.id.bottomButton).performClick()       // in practice: graded, and on when right
        idleUntil { pager.currentItem > question || page().findViewById<TextView>(R.id.bottomButton)?.text == "下一题" }
        if (pager.currentItem == question) page().findViewById<View>(R.id.bottomButton).performClick()
        idleUntil { pager.currentItem > question }
    }

    /**
     * Answers the second chapter's paper, a question of each type the first chapter's lacks: all
     * right but the comprehensive question's multiple choice (固定资产 of 固定资产 and 银行存款).
     */
    private fun answerTheSixTypes(exam: ExamWorkActivity) {
        page(exam).findViewById<EditText>(R.id.editText).setText("资产等于负债加所有者权益")   // essay, both key points
        moveOn(exam) { page(exam) }
        choose(part(exam), 2)                                      // comprehensive: 不变
        choose(part(exam), 0)                                      // and 固定资产 only
        moveOn(exam) { part(exam) }
        choose(part(exam), 1)                                      // many-to-many: 短期借款 负债
        choose(part(exam), 0)                                      // 原材料 资产
        val order = page(exam).findViewById<ViewGroup>(R.id.blankLayout)
        (order.getChildAt(0) as EditText).setText("负债")
        (order.getChildAt(1) as EditText).setText("所有者权益")
        moveOn(exam) { page(exam) }
        val disorder = page(exam).findViewById<ViewGroup>(R.id.blankLayout)
        listOf("利润", "收入", "费用").forEachIndexed { i, blank -> (disorder.getChildAt(i) as EditText).setText(blank) }
        moveOn(exam) { page(exam) }
        choose(part(exam), 0)                                      // reading: 200
        choose(part(exam), 0)                                      // 所有者权益
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun homeworkFromTheLearnTabKeepsItsAnswersAndHandsInToTheResult() {
        val exam = openHomework()
        val pager = exam.findViewById<ExamControlViewPager>(R.id.vp_exam_work)
        assertTrue(texts(page(exam)).contains("单选题(2分)"))
        assertEquals("1/4", exam.findViewById<TextView>(R.id.tv_exam_index).text.toString())

        choose(exam, 0)                      // A, right: the exam moves on by itself
        assertEquals(1, pager.currentItem)
        val guide = exam.findViewById<View>(R.id.iv_question_guide)   // the first multiple choice's guide, put away by a tap
        assertTrue(guide.isShown)
        guide.performClick()
        assertFalse(guide.isShown)
        choose(exam, 0, 1)                   // A and B of A, B, C: partly right
        page(exam).findViewById<View>(R.id.bottomButton).performClick()
        settle()
        choose(exam, 0)                      // "对", wrong
        assertEquals(3, pager.currentItem)
        choose(exam, 1)                      // "错", right, and the discussion with both key points
        page(exam).findViewById<EditText>(R.id.editText).setText("会计政策不得随意变更，以保证可比性")

        tapCard(exam, "1")                   // away to the first question, its page dropped
        assertEquals(R.drawable.circle_4381ff, tapCard(exam, "4"))   // answered, and back
        assertEquals("会计政策不得随意变更，以保证可比性", page(exam).findViewById<EditText>(R.id.editText).text.toString())

        val submit = exam.findViewById<TextView>(R.id.tv_go_result)
        assertEquals("提交", submit.text.toString())
        assertTrue(pager.bottom <= submit.top)          // the last page ends above the button that shows now
        submit.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val resultIntent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(ExamWorkResultActivity::class.java.name, resultIntent.component!!.className)

        val result = Robolectric.buildActivity(ExamWorkResultActivity::class.java, resultIntent).setup().get()
        val score = result.findViewById<TextView>(R.id.tv_right)
        idleUntil { score.text.isNotEmpty() }
        // 2 (single) + 1.5 (multi, half) + 0 (judge) + 6 (judge-essay) of 12; 2 of 4 right
        assertEquals("9.5", score.text.toString())
        assertEquals("正确率50%，共12分", result.findViewById<TextView>(R.id.tv_tips).text.toString())
    }

    @Test
    fun theSecondChaptersHomeworkTakesTheOtherSixTypesInTheExamItsAnalysisAndPractice() {
        val exam = openHomework("第二章 会计要素", "简述会计恒等式")
        assertEquals("1/6", exam.findViewById<TextView>(R.id.tv_exam_index).text.toString())
        answerTheSixTypes(exam)
        assertEquals("6/6", exam.findViewById<TextView>(R.id.tv_exam_index).text.toString())
        exam.findViewById<View>(R.id.tv_go_result).performClick()          // 提交
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val result = Robolectric.buildActivity(ExamWorkResultActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { result.findViewById<TextView>(R.id.tv_right).text.isNotEmpty() }
        // 6 + (2 + 1.5) + 4 + 2 + 3 + 4 of 24; 5 of 6 right
        assertEquals("22.5", result.findViewById<TextView>(R.id.tv_right).text.toString())
        assertEquals("正确率83%，共24分", result.findViewById<TextView>(R.id.tv_tips).text.toString())

        row(AppDriver.find(result.window.decorView, "1")!!).performClick()    // the essay's card: its analysis
        val analysis = shown(shadowOf(app).nextStartedActivity, "简述会计恒等式")
        val texts = texts(page(analysis))
        assertTrue(texts.toString(), texts.containsAll(listOf("你的答案：资产等于负债加所有者权益", "得分：6/6分")))
        tapCard(analysis, "2")                                             // the comprehensive question: its part's own analysis
        assertTrue(texts(part(analysis)).toString(), texts(part(analysis)).contains("解析：固定资产增加10万元，银行存款减少10万元，资产总额不变。"))

        result.findViewById<View>(R.id.tv_re_exercise).performClick()      // 重新练习
        settle()
        AppDriver.find(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick()
        val practice = shown(shadowOf(app).nextStartedActivity, "简述会计恒等式")
        answerTheSixTypes(practice)
        idleUntil { server.find("exam_records", "status", "COMPLETE") != null }
        practice.findViewById<View>(R.id.tv_go_result).performClick()      // 查看结果
        val practiceResult = Robolectric.buildActivity(ExamWorkResultActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { practiceResult.findViewById<TextView>(R.id.tv_right).text.isNotEmpty() }
        assertEquals("83", practiceResult.findViewById<TextView>(R.id.tv_right).text.toString())
        assertEquals("共6道题，答对5道题", practiceResult.findViewById<TextView>(R.id.tv_tips).text.toString())
    }

    @Test
    fun inNightModeTheNightFieldsEssayIsKeptWhenTheJudgementIsTapped() {
        val exam = openHomework()
        exam.findViewById<View>(R.id.tv_exam_settings).performClick()     // 设置 → 夜间模式
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.switch_night_mode).performClick()
        ShadowDialog.getLatestDialog().dismiss()
        settle()
        tapCard(exam, "4")                                                 // the judge-essay question

        page(exam).findViewById<EditText>(R.id.editTextNight).setText("会计政策应当一贯")
        choose(exam, 1)                                                    // "错"
        tapCard(exam, "1")
        tapCard(exam, "4")
        assertEquals("会计政策应当一贯", page(exam).findViewById<EditText>(R.id.editTextNight).text.toString())
    }

    @Test
    fun inNightModeAPracticeRunGradesTheNightFieldsEssay() {
        UserNavigator.startExamWork("2680", 9101, 1)                     // a result's 重新练习
        val practice = shown(shadowOf(app).nextStartedActivity)
        practice.findViewById<View>(R.id.tv_exam_settings).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.switch_night_mode).performClick()
        ShadowDialog.getLatestDialog().dismiss()
        tapCard(practice, "4")

        choose(practice, 1)                                                // "错"
        page(practice).findViewById<EditText>(R.id.editTextNight).setText("会计政策应当一贯")
        page(practice).findViewById<View>(R.id.bottomButton).performClick()
        idleUntil { page(practice).findViewById<TextView>(R.id.answerTv).text.isNotEmpty() }      // graded by the server
        assertEquals("会计政策应当一贯", page(practice).findViewById<TextView>(R.id.answerTv).text.toString())
    }

    @Test
    fun aPracticeRunsResultButtonHandsInTheAnswersNotSentYet() {
        UserNavigator.startExamWork("2680", 9101, 1)                     // a result's 重新练习
        val practice = shown(shadowOf(app).nextStartedActivity)
        tapCard(practice, "4")                                             // the last question first: the run is sent COMPLETE
        choose(practice, 1)                                                // "错"
        page(practice).findViewById<EditText>(R.id.editText).setText("会计政策不得随意变更，以保证可比性")
        page(practice).findViewById<View>(R.id.bottomButton).performClick()
        idleUntil { server.find("exam_records", "status", "COMPLETE") != null }
        tapCard(practice, "1")
        choose(practice, 0)                                                // A, right, kept to send later
        tapCard(practice, "4")
        val result = practice.findViewById<TextView>(R.id.tv_go_result)
        assertTrue(result.isShown && result.text == "查看结果")
        result.performClick()
        idleUntil { server.find("exam_records", "status", "RETURNED") != null }
        val answers = server.find("exam_records", "modeType", 1)!!.getJSONObject("answers")
        assertEquals(1, answers.optJSONObject("101")?.optInt("correct"))
    }

    @Test
    fun aPracticeRunsWrongJudgementScoresItsDiscussionNothing() {
        UserNavigator.startExamWork("2680", 9101, 1)                     // a result's 重新练习
        val practice = shown(shadowOf(app).nextStartedActivity)
        tapCard(practice, "4")
        choose(practice, 0)                                                // "对", wrong
        page(practice).findViewById<EditText>(R.id.editText).setText("会计政策不得随意变更，以保证可比性")
        page(practice).findViewById<View>(R.id.bottomButton).performClick()
        idleUntil { server.find("exam_records", "status", "COMPLETE") != null }
        val answer = server.find("exam_records", "modeType", 1)!!.getJSONObject("answers").getJSONObject("104")
        assertEquals(0.0, answer.getDouble("judgeScore"), 0.0)
        assertTrue(texts(page(practice)).toString(), texts(page(practice)).contains("得分：0/6分"))
    }

    @Test
    fun reopenedHomeworkGoesOnWithTheExamRecordNotALaterPracticeRun() {
        val exam = openHomework()
        tapCard(exam, "4")
        choose(exam, 1)                                                    // "错"
        page(exam).findViewById<EditText>(R.id.editText).setText("会计政策不得随意变更")
        exam.findViewById<View>(R.id.tv_go_result).performClick()
        settle()
        AppDriver.find(ShadowDialog.getLatestDialog().window!!.decorView, "确定")?.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val result = Robolectric.buildActivity(ExamWorkResultActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        result.findViewById<View>(R.id.tv_re_exercise).performClick()      // 重新练习
        settle()
        AppDriver.find(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick()
        val practice = shown(shadowOf(app).nextStartedActivity)
        choose(practice, 1)                                                // a practice answer, B
        practice.findViewById<View>(R.id.iv_exam_back).performClick()
        idleUntil { server.find("exam_records", "status", "RETURNED") != null }

        val again = openHomework()
        tapCard(again, "4")
        assertEquals("会计政策不得随意变更", page(again).findViewById<EditText>(R.id.editText).text.toString())
    }
}
