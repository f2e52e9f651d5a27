/*
 * Shows a strip of date cells, each one seventh of the screen width less 30dp. The first cell
 * shows a fixed label and the others their day of the month. A cell gets a circle background when
 * its entry is flagged selected and a marker when an attend date matches it. Tapping a cell moves
 * the selection flag onto it, redraws and reports its year, month and date to the listener.
 * Selection and marker state live on the DateEntity objects themselves, so the caller's list sees
 * the changes.
 */
package com.zenvetia.mall.mall.classdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.mall.DrawableIds
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.entity.ClassDateEntity
import com.zenvetia.mall.entity.DateEntity
import java.util.Calendar

class ClassDetailDateAdapter(
    mContext: Context,
    dates: List<DateEntity>,
    listener: ClassDetailFootContract?
) :
    BaseRecyclerAdapter<ClassDetailDateAdapter.DateHolder>() {
    /**
     * These and itemWidth are assigned in the init block at the end of the class.
     */
    val mContext: Context
    val dates: List<DateEntity>
    val listener: ClassDetailFootContract?

    //使用itemWidth分别给item设置width
    private val itemWidth: Int

    //    设置courseDate
    private var attendDates: List<ClassDateEntity>? = ArrayList()

    /**
     * The dates list is fixed at construction; only attendDates can be replaced.
     */
    override fun _getItemCount(): Int {
        return dates.size
    }

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(LayoutIds.item_class_detail_date, parent, false)
        // A fixed width with wrapped height keeps every cell the same size whatever its content.
        val params = LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        view.layoutParams = params
        return DateHolder(view)
    }

    override fun _onBindViewHolder(holder: DateHolder?, position: Int) {
        holder?.bind(dates[position],position)
    }

    /**
     * Null is allowed and leaves every cell without a marker.
     */
    fun setAttendDates(attendDates: List<ClassDateEntity>?) {
        this.attendDates = attendDates
        notifyDataSetChanged()
    }

    inner class DateHolder(private val mView: View) :
        RecyclerView.ViewHolder(mView) {
        fun bind(dateEntity: DateEntity?,position: Int) {
            if(dateEntity == null) return
            val calendar = Calendar.getInstance()
            // Built for each bind; the click listener below captures it to report the year and
            // month.
            calendar.time = dateEntity.date

            // Calendar.DATE is the day of the month, from 1 to 31.
            mView.findViewById<TextView>(ViewIds.tv_date).text = if(position == 0) "今" else calendar.get(Calendar.DATE).toString()
            // Set or cleared on every bind because holders are reused across cells.
            mView.findViewById<LinearLayout>(ViewIds.ll_date).background = if(dateEntity.hasBackGround){mContext.resources.getDrawable(DrawableIds.circle_reg_class_detail)} else{null}
            // hasNode is set when any attend date matches this cell's formatted date. It is
            // cleared first, so each bind reflects only the current attend dates.
            dateEntity.hasNode = false
            // Matching is exact string equality, so attendDate must use the same format that
            // DensityUtils.formatDate produces. Once a match sets the flag, later mismatches leave
            // it set.
            if(attendDates != null)for (i in attendDates!!){
                if(DensityUtils.formatDate(dateEntity.date.time) == i.attendDate){
                    dateEntity.hasNode = true
                }else{
                    if (!dateEntity.hasNode){
                        dateEntity.hasNode = false
                    }
                }
            }

            if(dateEntity.hasNode){
                mView.findViewById<ImageView>(ViewIds.iv_date_node).visibility = View.VISIBLE
            }else{
                // INVISIBLE keeps the marker's space, so cells with and without it line up.
                mView.findViewById<ImageView>(ViewIds.iv_date_node).visibility = View.INVISIBLE
            }

            mView.setOnClickListener {
                dates.forEach {
                    // Exactly the entries equal to the tapped one get the background, and all
                    // others are cleared.
                    it.hasBackGround = it == dateEntity
                }
                // A full redraw repaints both the old and the new selection.
                notifyDataSetChanged()
                // Calendar.MONTH is zero-based, so a March date reads 2 and is reported as 3. The
                // year and month go out before the course list.
                listener?.setYearMonth(calendar[Calendar.YEAR], calendar[Calendar.MONTH]+1)
                listener?.setCourseList(dateEntity.date)
            }
        }
    }

    init {
        this.mContext = mContext
        this.dates = dates
        this.listener = listener
        // Integer division rounds down. On a 1080px screen at density 3, 30dp is 90px, giving
        // (1080 − 90) / 7 = 141px per cell.
        this.itemWidth = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 30f)
            .toInt()) / 7
    }
}
