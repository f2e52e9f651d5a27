/*
 * Robolectric tests of HomeLearnFragment and CourseListActivity against a BackendServer started on
 * a local port before each test. The API address is passed through a system property, OkHttpUtils
 * gets a plain client and Fresco is initialised. showLearnTab adds the fragment to a bare
 * FragmentActivity and only then marks it visible, the order a pager uses. showsAll pumps the main
 * looper until the expected texts appear or five seconds pass, because responses come back from
 * network threads. Calendar writes go to the in-memory CalendarProvider, so the reminder can be
 * read back.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.BaseColumns
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.melsanor.sdjg.lite.fresco.FrescoConfigFactory
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.utils.UserUtils
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The learn tab, as HomeActivity's pager shows it (added, then made visible), against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeLearnFragmentTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own server and
     * table changes do not carry over.
     */
    private val server = BackendServer()

    @Before
    fun startServer() {
        System.setProperty(NetEnv.API_PROPERTY, server.start() + "/")
        OkHttpUtils.initClient(OkHttpClient())
        val app = RuntimeEnvironment.getApplication()
        Fresco.initialize(app, FrescoConfigFactory.create(app))
    }

    @After
    fun stopServer() {
        // Undone in the reverse order of setup, so the next test starts without the property, the
        // client or a running server.
        System.clearProperty(NetEnv.API_PROPERTY)
        OkHttpUtils.initClient(null)
        server.stop()
    }

    /**
     * commitNow makes the view exist before the hint is set. The second test shows that turning
     * the hint off and on again refetches the tabs, so the hint, not just the add, drives loading.
     */
    private fun showLearnTab(): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeLearnFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.userVisibleHint = true
        return fragment.requireView()
    }

    /**
     * isShown also requires every ancestor to be visible, so texts inside hidden containers are
     * not collected.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to 5000 ms of real time. Each round advances the paused main looper by 20 ms so
     * posted and delayed UI work runs, then sleeps 10 ms to let network threads deliver. Returning
     * false instead of throwing lets the caller's assertion message show what was visible.
     */
    private fun showsAll(view: View, vararg texts: String): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (visibleTexts(view).containsAll(texts.toList())) {
                return true
            }
            Thread.sleep(10)
        }
        return false
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")   // room for the three course tabs
    fun showsTheUsersCourseTabsWithTheirFirstLessonsAndTodaysLiveLessons() {
        // The logged-in user's id selects which learn tabs and live lessons the server returns.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), JSONObject().put("userId", "10001"))
        val view = showLearnTab()

        assertTrue(visibleTexts(view).toString(), showsAll(view, "会计学原理", "英语口语体验课", "第二章 会计要素", "首节课：2026-12-02 19:00:00"))
        // Both the tab list and today's live lessons must have been requested from the server.
        assertTrue(server.calls().containsAll(listOf("/bit16/ko/sunland/app/learnPageTab", "/bit16/ko/myTodayLiveCourse")))
    }

    @Test
    fun aNewUserWithoutCourseTabsIsOfferedToAddACourse() {
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), JSONObject().put("userId", "100001"))   // a new phone user
        val view = showLearnTab()

        assertTrue(visibleTexts(view).toString(), showsAll(view, "去添加课程"))
        assertTrue(visibleTexts(view).toString(), "会计学原理" !in visibleTexts(view))

        // a course bought since: back on the tab, its card takes the offer's place
        server.table("learn_tabs").add(JSONObject(server.table("learn_tabs").first().toString()).put("userId", "100001"))
        // The copied learn_tabs row now belongs to user 100001. Switching the hint off and on
        // replays a return to the tab and refetches, so the new tab's card replaces the add-course
        // offer.
        val fragment = FragmentManager.findFragment<HomeLearnFragment>(view)
        fragment.userVisibleHint = false
        fragment.userVisibleHint = true
        assertTrue(visibleTexts(view).toString(), showsAll(view, "会计学原理"))
        assertTrue(visibleTexts(view).toString(), "去添加课程" !in visibleTexts(view))
    }

    @Test
    fun theLessonListOpenedWithoutItsSubjectCloses() {
        // Started with no extras, the activity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(CourseListActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun tappingALessonNotStartedYetPutsItsReminderInTheCalendar() {
        // Registers CalendarProvider under the calendar authority, so the app's calendar queries
        // and inserts reach it.
        val calendar = Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), JSONObject().put("userId", "10001"))
        val view = showLearnTab()
        assertTrue(showsAll(view, "会计学原理"))
        // the subject's card opens its lessons
        var card = view.findViewById<View>(com.melsanor.sdjg.lite.R.id.tab_name)
        // Walks up from the tab name to the first ancestor with a click listener, which is the
        // card itself.
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        // Robolectric records started activities without launching them, so the recorded intent is
        // built into the lesson list here.
        val lessons = Robolectric.buildActivity(CourseListActivity::class.java,
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get().window.decorView
        assertTrue(showsAll(lessons, "第二章 会计要素"))

        val titles = ArrayList<View>()
        lessons.findViewsWithText(titles, "第二章 会计要素", View.FIND_VIEWS_WITH_TEXT)
        (titles.single().parent as View).performClick()

        // Exactly one event is expected, its title made from the lesson name followed by the app's
        // prompt.
        assertEquals(listOf("第二章 会计要素开课啦 打开【尚德机构】APP，在首页即可查看哦"),
                calendar.events.map { it.getAsString(CalendarContract.Events.TITLE) })
    }

    /** The device's calendar: one calendar, holding no events but those put in. */
    class CalendarProvider : ContentProvider() {
        /**
         * Filled only by inserts on the events URI and read back by the test.
         */
        val events = mutableListOf<ContentValues>()
        override fun onCreate() = true
        /**
         * Every query gets an _ID column, but only the calendars URI gets a row (id 1), so the app
         * sees one calendar and no existing events.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(BaseColumns._ID)).apply { if (uri == CalendarContract.Calendars.CONTENT_URI) addRow(arrayOf(1L)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            if (uri == CalendarContract.Events.CONTENT_URI) events.add(values!!)
            // The returned id is the event count after the insert, so the first event comes back
            // as id 1.
            return ContentUris.withAppendedId(uri, events.size.toLong())
        }
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    }
}
