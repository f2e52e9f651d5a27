/*
 * Header view that asks the server for three recommended courses and lists them as child rows,
 * hiding its section when the list is empty. Results flow from the network callback into the
 * observable courseList. The change callback on that list rebuilds the rows, so the screen is
 * updated only through the list. A fetch runs once during construction and again on every
 * updateHeader call. The more-info view opens the full subject list.
 */
package com.zenvetia.mall.home

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import com.zenvetia.core.HeaderViewImpl
import com.zenvetia.core.entity.SubjectEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonArrayCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.databinding.LayoutHomeFreeOpenCourseBinding
import org.json.JSONArray

class HomeFreePublicCourse(context: Context) : HeaderViewImpl(context) {
    private val inflater: LayoutInflater
    /**
     * Backing list for the rendered rows; every mutation, clear() included, fires the callback
     * registered in init.
     */
    private val courseList: ObservableArrayList<SubjectEntity> = ObservableArrayList()
    private val binding: LayoutHomeFreeOpenCourseBinding

    init {
        inflater = LayoutInflater.from(context)
        binding = LayoutHomeFreeOpenCourseBinding.inflate(inflater, this, true)
        // All five callbacks do the same full rebuild, since refreshList ignores the changed
        // range. A reload through clear() then addAll() therefore rebuilds twice, first empty and
        // then full.
        courseList.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableArrayList<SubjectEntity>>() {
            override fun onChanged(sender: ObservableArrayList<SubjectEntity>?) {
                refreshList()
            }

            override fun onItemRangeMoved(sender: ObservableArrayList<SubjectEntity>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
                refreshList()
            }

            override fun onItemRangeChanged(sender: ObservableArrayList<SubjectEntity>?, positionStart: Int, itemCount: Int) {
                refreshList()
            }

            override fun onItemRangeInserted(sender: ObservableArrayList<SubjectEntity>?, positionStart: Int, itemCount: Int) {
                refreshList()
            }

            override fun onItemRangeRemoved(sender: ObservableArrayList<SubjectEntity>?, positionStart: Int, itemCount: Int) {
                refreshList()
            }

        })
        // Runs after the callback is registered, so the first response is rendered through it.
        loadRecommendedCourses()
        binding.moreInfoView.setOnClickListener(ViewMoreClickListener(context))
    }

    private fun refreshList() {
        // Removes every old row before adding new ones, so rows are never duplicated across
        // rebuilds.
        binding.layoutContainer.removeAllViews()
        // The visibility flag follows the list: false when it is empty, true otherwise.
        binding.setShowFreeOpenCourse(ListUtils.isNotEmpty(courseList))
        courseList.forEach {
            val view = HomeFreePublicCourseItemView(context, it)
            binding.layoutContainer.addView(view)
        }
    }

    private fun loadRecommendedCourses() {
        val builder = RequestFactory.newBuilder()
        val api = NetEnv.getZenvetiaApi()
        builder.setUrl(api, "/bit16/ko/index/recommendHotShopSubjectList")
        builder.prepare()
        val zenvetiaUserId = UserUtils.getUserId(context)
        builder.addParam("zenvetiaUserId", zenvetiaUserId)
        // Requests three courses; the number of rows shown is however many the response actually
        // holds.
        builder.addParam("count", "3")

        val requestCall = builder.request()
        requestCall.enqueue(object : JsonArrayCallback() {
            override fun onResponse(array: JSONArray?, id: Int) {
                array?.let {
                    // A null or empty array returns before clear(), leaving the current courses
                    // and their visibility unchanged.
                    if (it.length() <= 0) return
                    courseList.clear()
                    // The array is turned back into a string so JsonUtils can parse it into
                    // SubjectEntity objects using the Gson type token.
                    val result = array.toString()
                    val token = SubjectListTypeToken()
                    val list = JsonUtils.parseList<SubjectEntity>(result, token)
                    courseList.addAll(list)
                }
            }
        })
    }

    override fun updateHeader() {
        loadRecommendedCourses()
    }

}
