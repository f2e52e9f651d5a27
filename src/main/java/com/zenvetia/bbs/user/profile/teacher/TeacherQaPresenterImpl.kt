/*
 * Fetches a teacher's answers from the backend one page per call and drives the view's list and
 * footer. pageIndex and pageCount decide whether another page exists, and the loading flag keeps
 * two requests from overlapping.
 */
package com.zenvetia.bbs.user.profile.teacher

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvetia.bbs.entity.teacherprofile.TeacherQaEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import okhttp3.Call
import okhttp3.Request
import org.json.JSONObject

/**
 * Pages through a teacher's answers; an empty first page shows the empty state, a failed page the
 * retry footer, the last page the end footer.
 */
class TeacherQaPresenterImpl(private val view: TeacherQaView) : TeacherQaPresenter {

    /**
     * Number of the last page that loaded, 0 before any; it only advances on an answer, so a
     * failed page is asked for again with the same number.
     */
    private var pageIndex = 0
    /**
     * Starts at 1 so the first call goes through; afterwards it is the backend's pageCount.
     */
    private var pageCount = 1
    private var loading = false

    override fun loadQaList(teacherEmail: String) {
        // loading is set in onBefore and cleared in onAfter, so a call made while a page is on its
        // way sends nothing.
        if (loading) return
        // Example: with pageCount 3 and page 3 loaded, pageIndex is 3, so the call only shows the
        // end footer and sends no request.
        if (pageIndex >= pageCount) {
            view.showNoMoreData()
            return
        }
        val page = pageIndex + 1
        RequestFactory.newRequest().url(NetEnv.getZenvetiaApi() + "/bit16/ko/example/app/getTeacherQaList")
            .put("teacher263", teacherEmail)
            .put("userId", view.getUserId())
            .putInt("pageNo", page)
            .build().execute(object : ResultMessageCallback() {
                override fun onBefore(request: Request?, id: Int) {
                    loading = true
                    view.showLoadingFooter()
                }

                override fun onAfter(id: Int) {
                    loading = false
                }

                // pageIndex is not changed here, so the next call asks for this same page.
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    view.showLoadFailed()
                    view.bindFooterClick()
                }

                override fun onResponse(jsonObject: JSONObject?, id: Int) {
                    val array = jsonObject?.optJSONArray("resultList")
                    val answers: List<TeacherQaEntity> = if (array == null) emptyList()
                    else Gson().fromJson(array.toString(), object : TypeToken<List<TeacherQaEntity>>() {}.type)
                    pageIndex = page
                    // A missing pageCount, or a null answer, counts as a single page.
                    pageCount = jsonObject?.optInt("pageCount", 1) ?: 1
                    // Only an empty first page shows the empty state; an empty later page still
                    // goes to onSuccess.
                    if (page == 1 && answers.isEmpty()) {
                        view.showEmptyState()
                        return
                    }
                    view.onSuccess(answers)
                    // Example: pageCount 1 and page 1 with five answers: the view gets them, then
                    // 1 >= 1 shows the end footer.
                    if (pageIndex >= pageCount) view.showNoMoreData()
                }
            })
    }
}
