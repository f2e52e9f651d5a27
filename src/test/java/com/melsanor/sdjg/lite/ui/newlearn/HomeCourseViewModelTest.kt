/*
 * Unit tests, run under Robolectric with a bare Application, for how HomeCourseViewModel builds a
 * tab's course list from added courses and how HomeFreeTrialEntity2.map2List turns served lessons
 * into course rows. The course and shown helpers build the entities and read the list back as
 * names. A trailing star marks rows flagged isToday, so one assertion checks both order and flag.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.app.Application
import com.zenvetia.core.entity.HomeFreeTrialEntity2
import com.zenvetia.core.entity.HomeLearnCourseEntity
import com.zenvetia.core.entity.TabEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The rules a tab's course list rests on: today's lessons repeated on top, and the mapping of the
 * served lessons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeCourseViewModelTest {

    private fun course(name: String, status: Int, attendStart: String) = HomeLearnCourseEntity().apply {
        teachUnitName = name
        this.status = status
        attendStartTime = attendStart
    }

    /**
     * Builds a fresh model on each call, so the locked and unlocked runs share no state and differ
     * only in the tab's ifHaveLock.
     */
    private fun shown(locked: Boolean, vararg courses: HomeLearnCourseEntity): List<String> {
        val model = HomeCourseViewModel(RuntimeEnvironment.getApplication(), TabEntity().apply { ifHaveLock = locked })
        model.addCourses(courses.toList())
        return model.getCourses().map { it.teachUnitName + if (it.isToday) "*" else "" }
    }

    @Test
    fun liveAndTodaysComingLessonsAreRepeatedOnTopUnlessTheTabIsLocked() {
        // the day as the app's clock (Robolectric's) tells it
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(ShadowSystem.currentTimeMillis()))
        // Traced against the assertions: the status 2 course is repeated on top despite its 2020
        // start. The status 1 course is repeated only because it starts today. "later" (2099) and
        // the status 4 replay appear once, in their given order after the repeats.
        val courses = arrayOf(course("replay", 4, "2020-01-01 19:00:00"), course("live", 2, "2020-01-01 19:00:00"),
                course("tonight", 1, "$today 23:00:00"), course("later", 1, "2099-01-01 19:00:00"))

        assertEquals(listOf("live*", "tonight*", "replay", "live", "tonight", "later"), shown(false, *courses))
        // With the tab locked, nothing is repeated and the list is just the input order.
        assertEquals(listOf("replay", "live", "tonight", "later"), shown(true, *courses))
    }

    @Test
    fun servedLessonsMapToCourseRowsWithTheirDateTimeAndTeacher() {
        val withTeacher = HomeFreeTrialEntity2().apply {
            teachUnitName = "总论"
            lessonStartTime = "2026-12-01 19:30:00"
            lessonEndTime = "2026-12-01 21:00:00"
            koTeacher = com.zenvetia.core.entity.FreeTrialTeacherEntity().apply { name = "王老师" }
        }
        val withoutTeacher = HomeFreeTrialEntity2().apply {
            lessonStartTime = "2026-12-02 08:00:00"
            lessonEndTime = "2026-12-02 09:00:00"
        }

        // withoutTeacher has neither koTeacher nor teachUnitName, so the second row exercises the
        // empty-teacher path.
        val rows = HomeFreeTrialEntity2.map2List(listOf(withTeacher, withoutTeacher))

        // The start value splits at its space into a date part and a time part; only the time part
        // of the end value is kept.
        assertEquals(listOf("2026-12-01", "19:30:00", "21:00:00", "王老师"),
                listOf(rows[0].startDate, rows[0].startTime, rows[0].endTime, rows[0].attendClassTeacher))
        assertEquals("", rows[1].attendClassTeacher)
        // A null list maps to an empty list rather than failing.
        assertEquals(0, HomeFreeTrialEntity2.map2List(null).size)
    }
}
