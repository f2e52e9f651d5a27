/*
 * Shows a header section listing recommended courses fetched from the server. Construction
 * registers a change callback on the observable course list and then starts a request. A
 * successful response replaces the list contents. Every list change rebuilds all child item views
 * and toggles the section's visibility. updateHeader repeats the request so the host can refresh
 * the section.
 */
package com.zenvetia.mall.home

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.HeaderViewImpl
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonArrayCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.mall.databinding.LayoutHomeOpenCourseBinding
import com.zenvetia.mall.entity.ActivitiesCoursePackageEntity
import org.json.JSONArray

class HomeOpenCourseLayout(context: Context): HeaderViewImpl(context){
    private val inflater = LayoutInflater.from(context)
    private val binding = LayoutHomeOpenCourseBinding.inflate(inflater, this, true)
    private val courses = ObservableArrayList<ActivitiesCoursePackageEntity>()
    /**
     * A concrete TypeToken subclass lets Gson recover the generic List element type at runtime
     * when parsing.
     */
    private class CourseListTypeToken : TypeToken<List<ActivitiesCoursePackageEntity>>()

    init{
        courses.addOnListChangedCallback(object :ObservableList.OnListChangedCallback<ObservableList<ActivitiesCoursePackageEntity>>() {
            override fun onChanged(sender: ObservableList<ActivitiesCoursePackageEntity>?) = refreshCourseViews()
            override fun onItemRangeChanged(sender: ObservableList<ActivitiesCoursePackageEntity>?, positionStart: Int, itemCount: Int) = refreshCourseViews()
            override fun onItemRangeInserted(sender: ObservableList<ActivitiesCoursePackageEntity>?, positionStart: Int, itemCount: Int) = refreshCourseViews()
            override fun onItemRangeMoved(sender: ObservableList<ActivitiesCoursePackageEntity>?, fromPosition: Int, toPosition: Int, itemCount: Int) = refreshCourseViews()
            override fun onItemRangeRemoved(sender: ObservableList<ActivitiesCoursePackageEntity>?, positionStart: Int, itemCount: Int) = refreshCourseViews()
        })
        // The callback is registered before the first request so changes made by the response are
        // not missed.
        getCourses()
    }

    private fun refreshCourseViews(){
        // Children are removed first so each rebuild starts empty; visible becomes false for an
        // empty list, hiding the section.
        this.binding.rootLayout.removeAllViews()
        this.binding.visible = ListUtils.isNotEmpty(courses)
        courses.forEach {
            val itemView = HomeOpenCourseItemView(context, it)
            this.binding.rootLayout.addView(itemView)
        }
    }

    private fun getCourses() {
        val callback = object : JsonArrayCallback(){
            override fun onResponse(response: JSONArray?, code: Int) {
                // A null or empty array is routed to onError and returns before clear, so
                // previously loaded courses are kept.
                if(response == null || response.length() < 1){
                    onError(null,null,0)
                    return
                }
                // clear notifies only when the list held items, and addAll notifies once, so one
                // refresh can rebuild the views twice: first empty, then full.
                courses.clear()
                val jsonStr = response.toString()
                courses.addAll(JsonUtils.parseList(jsonStr, CourseListTypeToken()))
            }
        }
        RequestFactory.builder().run {
            url("${NetEnv.getZenvetiaApi()}/bit16/ko/optCourse/get")
            addParam("optType", "recommend")
            val channel = AccountUtils.getUserInfo(context).channel
            // userSource is sent only when the account has a non-empty channel.
            if (!TextUtils.isEmpty(channel)) {
                addParam("userSource", channel)
            }
            addParam("zenvetiaUserId", AccountUtils.getUserId(context))
            build()
        }.enqueue(callback)
    }

    override fun updateHeader() {
        getCourses()
    }
}
