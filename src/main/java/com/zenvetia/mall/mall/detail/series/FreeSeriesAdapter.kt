/*
 * Lists the free lessons of a series, labelling each one with its lesson number in Chinese
 * numerals, its teacher, its start time and a status tag. It plugs into BaseRecyclerAdapter
 * through the underscore-prefixed count, create and bind methods. Binding builds the label from
 * the row position through toChineseNumber and formats the start time with TimeUtils. It then
 * either shows a status tag or hides it.
 */
package com.zenvetia.mall.mall.detail.series

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.TimeUtils
import com.zenvetia.mall.R
import com.zenvetia.mall.entity.FreeSeriesEntity

import org.jetbrains.anko.textColor

class FreeSeriesAdapter(
        private val context: Context, private var courses: List<FreeSeriesEntity.FreeCourses>
) : BaseRecyclerAdapter<FreeSeriesAdapter.ViewHolder>() {

    /**
     * Ten numerals, combined by toChineseNumber to label lesson order.
     */
    private val chineseNumerals = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    /**
     * Expects n of at least 1. Values 1 to 10 map directly, and 11 to 19 become ten plus a unit
     * (13 gives 十三). Values 20 to 99 combine a tens numeral with ten and an optional unit (35
     * gives 三十五, 40 gives 四十), and 100 upwards falls back to decimal digits. An n of 0 or below
     * would index outside the array.
     */
    private fun toChineseNumber(n: Int): String {
        if (n <= 10) return chineseNumerals[n - 1]
        if (n < 20) return "十" + chineseNumerals[n - 11]
        if (n < 100) {
            val tens = chineseNumerals[n / 10 - 1] + "十"
            return if (n % 10 == 0) tens else tens + chineseNumerals[n % 10 - 1]
        }
        return n.toString()
    }

    override fun _getItemCount(): Int {
        return courses.size
    }

    override fun _onCreateViewHolder(group: ViewGroup?, pos: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_mall_free_series, group, false)
        return ViewHolder(view)
    }

    override fun _onBindViewHolder(holder: ViewHolder?, pos: Int) {
        if (holder === null) {
            return
        }
        val course = courses[pos]
        // The label numbers lessons from one, following the position in the list.
        val orderStr = "【第" + toChineseNumber(pos + 1) + "节课】"
        val courseName = orderStr + course.teachUnitName
        holder.courseNameView.text = courseName
        val teacherName = "讲师：" + course.attendClassTeacher
        holder.teacherNameView.text = teacherName
        val startTime = TimeUtils.parseTime(course.lessonStartTime)
        val startTimeStr = TimeUtils.formatTime(startTime)
        holder.startTimeView.text = startTimeStr
        //status:1为待播,2直播中,3为已回放
        if (course.status != null) {
            // Each matched status makes the tag visible, sets its color and text, and returns
            // early. Statuses 1 and 2 share one color, and 3 and 4 share both color and text.
            when (course.status) {
                "1" -> {
                    holder.stateView.visibility = View.VISIBLE
                    holder.stateView.textColor = Color.parseColor("#0863F2")
                    holder.stateView.text = "即将开始"
                    return
                }
                "2" -> {
                    holder.stateView.visibility = View.VISIBLE
                    holder.stateView.textColor = Color.parseColor("#0863F2")
                    holder.stateView.text = "直播中"
                    return
                }
                "3" -> {
                    holder.stateView.visibility = View.VISIBLE
                    holder.stateView.textColor = Color.parseColor("#AFB3B6")
                    holder.stateView.text = "已完结，有重播"
                    return
                }
                "4" -> {
                    holder.stateView.visibility = View.VISIBLE
                    holder.stateView.textColor = Color.parseColor("#AFB3B6")
                    holder.stateView.text = "已完结，有重播"
                    return
                }
            }
        }
        // Reached for a null or unmatched status. Hiding the tag here is needed because a recycled
        // row may still show the tag of the item it held before.
        holder.stateView.visibility = View.GONE
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val courseNameView: TextView = itemView.findViewById(R.id.courseName)
        val teacherNameView: TextView = itemView.findViewById(R.id.teacherName)
        val startTimeView: TextView = itemView.findViewById(R.id.startTime)
        val stateView: TextView = itemView.findViewById(R.id.state)

    }
}
