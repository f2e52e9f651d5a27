/*
 * Binds SubjectEntity rows for the free course list. The base adapter supplies items through
 * getItem, onCreateViewHolder inflates one CourseContentHolder per row, and onBindViewHolder fills
 * it and sets a click listener. A tap opens SubjectDetailActivity for that item and records the
 * item's accountKey as a statistics parameter.
 */
package com.zenvetia.mall.mall

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.entity.SubjectEntity
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.TimeUtils
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.StringIds
import com.zenvetia.mall.ViewIds

class FreeCourseListAdapter(mContext: Context) : BaseNoHeadRecyclerAdapter<SubjectEntity, FreeCourseListAdapter.CourseContentHolder>(mContext) {

    override fun onBindViewHolder(holder: CourseContentHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The listener is set again on every bind, so a recycled holder always opens the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            val intent = SubjectDetailActivity.createIntent(context, item)
            context.startActivity(intent)
            StatisticsUtils.recordActionWithParam(context, "click_to_pubcoudetail",
                    "public_course_detail_page", item.accountKey)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseContentHolder =
            CourseContentHolder(parent)

    /**
     * Inflates the item layout against parent to get its layout params without attaching it, since
     * RecyclerView attaches rows itself.
     */
    class CourseContentHolder(parent: ViewGroup)
        : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.activity_free_course_list_item, parent, false)
    ) {
        fun bind(itemData: SubjectEntity) {
            with(itemView) {
                findViewById<TextView>(ViewIds.free_course_course_name).text = itemData.accountName

                // Only the first teacher is shown. The avatar and name are set when the list
                // has at least one entry and cleared otherwise.
                if (!itemData.koTeacherList.isNullOrEmpty()) {
                    findViewById<SimpleDraweeView>(ViewIds.free_course_teacher_avatar).setImageURI(itemData.koTeacherList?.get(0)?.avatar)
                    findViewById<TextView>(ViewIds.free_course_teacher_name).text = itemData.koTeacherList?.get(0)?.name
                } else {
                    // The cast selects the String overload of setImageURI, because a bare null
                    // would match more than one overload. Clearing matters because holders are
                    // recycled and would otherwise keep the previous row's teacher.
                    findViewById<SimpleDraweeView>(ViewIds.free_course_teacher_avatar).setImageURI(null as String?)
                    findViewById<TextView>(ViewIds.free_course_teacher_name).text = ""
                }

                // The string resource receives studyNumber as its format argument.
                findViewById<TextView>(ViewIds.free_course_signup_num).text = resources
                        .getString(StringIds.free_course_signup_num, itemData.studyNumber)

                // The end-time label is filled when the parsed time is positive and cleared otherwise. "M.d" prints
                // month and day without leading zeros.
                val time = TimeUtils.parseToMillis(itemData.endTime)
                if (time > 0) {
                    findViewById<TextView>(ViewIds.free_course_end_time).text = resources
                            .getString(StringIds.free_course_signup_time, TimeUtils.formatMillis(time, "M.d"))
                } else {
                    // Cleared for the same recycling reason, so a row without a valid end time
                    // never shows another row's date.
                    findViewById<TextView>(ViewIds.free_course_end_time).text = ""
                }
            }
        }
    }
}
