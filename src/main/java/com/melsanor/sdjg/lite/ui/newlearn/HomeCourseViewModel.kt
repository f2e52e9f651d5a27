/*
 * Backs one tab of the home learning list: loadCourses picks a request by tab.type, each response
 * is parsed into HomeLearnCourseEntity items, and addCourses appends them to the observable
 * courses list the view binds to. Click and icon methods then read each item together with
 * tab.ifHaveLock. On locked tabs only a lockStatus of 0 counts as open; on other tabs the numeric
 * status decides between a calendar reminder, playback and a toast. Playback first asks the server
 * for a play URL and then jumps to it through PageJumper. The lock tip request drives lockFlag and
 * tipText, and clicks are also reported as tracking events.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.format.DateUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.Postcard
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.PageJumper
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.entity.HomeFreeTrialEntity1
import com.zenvetia.core.entity.HomeFreeTrialEntity2
import com.zenvetia.core.entity.HomeLearnCourseEntity
import com.zenvetia.core.entity.TabEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonArrayCallback
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.EventTracker
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.PageTracker
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.TimeUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.calendar.CalendarUtils
import com.zenvetia.core.utils.calendar.SubscribeUtils
import com.melsanor.sdjg.lite.R
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

/**
 * 首页课程列表的View Model
 */
class HomeCourseViewModel(
    private val context: Context,
    private val tab: TabEntity
) : ViewModel() {


    /**
     * Passed as the calendar account to both SubscribeUtils.isSubscribed checks, the one in
     * onCourseClick and the one in getActionIcon.
     */
    private val calendarAccount = ""

    /**
     * Taken once from the constructor context; every calendar lookup and reminder insert in this
     * class goes through it.
     */
    private val contentResolver: ContentResolver = context.contentResolver

    /**
     * Every tracker.track call in this class is reported under this page name.
     */
    private val tracker: EventTracker = EventTracker(context, "study_second_page")

    /**
     * addCourses only ever appends to this list, so each call to loadCourses adds to whatever is
     * already shown.
     */
    private val courses = ObservableArrayList<HomeLearnCourseEntity>()

    /**
     * Set by requestLockTip, and only when the server returns both a frequency and a text.
     */
    private val tipText = ObservableField<String>()

    /**
     * Raised by loadCourses on locked tabs. requestLockTip lowers it again, either at once when a
     * tip arrives or after a delay.
     */
    private val lockFlag = ObservableBoolean(false)

    /**
     * Read once from AccountUtils when the view model is built; nothing in this class updates it
     * afterwards.
     */
    val tabStyle = ObservableInt(AccountUtils.tabStyleOf(context, tab))

    /**
     * The getters hand out the same observable instances, so a bound view sees every later change
     * without calling them again.
     */
    fun getCourses(): ObservableArrayList<HomeLearnCourseEntity> {
        return courses
    }

    fun getTabStyleValue(): ObservableInt {
        return tabStyle
    }

    fun getLockFlag(): ObservableBoolean {
        return lockFlag
    }

    fun getTipText(): ObservableField<String> {
        return tipText
    }

    /**
     * 按tab类型加载课程列表，加锁的tab同时获取解锁提示
     */
    fun loadCourses() {
        // The three order-based types share one request, which sends tab.type as its type
        // parameter. Any other type loads nothing, but the lock handling below still runs.
        when (tab.type) {
            "subject" -> loadSubjectCourses()
            "ko" -> loadKoCourses()
            "free" -> loadFreeCourses()
            "opt_course" -> loadOrderCourses()
            "private_class" -> loadOrderCourses()
            "college_trial" -> loadOrderCourses()
        }
        // lockFlag is raised before the tip request is sent, so it is already true while that
        // request is in flight. Only requestLockTip lowers it again.
        if (tab.ifHaveLock) {
            lockFlag.set(true)
            requestLockTip()
        }
    }

    fun requestLockTip(){
        val callback = object : ResultMessageCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                if (response != null) {
                    // The tip is shown only when both fields are non-empty. In that case lockFlag
                    // drops at once and tipText carries the text; any other response leaves the
                    // flag up for another 10000 ms.
                    val frequency = response.optString("frequency")
                    val text = response.optString("")
                    if (frequency.isNotEmpty() && text.isNotEmpty()) {
                        lockFlag.set(false)
                        tipText.set("${text}")
                        return
                    }
                }
                // 没有提示信息时，延迟隐藏
                Handler().postDelayed({
                    lockFlag.set(false)
                }, 10000)
            }

            // On failure only a toast is shown, and lockFlag keeps the value loadCourses set.
            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtils.show(context, "")
            }
        }
        // The request carries the user id and the tab's accountKey. enqueue returns at once, and
        // the callback above runs when the answer comes back.
        val builder = RequestFactory.newBuilder()
        builder.baseUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/subjectTeachUnit/subscribeDetail")
        builder.addParam("zenvetiaUserId", AccountUtils.getUserId(context))
        builder.addParam("accountKey", tab.accountKey)
        builder.build().enqueue(callback)
    }

    /**
     * 打开成就页面
     */
    fun openAchievement() {
        val intent = Intent()
        intent.setClass(context, MyAchievementActivity::class.java)
        // The whole tab goes along as an extra, which works because putExtra only takes
        // Serializable or Parcelable objects.
        intent.putExtra("my_achievement_data", tab)
        // No FLAG_ACTIVITY_NEW_TASK is set here, so this needs a context that is an Activity.
        context.startActivity(intent)
        tracker.track("click_to_card")
    }

    fun onCourseClick(course: HomeLearnCourseEntity) {
        if (tab.ifHaveLock) {
            // Locked tabs treat a null lockStatus like any non-zero value, and only exactly 0 lets
            // the lesson play. Subject tabs use their own play-URL endpoint, and other locked tabs
            // use the shared one.
            if (course.lockStatus == null || course.lockStatus != 0) {
                tracker.track("click_locking_lesson", course.teachUnitId)
                LockTip(context)
            } else {
                tracker.track("click_unlock_lesson", course.teachUnitId)
                if (tab.type == "subject") {
                    playSubjectLesson(course)
                } else {
                    playLesson(course)
                }
            }
            // Locked tabs stop here, so the status-based handling below applies only to tabs
            // without a lock.
            return
        }
        when (course.status) {
            1 -> {
                ToastUtils.show(context, "")
                // The title and the two times are what is passed to the subscription check.
                // getActionIcon builds the same title, so the text must stay identical in both
                // places, or the icon and the click will disagree.
                val alarmTitle: String =
                    "${course.teachUnitName}" + "开课啦 打开【尚德机构】APP，在首页即可查看哦"
                //课程开课时间
                val startTime = TimeUtils.toMillis(course.attendStartTime)
                //课程结束时间
                val endTime = TimeUtils.toMillis(course.attendEndTime)

                // If the reminder is already subscribed, the click is only tracked. Otherwise a
                // reminder running from the start time to the end time is inserted.
                if (SubscribeUtils.isSubscribed(
                        contentResolver,
                        calendarAccount,
                        alarmTitle,
                        startTime,
                        endTime
                    )
                ) {
                    tracker.track("click_subscribed", course.teachUnitId)
                } else {
                    tracker.track("click_subscribe_lesson", course.teachUnitId)
                    CalendarUtils.addReminder(contentResolver, startTime, endTime, alarmTitle, null)
                }
            }

            // Statuses 2 and 4 both request a play URL, status 3 only shows a toast, and any other
            // status does nothing.
            2 -> {
                playLesson(course)
                tracker.track("click_livebroadcast", course.teachUnitId)
            }

            3 -> {
                ToastUtils.show(context, "")
                tracker.track("click_null_record", course.teachUnitId)
            }

            4 -> {
                playLesson(course)
                tracker.track("click_record", course.teachUnitId)
            }
        }
    }

    /**
     * 获取某个课程的封面图
     */
    fun getCoverUrl(course: HomeLearnCourseEntity): String? {

        // On locked tabs the picture depends on lockStatus alone. A value of 0 gives the highlight
        // picture; anything else, including null, gives the dark one.
        if (tab.ifHaveLock) {
            if (course.lockStatus == 0) {
                return course.courseHighlightPicUrl
            }
            return course.courseDarkPicUrl
        }
        // addCourses sets isToday on the copies it puts at the front, so a status-2 copy there
        // gets the highlight picture. Items without the mark fall through to the dark picture.
        if (course.isToday && course.status == 2) {
            return course.courseHighlightPicUrl
        }
        return course.courseDarkPicUrl
    }

    fun getHomeworkIcon(course: HomeLearnCourseEntity): Int {
        // Same lock rule as onCourseClick: a null or non-zero lockStatus shows the disabled
        // homework icon.
        if (tab.ifHaveLock && (course.lockStatus == null || course.lockStatus != 0)) {
            return R.drawable.item_home_course_draw_homework_diable
        }
        return R.drawable.item_home_course_draw_homework_enable
    }

    /**
     * 点击打开作业
     */
    fun onHomeworkClick(course: HomeLearnCourseEntity) {
        if (tab.ifHaveLock) {
            if (course.lockStatus == null || course.lockStatus != 0) {
                LockTip(context)
                tracker.track("click_locking_homework", course.teachUnitId)
                return
            }
        }
        // teachUnitId is narrowed with toInt, which keeps only the low 32 bits of a larger Long; a
        // null id becomes 0.
        UserNavigator.openHomework(
            context,
            course.homeworkId,
            course.teachUnitId?.toInt() ?: 0,
            0,
            true,
            true
        )
        tracker.track("click_homework", course.teachUnitId)
    }

    fun onJoinClick() {
        // Join clicks are recorded through PageTracker and StatisticsUtils instead of tracker, so
        // the page name is passed explicitly here.
        PageTracker.recordJoin(context)
        StatisticsUtils.record(context, "click_join_path", "study_second_page", 5)
    }

    fun getActionIcon(course: HomeLearnCourseEntity): Int {
        if (tab.ifHaveLock) {
            // A null lockStatus falls into the else branch, so it shows the lock icon just as any
            // non-zero value does.
            return with(course) {
                when (lockStatus) {
                    0 -> R.drawable.item_home_course_draw_start_learn

                    else -> R.drawable.item_home_course_draw_lockup
                }

            }
        }

        return with(course) {
            when (status) {
                1 -> {
                    // This must match the title in onCourseClick exactly, so that the icon
                    // reflects whether that click already added the reminder.
                    val alarmTitle: String =
                        "${course.teachUnitName}" + "开课啦 打开【尚德机构】APP，在首页即可查看哦"
                    val startTime = TimeUtils.toMillis(course.attendStartTime)
                    val endTime = TimeUtils.toMillis(course.attendEndTime)

                    if (SubscribeUtils.isSubscribed(
                            contentResolver,
                            calendarAccount,
                            alarmTitle,
                            startTime,
                            endTime
                        )
                    ) {
                        R.drawable.item_home_course_draw_registered
                    } else {
                        R.drawable.item_home_course_draw_register
                    }
                }

                2 -> R.drawable.item_home_course_draw_start_learn

                3 -> R.drawable.item_home_course_draw_no_replay

                4 -> R.drawable.item_home_course_draw_have_replay

                else -> R.drawable.item_home_course_draw_no_replay
            }
        }
    }


    /**
     * 按订单获取课程列表
     */
    private fun loadOrderCourses() {
        // Same parse path as loadSubjectCourses: the array is read as HomeFreeTrialEntity2 and
        // converted with map2List. A null array goes to onError, and a null parse result adds an
        // empty list.
        val callback = object : JsonArrayCallback() {
            override fun onResponse(array: JSONArray?, id: Int) {
                if (null == array) {
                    onError(null, null, 0)
                    return
                }

                val data = listOf<HomeLearnCourseEntity>()
                val courses = JsonUtils.fromJson<List<HomeFreeTrialEntity2>>(
                    array.toString(),
                    object : TypeToken<List<HomeFreeTrialEntity2>>() {})
                addCourses(if (courses != null) HomeFreeTrialEntity2.CREATOR.map2List(courses) else data)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtils.show(context, "")
            }
        }

        val builder = RequestFactory.newBuilder()
        builder.baseUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/trialCourse/getByOrder")
        builder.addParam("zenvetiaUserId", AccountUtils.getUserId(context))
        // All three order-based tab types reach this request, and tab.type tells them apart.
        builder.addParam("orderNumber", tab.orderNumber)
        builder.addParam("type", tab.type)
        builder.build().enqueue(callback)
    }

    /**
     * 免费体验课列表(tab.type == "free")
     */
    private fun loadFreeCourses() {
        val callback = object : JsonArrayCallback() {
            override fun onResponse(array: JSONArray?, id: Int) {
                if (null == array) {
                    onError(null, null, 0)
                    return
                }

                val data = listOf<HomeLearnCourseEntity>()
                // Free courses parse as HomeFreeTrialEntity1 and use that type's own map2List.
                val courses = JsonUtils.fromJson<List<HomeFreeTrialEntity1>>(
                    array.toString(),
                    object : TypeToken<List<HomeFreeTrialEntity1>>() {})
                addCourses(if (courses != null) HomeFreeTrialEntity1.map2List(courses) else data)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtils.show(context, "")
            }
        }

        val builder = RequestFactory.newBuilder()
        builder.baseUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/getMyLearnCourse")
        builder.addParam("zenvetiaUserId", AccountUtils.getUserId(context))
        builder.build().enqueue(callback)
    }

    /**
     * KO课程列表(tab.type == "ko")
     */
    private fun loadKoCourses() {
        val callback = object : JsonCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                // Only codes -1 and 1 lead to reading a course array from resultMessage, and code
                // 0 shows a toast. A null response, or any other code, is ignored without
                // feedback.
                when (response?.optInt("")) {
                    0 -> {
                        ToastUtils.show(context, "")
                    }

                    -1, 1 -> {
                        val array = response?.optJSONArray("resultMessage")
                        val courses = JsonUtils.fromJson<List<HomeLearnCourseEntity>>(
                            array?.toString(),
                            object : TypeToken<List<HomeLearnCourseEntity>>() {})
                        // When the array is missing or cannot be parsed, courses is null and
                        // nothing is added.
                        kotlin.run {
                            if (null != courses) {
                                addCourses(courses)
                            }
                            return
                        }
                    }
                    null -> {}
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtils.show(context, "")
            }
        }

        val builder = RequestFactory.newBuilder()
        builder.baseUrl(NetEnv.getZenvetiaApi(), "/bit16/thor/sunland/app/getKoUserCourseList")
        // This endpoint takes the user id under a different parameter name than the other list
        // requests.
        builder.addParam("zenvetiaUid", AccountUtils.getUserId(context))
        builder.build().enqueue(callback)
    }

    /**
     * 单科课程列表加载(tab.type == "subject")
     */
    private fun loadSubjectCourses() {
        val callback = object : JsonArrayCallback() {
            override fun onResponse(array: JSONArray?, id: Int) {
                if (null == array) {
                    onError(null, null, 0)
                    return
                }

                val data = listOf<HomeLearnCourseEntity>()
                val courses = JsonUtils.fromJson<List<HomeFreeTrialEntity2>>(
                    array.toString(),
                    object : TypeToken<List<HomeFreeTrialEntity2>>() {})
                addCourses(if (courses != null) HomeFreeTrialEntity2.CREATOR.map2List(courses) else data)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtils.show(context, "")
            }
        }

        val builder = RequestFactory.newBuilder()
        builder.baseUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/getMySubjectTeachUnits")
        builder.addParam("zenvetiaUserId", AccountUtils.getUserId(context))
        builder.addParam("accountKey", tab.accountKey)
        builder.build().enqueue(callback)
    }


    /**
     * 未加锁时，把当天待开课和直播中的课程复制一份排在最前面
     */
    fun addCourses(courses: List<HomeLearnCourseEntity>) {
        // Example: [A status 1 starting today, B status 2, C status 4] ends up as [A', B', A, B,
        // C], where A' and B' are clones with isToday set.
        if (!tab.ifHaveLock) {
            val todays =
                courses.filter { it.status == 1 && isAttendToday(it) || it.status == 2 }
            if (todays.isNotEmpty()) {
                todays.map {
                    it.clone().apply {
                        isToday = true
                    }
                }.run {
                    // The clones are added before the originals, so marked items come first and
                    // each one appears again in its usual place. Cloning keeps the isToday flag
                    // off the original objects.
                    this@HomeCourseViewModel.courses.addAll(this)
                }
            }
        }
        this.courses.addAll(courses)
    }

    /**
     * A null entity gives false. DateUtils.isToday compares against the current day in the
     * device's time zone.
     */
    private fun isAttendToday(entity: HomeLearnCourseEntity?): Boolean {
        entity?.run {
            return DateUtils.isToday(TimeUtils.toMillis(attendStartTime))
        }
        return false
    }

    private fun playLesson(course: HomeLearnCourseEntity) {
        val callback = object : ResultMessageCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                if (response == null) {
                    onError(null, null, 0)
                    return
                }
                val url = response.optString("playUrl")
                // Locked tabs also hand tab.type and the unit id (0 when null) to the jumper;
                // unlocked tabs pass only the URL.
                if (tab.ifHaveLock) {
                    PageJumper().apply {
                        setUrl(url)
                        setUnit(tab.type, course.teachUnitId ?: 0L)
                    }.jump()
                } else {
                    PageJumper().apply {
                        setUrl(url)
                    }.jump()
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtils.show(context, "")
            }
        }

        val builder = RequestFactory.newBuilder()
        builder.url("${NetEnv.getZenvetiaApi()}/bit16/thor/zenvetia/app/getPlayUrl")
        builder.addParam("zenvetiaUid", AccountUtils.getUserId(context))
        // Null ids are replaced with fallback values, so every parameter is always sent.
        builder.addParam("teachUnitId", course.teachUnitId ?: 0L)
        builder.addParam("liveId", course.liveId ?: "")
        builder.addParam("replayId", course.replayId ?: "")
        builder.addParam("quizzesGroupId", course.quizzesGroupId ?: "")
        builder.build().enqueue(callback)
    }

    private fun playSubjectLesson(course: HomeLearnCourseEntity) {
        val callback = object : JsonCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                if (response == null) {
                    onError(null, null, 0)
                    return
                }
                // Code -1 shows a toast and code 1 navigates. Code 0, or a code-1 response without
                // resultMessage, goes to onError, and any other code is ignored.
                when (response.optInt("", 0)) {
                    -1 -> ToastUtils.show(context, "")
                    1 -> {
                        val message = response.optJSONObject("resultMessage")
                        if (null != message) {
                            val url = message.optString("playUrl")
                            val pagerJumper = PageJumper()
                            pagerJumper.setUrl(url)
                            if (tab.ifHaveLock) {
                                pagerJumper.setUnit(
                                    tab.type,
                                    course.teachUnitId ?: 0L
                                )
                            }
                            // The context is cast to Activity here, so this path throws if the
                            // view model was built with any other kind of context. The same
                            // request code is also put into the extras.
                            val postcard: Postcard = pagerJumper.toPostcard()
                            postcard.withInt("requestCode", 964)
                                .navigation(context as Activity, 964)
                        } else {
                            onError(null, null, 0)
                        }
                    }

                    0 -> {
                        onError(null, null, 0)
                    }
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtils.show(context, "")
            }
        }

        val builder = RequestFactory.newBuilder()
        builder.url("${NetEnv.getZenvetiaApi()}/bit16/ko/getPlayUrlByMyLearnTab")

        // Unlike playLesson, this request identifies the lesson by teachUnitId and the tab's
        // accountKey, without live or replay ids.
        builder.addParam("zenvetiaUserId", AccountUtils.getUserId(context))
        builder.addParam("teachUnitId", course.teachUnitId ?: 0L)
        builder.addParam("accountKey", tab.accountKey)
        builder.build().enqueue(callback)
    }

}
