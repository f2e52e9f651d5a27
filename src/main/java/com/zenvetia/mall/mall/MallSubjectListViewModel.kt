/*
 * Holds the subject list state and its network calls. With a major, the subjects come from the
 * major's own list, and a batch query then marks which ones the user already has. Without a major,
 * up to ten recommended subjects are fetched. signUp posts a subject to the user's learn tab and
 * turns the numeric result into toasts or into the showQrCode and pendingSubject fields, which the
 * activity observes to open dialogs. Loading starts in init, so constructing the view model
 * already sends a request.
 */
package com.zenvetia.mall.mall

import android.content.Context
import android.text.TextUtils

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.zenvetia.core.UserNavigator
import com.zenvetia.core.entity.MajorEntity
import com.zenvetia.core.entity.SubjectEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonArrayCallback
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.http.callback.ListResponseCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.EventTracker
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.ToastUtils

import okhttp3.Call

import org.json.JSONArray
import org.json.JSONObject

class MallSubjectListViewModel(var context: Context,
                               private var major: MajorEntity?)
    : ViewModel() {

    /**
     * Fixed at construction; the activity uses it to decide whether to add the footer.
     */
    val isNoMajor = major == null

    val subjects = ObservableArrayList<SubjectEntity>()

    /**
     * Set to true when the recommended load fails, and set back to false by refresh.
     */
    val loadFailed = ObservableBoolean(false)

    var showQrCode = ObservableBoolean(false)

    var pendingSubject = ObservableField<SubjectEntity>()

    val tracker = EventTracker(context, "public_course_page")

    init {
        loadSubjects()
    }

    private fun loadRecommendedSubjects() {
        RequestFactory.instance.newBuilder().apply {

            setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/index/recommendHotShopSubjectList")
            init()

            val userId = AccountUtils.getUserId(context)
            addParam("zenvetiaUserId", userId)
            addParam("count", "10")

        }.build().enqueue(object : ListResponseCallback<List<SubjectEntity>>() {
            override fun onResponse(list: List<SubjectEntity>?, id: Int) {
                // A null or empty result keeps the list already shown, while a non-empty result
                // replaces it whole.
                if (ListUtils.isNotEmpty(list)) {
                    subjects.clear()
                    subjects.addAll(list!!)
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                loadFailed.set(true)
            }
        })
    }

    private fun loadSubjectHaveInfo() {
        // Subjects with an empty key are left out; for example, keys "a", "" and "b" give "a;b".
        val accountKeys = subjects.filter {
            !TextUtils.isEmpty(it.accountKey)
        }.joinToString(";") {
            it.accountKey
        }

        object : JsonArrayCallback() {
            override fun onResponse(array: JSONArray?, id: Int) {
                if (array == null) {
                    return
                }

                for (i in 0 until array.length()) {
                    val obj = array.optJSONObject(i)
                    val key = obj.optString("accountKey")
                    val ifHave = obj.optBoolean("ifHave")

                    // Only the first subject with a matching key is updated, and a key with no
                    // match is skipped.
                    subjects.firstOrNull {
                        it.accountKey == key
                    }?.ifHave = ifHave
                }
            }
        }.also { callback ->
            RequestFactory.instance.newBuilder().apply {

                setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/batchGetUserSubjectHaveInfo")
                init()

                val userId = AccountUtils.getUserId(context)
                addParam("zenvetiaUserId", userId)
                addParam("accountKeys", accountKeys)

            }.build().enqueue(callback)
        }
    }

    fun refresh() {
        loadFailed.set(false)

        // Only recommended mode reloads; with a major, refresh just clears the failure flag.
        if (major == null) {
            loadRecommendedSubjects()
        }
    }

    fun onViewMoreClick() {
        tracker.track("click_view_more")
        UserNavigator.openViewMore()
    }

    fun loadSubjects() {
        if (major == null) {
            loadRecommendedSubjects()
        } else {
            // The major's subjects are appended rather than replacing the list, and ownership is
            // then queried for the subjects now in it.
            subjects.addAll(major!!.subjectList)
            loadSubjectHaveInfo()
        }
    }

    fun signUp(subject: SubjectEntity?) {
        if (subject == null) {
            return
        }

        val callback = object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtils.showToast(context, "网络请求失败，请稍后重试")
            }

            override fun onResponse(obj: JSONObject?, id: Int) {
                if (obj == null) {
                    onError(null, null, 0)
                    return
                }

                // A missing rs reads as 0 and is handled as a failure; rs values not listed below
                // do nothing.
                val rs = obj.optInt("rs", 0)
                when (rs) {
                    1 -> {
                        subject.ifHave = true

                        // Users not in the group get the QR dialog through showQrCode instead of a
                        // toast.
                        if (!AccountUtils.isInGroup(context)) {
                            tracker.track("group_toast_show", 6L)
                            showQrCode.set(true)
                        } else {
                            ToastUtils.showToast(context, "报名成功")
                        }
                    }
                    0 -> {
                        onError(null, null, 0)
                    }
                    -2 -> {
                        ToastUtils.showToast(context, "该科目已过期")
                    }
                    -1 -> {
                        ToastUtils.showToast(context, "该科目暂未开放")
                    }
                    -3 -> {
                        ToastUtils.showToast(context, "您已经添加过该科目")
                    }
                    -4 -> {
                        tracker.track("unlocking_toast_show")
                        // The activity opens a password dialog for this subject and, once it is
                        // unlocked, calls signUp again with it.
                        pendingSubject.set(subject)
                    }
                }
            }
        }

        // siteId comes from the same link entity that the activity uses for the QR dialog.
        val siteId = AccountUtils.getJMlinkEntity(context).siteId
        RequestFactory.instance.newBuilder().apply {
            setFullUrl(NetEnv.getZenvetiaApi() + "/bit16/ko/addSubjectToMyLearnTab")
            // This header carries the user token under the name zenvetiaUserId.
            addHeader("zenvetiaUserId", AccountUtils.getUserToken(context))
            addParam("accountKey", subject.accountKey)
            addParam("ifUnLimit", true)
            addParam("siteId", siteId)
        }.build().enqueue(callback)
    }
}
