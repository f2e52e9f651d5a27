/*
 * Holds the state of a subject detail page and runs its network calls, exposing the results as
 * data-binding observables. The page must set subject first, because loadLessons, onLessonClick
 * and enrollSubject all send its accountKey. loadLessons fills lessons. onLessonClick either puts
 * a play URL into playUrl or puts a builder into dialogBuilder for a consult dialog. onSignUpClick
 * either opens the home tab for an owned subject or calls enrollSubject, whose result code picks a
 * toast or sets unlockingShown or groupToastShown.
 */
package com.zenvetia.mall.mall

import android.app.Application
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.ChatType
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.entity.LessonEntity
import com.zenvetia.core.entity.SubjectEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonArrayCallback
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.service.channelservice.SingleChannelService
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.EventTracker
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.analytics.AnalyticsReporter
import com.zenvetia.core.utils.analytics.EventParams
import com.zenvetia.mall.mall.SubjectDetailDialog.SubjectDetailDialogBuilder
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

class SubjectDetailViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * ARouter.inject in setUp fills this from init; startConsult checks it for null and otherwise
     * falls back to its toast.
     */
    @JvmField
    @Autowired(name = "/message/SingleChannelServiceImpl")
    var singleChannelService: SingleChannelService? = null

    /**
     * enrollSubject sets ifHave to true on success, so the next onSignUpClick opens the home tab
     * instead of enrolling again.
     */
    var subject: SubjectEntity = SubjectEntity()
    val lessons = ObservableArrayList<LessonEntity>()
    val loading = ObservableBoolean(false)
    /**
     * onLessonClick sets this for result codes -2 and -1, each time with a new builder whose
     * single button calls startConsult.
     */
    val dialogBuilder = ObservableField<SubjectDetailDialogBuilder>()
    val footerVisible = ObservableBoolean(false)
    val ready = ObservableBoolean(false)
    /**
     * enrollSubject sets this and unlockingShown to true; nothing in this class sets them back to
     * false.
     */
    val groupToastShown = ObservableBoolean(false)
    val unlockingShown = ObservableBoolean(false)
    /**
     * Only onLessonClick sets this, and only for result code 1.
     */
    val playUrl = ObservableField<String>()
    val statistics = EventTracker(application, "subject_detail_page")


    /**
     * A logged-out user is sent to login first. If the subject is already owned, the tap opens
     * home tab 1. Otherwise it is tracked, reported under two analytics events with the same id
     * param, and then enrollSubject runs.
     */
    fun onSignUpClick() {
        if (!AccountUtils.isLogin(getApplication())) {
            UserNavigator.goToLogin(getApplication())
            return
        }

        if (subject.ifHave) {
            statistics.track("click_listen_lesson")
            UserNavigator.goToHomeTab(1)
        } else {
            statistics.track("click_signup")
            val params = EventParams().also {
                it.put("id", subject.accountKey)
            }
            AnalyticsReporter.onEvent(getApplication(), "click_add_class", params)
            AnalyticsReporter.onEvent(getApplication(), "change_popup_show", params)
            enrollSubject()
        }
    }

    fun markReady() {
        ready.set(true)
    }

    fun onLessonClick(lesson: LessonEntity) {
        // The tap is tracked with the value accountKey/teachUnitId before the login check, so taps
        // by logged-out users are counted too.
        statistics.trackWithValue("click_one_lesson", "${subject.accountKey}/${lesson.teachUnitId}")

        if (!AccountUtils.isLogin(getApplication())) {
            UserNavigator.goToLogin(getApplication())
            return
        }

        AnalyticsReporter.onEvent(getApplication(), "click_one_lesson",
                EventParams().also {
                    it.put("id", subject.accountKey)
                })

        val callback = object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtils.showShort(getApplication(), "网络请求失败，请稍后重试")
            }

            override fun onResponse(json: JSONObject?, id: Int) {
                // A null body is treated like a network failure and reuses onError's toast.
                if (json == null) {
                    onError(null, null, 0)
                    return
                }

                // A missing rs falls back to 0, which ends in the failure toast; any code outside
                // -2 to 1 does nothing.
                when (json.optInt("rs", 0)) {
                    -2 -> {
                        dialogBuilder.set(SubjectDetailDialogBuilder().apply {
                            setContent("Sorry 来晚啦！免费课程活动已经结束啦。让咨询师推荐新的课程给你吧！")
                            setButtonText("立即咨询")
                            setButtonListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    startConsult()
                                }
                            })
                        })
                    }

                    -1 -> {
                        dialogBuilder.set(SubjectDetailDialogBuilder().apply {
                            setContent("该课程暂未开放，快去联系咨询师推荐最适合的课程给你吧！")
                            setButtonText("立即咨询")
                            setButtonListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    startConsult()
                                }
                            })
                        })
                    }

                    0 -> {
                        onError(null, null, 0)
                    }

                    1 -> {
                        // A result of 1 without a resultMessage object counts as a failure; the
                        // return inside run leaves onResponse, so playUrl is not touched.
                        val resultMessage = json.optJSONObject("resultMessage") ?: run {
                            onError(null, null, 0)
                            return
                        }

                        playUrl.set(resultMessage.optString("playUrl"))
                    }
                }
            }
        }

        // Here the user id is sent as a string, whereas loadLessons and enrollSubject send it as
        // an int through getIntUserId.
        RequestFactory.create()
                .url(NetEnv.getBaseUrl() + "/bit16/ko/getPlayUrlBySubjectDetail")
                .putParams("zenvetiaUserId", AccountUtils.getUserId(getApplication()))
                .putIntParams("teachUnitId", lesson.teachUnitId)
                .putParams("accountKey", subject.accountKey)
                .build()
                .execute(callback)
    }

    /**
     * Opens the first consult session held by singleChannelService. The return inside apply leaves
     * startConsult early, so the toast shows only when the service is null, it has no consult
     * sessions, or the first entry is null.
     */
    private fun startConsult() {
        singleChannelService?.apply {
            val consults = getSessionsByChatType(ChatType.SKYNET_CONSULT)
            if (ListUtils.isNotEmpty(consults)) {
                val consult = consults!!.get(0)
                consult?.apply {
                    singleChannelService!!.pushConsultSession(sessionId, ChatType.SKYNET_CONSULT)
                    return
                }
            }
        }

        ToastUtils.showShort(getApplication(), "当前暂无老师在线")
    }

    /**
     * Appends the fetched lessons to the existing list instead of replacing them, so each call
     * adds another copy. A null array leaves lessons unchanged.
     */
    fun loadLessons() {
        val callback = object : JsonArrayCallback() {
            override fun onResponse(array: JSONArray?, id: Int) {
                // The array is turned back into a string so Gson can parse it into typed entities
                // through LessonListTypeToken.
                val dataStr = array?.toString()

                dataStr?.apply {
                    val typeToken = LessonListTypeToken()
                    val dataList = JsonUtils.fromJson(this, typeToken)
                    lessons.addAll(dataList)
                }
            }
        }

        RequestFactory.create()
                .url(NetEnv.getBaseUrl() + "/bit16/ko/sunland/app/knowLedgeBaseLessonList")
                .putIntParams("zenvetiaUserId", AccountUtils.getIntUserId(getApplication()))
                .putParams("accountKey", subject.accountKey)
                .build()
                .execute(callback)
    }

    /**
     * Adds the subject to the user's learning tab, sending ifUnLimit as true along with the user's
     * siteId.
     */
    fun enrollSubject() {
        val callback = object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtils.showShort(getApplication(), "网络请求失败，请稍后重试")
            }

            override fun onResponse(json: JSONObject?, id: Int) {
                if (json == null) {
                    onError(null, null, 0)
                    return
                }

                // rs -4 shows the unlock prompt, -3, -2 and -1 each show their own toast, and 0 or
                // a missing rs shows the failure toast. Only 1 counts as success.
                when (json.optInt("rs", 0)) {
                    -4 -> {
                        statistics.track("unlocking_toast_show")
                        unlockingShown.set(true)
                    }

                    -3 -> {
                        ToastUtils.showShort(getApplication(), "您已经添加过该科目")
                    }

                    -2 -> {
                        ToastUtils.showShort(getApplication(), "该科目已过期")
                    }

                    -1 -> {
                        ToastUtils.showShort(getApplication(), "该科目暂未开放")
                    }

                    0 -> {
                        onError(null, null, 0)
                    }

                    1 -> {
                        // Updating ifHave in place switches onSignUpClick to the listen branch
                        // without reloading the subject.
                        subject.ifHave = true
                        // A user who has not joined a group gets groupToastShown, tracked with a
                        // count of 6, instead of the success toast.
                        if (!AccountUtils.isGroupJoined(getApplication())) {
                            statistics.trackWithCount("group_toast_show", 6L)
                            groupToastShown.set(true)
                        } else {
                            ToastUtils.showShort(getApplication(), "报名成功")
                        }
                    }
                }
            }
        }

        val siteId = AccountUtils.getUserInfo(getApplication()).siteId
        RequestFactory.create()
                .url(NetEnv.getBaseUrl() + "/bit16/ko/addSubjectToMyLearnTab")
                .putIntParams("zenvetiaUserId", AccountUtils.getIntUserId(getApplication()))
                .putParams("accountKey", subject.accountKey)
                .putBooleanParams("ifUnLimit", true)
                .putParams("siteId", siteId)
                .build()
                .execute(callback)
    }

    private fun setUp() {
        // inject fills the @Autowired singleChannelService field.
        ARouter.getInstance().inject(this)
    }

    /**
     * Property initializers and init blocks run in declaration order, so injection runs after
     * every field above has been set up.
     */
    init {
        setUp()
    }
}
