/*
 * Drives the study home page. It fetches the learn tabs and today's live courses over HTTP into
 * observable lists that layouts bind to. A tap on a live course becomes one of three things:
 * opening its play URL, a calendar-reminder check, or a notice that the reminder already exists.
 * getData starts both fetches and ties hasLiveCourse to the size of liveCourse, and clickError
 * repeats the fetches. A course is matched to its calendar reminder by remindTitle, remindDesc and
 * its start and end times, so subscribeLive and the subscription checks must share those values.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import com.zenvetia.core.IViewModel
import com.zenvetia.core.PromptManager
import com.zenvetia.core.PromptScene
import com.zenvetia.core.entity.HomeLearnLiveCourseEntity
import com.zenvetia.core.entity.TabEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonArrayCallback
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.EventTracker
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.TimeUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.calendar.CalendarUtils
import com.melsanor.sdjg.lite.ui.web.ZenvetiaWebActivity
import okhttp3.Call
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

class HomeLearnViewModel : IViewModel {
    var context: Context

    /**
     * Created with the "study_page" key; enterLive and startStudy each log one click event through
     * it.
     */
    private val tracker: EventTracker

    /**
     * Used both to add and to look up calendar reminders, so a reminder only counts as subscribed
     * if these match what subscribeLive wrote.
     */
    private var remindTitle = ""
    private var remindDesc = ""

    constructor(appContext: Context) {
        this.context = appContext
        tracker = EventTracker(context, "study_page")
    }

    /**
     * Filled by fetchTabs, which clears it when a fetch begins and then appends one entry per JSON
     * object.
     */
    val tabs = ObservableArrayList<TabEntity>()
    /**
     * Replaced wholesale by fetchLiveCourses; every change also refreshes hasLiveCourse through
     * the callback added in getData.
     */
    val liveCourse = ObservableArrayList<HomeLearnLiveCourseEntity>()
    /**
     * Set true when the tab fetch fails or returns no tabs, and reset to false when a new tab
     * fetch begins.
     */
    val showAddCourse = ObservableBoolean(false)
    val isRefreshing = ObservableBoolean(false)
    val hasLiveCourse = ObservableBoolean(false)
    /**
     * Set by enterLive for a course that has not started and has no reminder yet; whatever
     * observes this field carries the flow on from there.
     */
    val checkCalPermission = ObservableField<HomeLearnLiveCourseEntity>()
    val showError = ObservableBoolean(false)

    /**
     * Hides the error state and reruns both fetches without registering another list callback,
     * unlike getData.
     */
    fun clickError() {
        showError.set(false)
        fetchTabs()
        fetchLiveCourses()
    }

    /**
     * A started course fetches its play URL, and an unstarted one already in the calendar only
     * refreshes its item and shows a toast. Any other course is handed on through
     * checkCalPermission. The click is tracked in all three cases, but never when teachUnit is
     * null.
     */
    fun enterLive(courseWrapper: HomeLearnLiveCourseEntity) {

        if (courseWrapper.teachUnit == null) {
            return
        }

        val courseEntity = courseWrapper.teachUnit!!

        // The subscription check runs even for started courses, whose branch ignores the result.
        val isSubscribed = CalendarUtils.isSubscribed(
            context.contentResolver,
            remindTitle,
            remindDesc,
            TimeUtils.toMillis(courseEntity.lessonStartTime),
            TimeUtils.toMillis(courseEntity.lessonEndTime)
        )

        if (courseWrapper.hasStart()) { // 直播开始时直接进入
            getLiveUrl(courseWrapper)
        } else if (isSubscribed) {  // 已订阅
            // 刷新界面
            courseWrapper.notifyChange()
            ToastUtils.show(context, "您已经订阅过了哦")
        } else {
            checkCalPermission.set(courseWrapper)
        }

        tracker.track("click_livebroadcast", courseWrapper.teachUnit?.teachUnitId)
    }

    fun getCourseStatusText(wrapper: HomeLearnLiveCourseEntity): String {
        if (wrapper.teachUnit == null) {
            return ""
        }
        val courseEntity = wrapper.teachUnit!!
        val isSubscribed =
            CalendarUtils.isSubscribed(
                context.contentResolver, remindTitle,
                remindDesc,
                TimeUtils.toMillis(courseEntity.lessonStartTime),
                TimeUtils.toMillis(courseEntity.lessonEndTime)
            )


        if (TimeUtils.toMillis(courseEntity.lessonStartTime) < System.currentTimeMillis()) {
            return ""
        } else if (isSubscribed) {
            return ""
        } else {
            return ""
        }
    }

    /**
     * Starts both fetches, then mirrors whether liveCourse is empty into hasLiveCourse for every
     * kind of list change. Because of this, both the clear and the addAll in fetchLiveCourses
     * update it: false after clear, then true if any course was added.
     */
    fun getData() {
        fetchTabs()
        fetchLiveCourses()
        // keep hasLiveCourse in sync with every change of the list
        liveCourse.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<HomeLearnLiveCourseEntity>>() {
            override fun onChanged(sender: ObservableList<HomeLearnLiveCourseEntity>) {
                hasLiveCourse.set(ListUtils.isNotEmpty(liveCourse))
            }

            override fun onItemRangeChanged(sender: ObservableList<HomeLearnLiveCourseEntity>, positionStart: Int, itemCount: Int) {
                hasLiveCourse.set(ListUtils.isNotEmpty(liveCourse))
            }

            override fun onItemRangeInserted(sender: ObservableList<HomeLearnLiveCourseEntity>, positionStart: Int, itemCount: Int) {
                hasLiveCourse.set(ListUtils.isNotEmpty(liveCourse))
            }

            override fun onItemRangeMoved(sender: ObservableList<HomeLearnLiveCourseEntity>, fromPosition: Int, toPosition: Int, itemCount: Int) {
                hasLiveCourse.set(ListUtils.isNotEmpty(liveCourse))
            }

            override fun onItemRangeRemoved(sender: ObservableList<HomeLearnLiveCourseEntity>, positionStart: Int, itemCount: Int) {
                hasLiveCourse.set(ListUtils.isNotEmpty(liveCourse))
            }

        })
    }

    /**
     * Opens CourseListActivity with the tab under the "tab" extra and logs the tab name.
     */
    fun startStudy(tab: TabEntity) {
        val intent = Intent(context, CourseListActivity::class.java)
        intent.putExtra("tab", tab)
        context.startActivity(intent)
        tracker.track("click_golesson", tab.tabName)
    }

    /**
     * Requests the tab list for the current user, asking for the first teach unit of each tab and
     * limiting results to the listed course types.
     */
    private fun fetchTabs() {
        val request = RequestFactory.newBuilder()
        request.url(NetEnv.baseUrl() + "/bit16/ko/sunland/app/learnPageTab")
        request.addParam("zenvetiaUserId", AccountUtils.getUserId(context))
        request.addParam("ifQueryFirstTeachUnit", "true")
        request.addParam("types", "ko;subject;college_trial;private_class;opt_course")
        request.build()
                .enqueue(object : JsonArrayCallback() {
                    // A null or empty array is routed to onError, so the page shows the add-course
                    // state instead of an empty tab list.
                    override fun onResponse(response: JSONArray?, id: Int) {
                        if (response == null || response.length() == 0) {
                            onError(null, null, 0)
                            return
                        }

                        var entity: TabEntity
                        // Inclusive range: for a 3-element array the index runs 0, 1, 2, and each
                        // object becomes one TabEntity appended in order.
                        for (index in 0..response.length() - 1) {
                            entity = JsonUtils.fromJson<TabEntity>(response.optJSONObject(index), TabEntity::class.java)
                            tabs.add(entity)
                        }
                    }

                    // Runs before the request. It shows the refresh indicator, drops the old tabs
                    // and hides the add-course state so a retry starts clean.
                    override fun onBefore(request: Request?, id: Int) {
                        super.onBefore(request, id)
                        isRefreshing.set(true)
                        tabs.clear()
                        showAddCourse.set(false)
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        super.onError(call, e, id)
                        showAddCourse.set(true)
                    }

                    // Clears the refresh flag; only the tab fetch drives isRefreshing, the
                    // live-course fetch never touches it.
                    override fun onAfter(id: Int) {
                        super.onAfter(id)
                        isRefreshing.set(false)
                    }
                })
    }

    /**
     * Only a null response is treated as an error here; an empty array still clears the list,
     * which turns hasLiveCourse false.
     */
    private fun fetchLiveCourses() {
        // 拉取直播录播课接口 /bit16/ko/myTodayLiveCourse
        val request = RequestFactory.newBuilder()
        request.url(
            NetEnv.baseUrl() +
                    "/bit16/ko/myTodayLiveCourse"
        )
        request.addParam("zenvetiaUserId", AccountUtils.getUserId(context))
        request.addParam("types", "ko;subject;college_trial;private_class;opt_course")
        request.build().enqueue(
                object : JsonArrayCallback() {
                    override fun onResponse(response: JSONArray?, id: Int) {
                        if (response == null) {
                            onError(null, null, 0)
                            return
                        }

                        // Parses the whole array at once through the LiveCourseType token, so the
                        // list elements keep their HomeLearnLiveCourseEntity type.
                        val entities = JsonUtils.fromJson<List<HomeLearnLiveCourseEntity>>(response.toString(), LiveCourseType())

                        // Clear followed by addAll replaces the list, and each step fires the
                        // change callback from getData.
                        liveCourse.clear()
                        liveCourse.addAll(entities)
                    }
                }
            )

    }

    /**
     * Writes a calendar reminder spanning the lesson's start and end times, treating an event id
     * above 0 from addReminder as success. The prompt and item refresh happen either way, so the
     * item rebinds and can reflect the new subscription state.
     */
    fun subscribeLive(courseWrapper: HomeLearnLiveCourseEntity) {
        if (courseWrapper.teachUnit == null) {
            return
        }
        val courseEntity = courseWrapper.teachUnit!!
        val beginTime = TimeUtils.toMillis(courseEntity.lessonStartTime)
        val endTime = TimeUtils.toMillis(courseEntity.lessonEndTime)
        val eventId = CalendarUtils.addReminder(
            context.contentResolver,
            beginTime,
            endTime,
            remindTitle,
            remindDesc
        )
        if (eventId > 0) {
            ToastUtils.show(context, "")
        } else {
            ToastUtils.show(context, "")
        }
        PromptManager.show(context, PromptScene.COURSE)
        courseWrapper.notifyChange()
    }

    /**
     * Asks the server for the play URL of this teach unit, then opens it in ZenvetiaWebActivity
     * together with the unit name.
     */
    private fun getLiveUrl(wrapper: HomeLearnLiveCourseEntity) {
        if (wrapper.teachUnit == null) {
            return
        }
        val courseEntity = wrapper.teachUnit!!
        val request = RequestFactory.newBuilder()
        request.url(NetEnv.baseUrl() + "/bit16/thor/sunland/app/getPlayUrl")
        request.addParam("zenvetiaUid", AccountUtils.getUserId(context))
        request.addParam("teachUnitId", courseEntity.teachUnitId)
        request.build().enqueue(object : ResultMessageCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        super.onError(call, e, id)
                        ToastUtils.show(context, "")
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        // A null response gives a null url, which TextUtils.isEmpty treats as
                        // empty, so that case falls through to the else toast.
                        val url = response?.optString("playUrl")
                        if (!TextUtils.isEmpty(url)) {
                            context.startActivity(
                                    ZenvetiaWebActivity.createIntent(
                                            context,
                                            url,
                                            courseEntity.teachUnitName
                                    )
                            )
                        } else {
                            ToastUtils.show(context, "")
                        }
                    }
                })
    }
}
