/*
 * Lists course entries in order, each row showing a two-digit sequence number, the course name, a
 * shortened start–end time range and the teacher. The adapter binds rows straight from courseList
 * by position. setCourses swaps the whole list and redraws every row.
 */
package com.zenvetia.mall.mall.classdetail

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.StringIds
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.entity.CourseEntity

/**
 * courseList is a var only so setCourses can replace it.
 */
class ClassCourseAdapter(
    private val mContext: Context,
    private var courseList: List<CourseEntity>
) : 
    BaseRecyclerAdapter<ClassCourseAdapter.CourseHolder>() {
    override fun _getItemCount(): Int {
        return courseList.size
    }

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return CourseHolder(
            LayoutInflater.from(mContext).inflate(
                LayoutIds.item_class_detail_course, parent, false
            )
        )
    }

    override fun _onBindViewHolder(holder: CourseHolder?, position: Int) {
        holder?.bind(courseList[position],position)
    }

    fun setCourses(courseList: List<CourseEntity>) {
        this.courseList = courseList
        // Rebinds every row; there is no per-item diff.
        notifyDataSetChanged()
    }

    inner class CourseHolder(private val mView: View) :
        RecyclerView.ViewHolder(mView) {

        fun bind(entity: CourseEntity?,pos :Int) {
            if(entity == null) return

            // Positions are zero-based: position 0 shows "01", 8 shows "09", 9 shows "10" and 99
            // shows "100".
            mView.findViewById<TextView>(ViewIds.tv_course_sequence).text = ( if(pos<9) {"0${pos+1}" }else{"${pos+1}"})

            mView.findViewById<TextView>(ViewIds.tv_course_name).text = entity.courseName

            // If either date is null or too short, its part is empty, so the text may hold just "
            // - ".
            mView.findViewById<TextView>(ViewIds.tv_course_time).text = mContext.getString(StringIds.time_to_course,shortenDate(entity.startTime)+" - "+shortenDate(entity.endTime))

            // A null teacher name shows as blank, not "null".
            mView.findViewById<TextView>(ViewIds.tv_teacher_name).text = entity.teacherName ?: ""

        }

        /**
         * Keeps the first five characters. Null, empty or any string under six characters gives
         * "", so a 6-character string yields 5 characters but a 5-character one yields nothing.
         */
        private fun shortenDate(date : String?):String{
            if(TextUtils.isEmpty(date) || date!!.length < 6) return ""
            return date!!.substring(0,5)
        }

    }
}
