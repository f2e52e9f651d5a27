/*
 * Walks user 10001 from the mall's category screen into a major's detail and on to class types,
 * insurance, questions, the free trial, the red envelope bar and the counsellor chat. It asserts
 * on visible texts and on where views sit on screen. setUp logs in, sets the province to 广东省 with
 * id 11, and empties mallGrouponActivities so no group-buy dialog covers the mall; tearDown adds
 * those rows back. Each test chains from mall() through the screens that MallDriver.tap or touch
 * return. Layout tests fix the window size with qualifiers so line counts and positions are
 * measured on a phone-sized screen.
 */
package com.zenvetia.mall.mall

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.widget.TextView
import com.melsanor.internal.imsdk.imservice.manager.IMLoginManager
import com.melsanor.sdjg.lite.AppDriver
import com.melsanor.sdjg.lite.ui.web.ZenvetiaWebActivity
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.ProvinceHolder
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.MallDriver
import com.zenvetia.mall.R
import com.zenvetia.mall.insurance.InsuranceInfoActivity
import com.zenvetia.mall.mall.classdetail.ClassDetailActivity
import com.zenvetia.mall.mall.detail.MallDetailActivity
import com.zenvetia.mall.mall.detail.StudentStoryListActivity
import com.zenvetia.mall.order.OrderConfirmActivity
import com.zenvetia.mall.question.CommonQuestionListActivity
import com.zenvetia.mall.question.QuestionDetailActivity
import com.zenvetia.message.im.manager.SimpleImManager
import com.zenvetia.message.ui.chat.skynetconsult.SkynetChatActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The mall opened without a category (as 全部科目 and a coupon's 立即使用 open it) and what a
 * major leads to, for user 10001 in Guangdong on the seeded mall: 汉语言文学 with a teacher, two
 * common questions, a story and the class type ITEM-701 with its two insurances.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class MallDetailJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    /**
     * Seeded group-buy rows, held while the tests run with the table empty.
     */
    private lateinit var groupBuys: List<JSONObject>

    @Before
    fun setUp() {
        backend = AppDriver.backend()
        AppDriver.resetRouter()
        UserUtils.saveLoginInfo(app, backend.find("users", "userId", "10001"))
        // The insurance test expects this province name among the insurance screen's texts.
        ProvinceHolder.getInstance().setProvinceName("广东省")
        ProvinceHolder.getInstance().setProvinceId(11)
        // no group-buy dialog over the mall
        groupBuys = ArrayList(backend.table("mallGrouponActivities"))
        backend.table("mallGrouponActivities").clear()
    }

    @After
    fun tearDown() {
        // Adds the saved rows onto whatever the test left; setUp emptied the table, so this
        // restores the seeded rows.
        backend.table("mallGrouponActivities").addAll(groupBuys)
    }

    private fun mall() = AppDriver.open(MallActivity::class.java, MallActivity.newDefaultIntent(app)) as MallActivity

    @Test
    fun theMallWithoutACategoryLoadsTheCategoriesAndShowsTheFirstAndItsTabStripTurnsTheCategory() {
        val mall = mall()

        // The intent names no category, so the first loaded category, 自考本科, fills majorName.
        assertEquals("自考本科", mall.findViewById<TextView>(R.id.majorName).text.toString())
        assertTrue(AppDriver.texts(mall).toString(), AppDriver.texts(mall).containsAll(listOf("汉语言文学", "工商管理", "成人高考")))
        // the tab strip lies between the category chips and the pager, and a tab turns the page
        val strip = mall.findViewById<android.view.View>(R.id.tabLayout)
        // Returns the view's y position on screen. Each check needs a view's top at or below the
        // bottom of the view above it, so the strip overlaps neither the chips nor the pager.
        fun top(id: Int) = IntArray(2).also { mall.findViewById<android.view.View>(id).getLocationOnScreen(it) }[1]
        assertTrue(top(R.id.tabLayout) >= top(R.id.majorRecyclerView) + mall.findViewById<android.view.View>(R.id.majorRecyclerView).height)
        assertTrue(top(R.id.viewPager) >= top(R.id.tabLayout) + strip.height)
        // The search is limited to the strip, so the tab is tapped rather than the category chip
        // with the same name.
        MallDriver.tap(mall, "成人高考", strip)
        assertEquals("成人高考", mall.findViewById<TextView>(R.id.majorName).text.toString())
    }

    @Test
    fun aMajorWithTeachersShowsItsTabsWithTheQuestionCountAndListsItsStories() {
        val detail = MallDriver.tap(mall(), "汉语言文学") as MallDetailActivity
        val tab = MallDriver.find(detail.window.decorView, "常见问题")!!.parent as android.view.ViewGroup
        // The tab's second child holds the count, which is 2 for the two seeded questions.
        assertEquals("2", (tab.getChildAt(1) as TextView).text.toString())
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).containsAll(listOf("教师风采", "自考本科多久能毕业？")))

        // the story's 播放, touched where it is drawn, plays it
        assertTrue(MallDriver.touch(detail, MallDriver.find(detail.window.decorView, "播放")!!) is ZenvetiaWebActivity)
        val stories = MallDriver.tap(detail, "宝妈两年拿下本科") as StudentStoryListActivity
        assertTrue(AppDriver.texts(stories).toString(), AppDriver.texts(stories).contains("宝妈两年拿下本科"))
        val row = MallDriver.find(stories.window.decorView, "宝妈两年拿下本科")!!.parent as android.view.ViewGroup
        assertEquals(row.width, row.getChildAt(0).width)   // the cover spans its row
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aClassTypeShowsItsPriceItsStudentsAndItsInsuranceForTheProvince() {
        val detail = MallDriver.tap(mall(), "汉语言文学")
        MallDriver.tap(detail, app.getString(R.string.mall_all_class_types))
        // The price text has a tab between ¥ and the amount, and the match must be exact.
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).contains("¥\t3980"))

        val classDetail = MallDriver.tap(detail, "汉语言文学全程班") as ClassDetailActivity
        assertTrue(AppDriver.texts(classDetail).toString(), AppDriver.texts(classDetail).contains("在学人数:650"))

        val insurance = MallDriver.tap(classDetail, "不过退费险") as InsuranceInfoActivity
        assertTrue(AppDriver.texts(insurance).toString(), AppDriver.texts(insurance).containsAll(listOf("广东省", "投保科目(2)：", "大学语文")))
        // drawn as a device draws it, the row's value shows
        val region = MallDriver.find(insurance.window.decorView, "广东省")!!
        val drawn = Bitmap.createBitmap(region.width, region.height, Bitmap.Config.ARGB_8888)
        region.draw(Canvas(drawn))
        // Every pixel of the region is scanned, not one row, because the value may be drawn
        // anywhere inside it. The fresh bitmap is all zeros until something is drawn.
        assertTrue((0 until drawn.width).any { x -> (0 until drawn.height).any { drawn.getPixel(x, it) != 0 } })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun onAPhoneEachCategoryChipAndTheChosenCardTabShowTheirNamesOnOneLine() {
        val mall = mall()
        val chips = mall.findViewById<android.view.ViewGroup>(R.id.majorRecyclerView)
        // One entry per chip laid out. A name that wraps would give a count of 2, so any wrapped
        // chip, or a chip count other than four, fails.
        assertEquals(listOf(1, 1, 1, 1), (0 until chips.childCount).map { chips.getChildAt(it).findViewById<TextView>(R.id.majorName).lineCount })

        val detail = MallDriver.tap(mall, "汉语言文学")
        assertEquals(1, (MallDriver.find(detail.window.decorView, "专业介绍") as TextView).lineCount)   // chosen first, at 20sp
        MallDriver.tap(detail, "常见问题")
        assertEquals(1, (MallDriver.find(detail.window.decorView, "常见问题") as TextView).lineCount)
    }

    @Test
    fun aMajorsDetailShowsItsCoursesUnderTheirCount() {
        val detail = MallDriver.tap(mall(), "汉语言文学")

        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).containsAll(listOf("本专业共1门课程，点击免费报名", "大学语文公开课")))
    }

    @Test
    fun theSeededRedEnvelopeCountsDownBesideItsWordAndStaysOnTheScreenAtTheFullPulse() {
        val bar = MallDriver.tap(mall(), "汉语言文学").findViewById<android.view.ViewGroup>(R.id.redEnvelopesLayout)
        val time = bar.getChildAt(0) as TextView
        val word = MallDriver.find(bar, "红包")!!
        // The countdown must read under an hour with 59 minutes showing, and 红包 must end at or
        // before the point where the time begins.
        assertTrue(time.text.toString(), time.text.startsWith("00:59:") && word.right <= time.left)
        // the bar pulses to 1.1x about its centre
        fun pulsed(x: Int) = bar.width / 2 + (x - bar.width / 2) * 1.1f
        assertTrue(pulsed(word.left) >= 0 && pulsed(time.right) <= bar.width)
    }

    @Test
    fun viewAllListsTheCategorysQuestionsAndEachOpensItsDetail() {
        val detail = MallDriver.tap(mall(), "汉语言文学")

        // The button's label is the view_all string, a space, then the question count, 2.
        val list = MallDriver.tap(detail, app.getString(R.string.view_all) + " 2") as CommonQuestionListActivity
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).containsAll(listOf("自考本科多久能毕业？", "自考学历国家承认吗？")))

        val question = MallDriver.tap(list, "自考学历国家承认吗？") as QuestionDetailActivity
        // Checked with contains, because the answer's text may carry more around this sentence.
        assertTrue(AppDriver.texts(question).toString(), AppDriver.texts(question).any { it.contains("自考学历学信网可查，国家承认。") })
    }

    @Test
    fun theFreeTrialListsTheMajorsCoursesWithTheirHoursStudentsAndTeacher() {
        val detail = MallDriver.tap(mall(), "汉语言文学")

        val trial = MallDriver.tap(detail, app.getString(R.string.mall_free_learn)) as MallSubjectListActivity

        // The hours (12) and students (1520) appear as bare numbers in texts of their own.
        assertTrue(AppDriver.texts(trial).toString(), AppDriver.texts(trial).containsAll(listOf("大学语文公开课", "12", "1520", "张老师")))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun onAPhoneScreenTheClassDetailScrollsToItsInsuranceAndItsSignUpBarShowsAtTheBottomAndOpensTheOrder() {
        val detail = MallDriver.tap(mall(), "汉语言文学")
        MallDriver.tap(detail, app.getString(R.string.mall_all_class_types))
        val classDetail = MallDriver.tap(detail, "汉语言文学全程班") as ClassDetailActivity
        // the price shows its ¥, and 课程安排, touched where it is drawn, is the tab chosen
        assertTrue(MallDriver.find(classDetail.window.decorView, "¥")!!.width > 0)
        val plan = MallDriver.find(classDetail.window.decorView, "课程安排") as TextView
        MallDriver.touch(classDetail, plan)
        // Only the chosen tab takes this colour.
        assertEquals(Color.parseColor("#DE4F64"), plan.currentTextColor)

        // the last insurance row is scrolled to and shown whole, above the bar
        val row = MallDriver.find(classDetail.window.decorView, "不过退费险") ?: throw AssertionError(AppDriver.texts(classDetail).toString())
        // With immediate set to true, the scrolling parents bring the whole row into view at once;
        // the settle that follows lets layout finish before anything is measured.
        row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
        AppDriver.settle()
        val signUp = classDetail.findViewById<android.view.View>(R.id.iv_sign_up_class_detail)
        val rowShown = Rect()
        // getGlobalVisibleRect returns false when no part is visible, and a visible height equal
        // to the row's height means the row is not clipped.
        assertTrue(rowShown.toString(), row.getGlobalVisibleRect(rowShown) && rowShown.height() == row.height)
        val shown = Rect()
        assertTrue(shown.toString(), signUp.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.bottom <= classDetail.window.decorView.height)
        signUp.performClick()

        // follow returns the screen the click started.
        assertTrue(AppDriver.follow(classDetail) is OrderConfirmActivity)
    }

    @Test
    fun aMajorsConsultOpensTheCounsellorsChat() {
        // the app started and signed in to the IM, which hands over the user's consults
        IMLoginManager.instance().logOut()
        UserUtils.markGuideShown(app)
        val home = AppDriver.launch()
        for (i in 0 until 80) if (!SimpleImManager.getInstance().isOnline) AppDriver.settle()
        val detail = MallDriver.tap(MallDriver.tap(home, "自考本科"), "汉语言文学") as MallDetailActivity

        val chat = MallDriver.tap(detail, app.getString(R.string.mall_consult))
        // Logging out before the assertion means the IM is signed out whether or not the check
        // passes.
        IMLoginManager.instance().logOut()
        assertTrue(chat is SkynetChatActivity && AppDriver.texts(chat).contains("你好，我是你的课程顾问"))
    }
}
