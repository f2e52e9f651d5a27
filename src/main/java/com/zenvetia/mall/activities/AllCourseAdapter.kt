/*
 * Lists course units in a RecyclerView, with one row per entry of the given list. Each row
 * inflates the item layout and shows only the entry's teachUnitName. The adapter keeps a reference
 * to the list and never copies or changes it.
 */
package com.zenvetia.mall.activities

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.entity.CourseOpenListEntity

class AllCourseAdapter(private val courses: List<CourseOpenListEntity>): RecyclerView.Adapter<AllCourseAdapter.ViewHolder>() {
    class ViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_activities_all_course, parent, false)){
        /**
         * The !! throws at creation if the item layout has no courseName view.
         */
        val courseName: TextView = itemView.findViewById<TextView>(ViewIds.courseName)!!
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun getItemCount() = courses.size
    /**
     * The position always falls within 0 until courses.size, because getItemCount reports that
     * size.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val course = courses[position]
        holder.courseName.text = course.teachUnitName
    }
}
