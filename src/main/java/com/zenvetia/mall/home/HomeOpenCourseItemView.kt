/*
 * Builds one tappable row for a recommended course. The constructor inflates the item layout into
 * this RelativeLayout and binds the course to it. On click, the handler records a statistics event
 * with the course's package id (0 when koOptCourse or its id is null), then opens the open-class
 * activity for that course.
 */
package com.zenvetia.mall.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.activities.CourseOpenClassActivity
import com.zenvetia.mall.databinding.ItemHomeOpenCourseBinding
import com.zenvetia.mall.entity.ActivitiesCoursePackageEntity

class HomeOpenCourseItemView(context: Context?, course: ActivitiesCoursePackageEntity): RelativeLayout(context){
    private val inflater = LayoutInflater.from(context)
    private val binding = ItemHomeOpenCourseBinding.inflate(inflater, this, true)

    private class CourseClickListener(private val context: Context?, private val course: ActivitiesCoursePackageEntity): View.OnClickListener{
        override fun onClick(v: View?) {
            val ko = course.koOptCourse
            StatisticsUtils.recordEvent(context, "home_page", "click_cheaplesson",ko?.packageId?:0)
            // context!! throws if the view was built with a null context, but it is only
            // dereferenced when the row is clicked.
            CourseOpenClassActivity.createIntent(context!!, course).run {
                context.startActivity(this)
            }
        }
    }

    init {
        binding.course = course
        binding.root.setOnClickListener(CourseClickListener(context, course))
    }
}
