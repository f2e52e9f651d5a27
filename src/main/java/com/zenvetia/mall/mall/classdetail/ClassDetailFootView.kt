/*
 * Builds the footer of a class detail screen: a horizontal strip of the next fourteen days, the
 * courses scheduled on a chosen day, and an expandable list of subjects. Construction inflates the
 * layout, wires the three adapters with empty data and then starts the presenter's load, so the
 * views exist before any result comes back. setFootData stores the loaded entity, which
 * setCourseList then searches by formatted date to choose which day's courses to show.
 */
package com.zenvetia.mall.mall.classdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.mall.R
import com.zenvetia.mall.entity.ClassDetailFootEntity
import com.zenvetia.mall.entity.CourseEntity
import com.zenvetia.mall.entity.DateEntity
import kotlinx.android.synthetic.main.footer_class_detail.view.*
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class ClassDetailFootView(
        mContext: Context,
        private val itemNo: String,
        private val classType: Int,
        private val provinceId: String) : FrameLayout(mContext), ClassDetailFootContract, ClassDetailFootPresenter.ClassDetailFootPresenterView {
    private var presenter: ClassDetailFootPresenter? = null
    private lateinit var dateList: List<DateEntity>
    private var dateAdapter: ClassDetailDateAdapter? = null
    private var courseAdapter: ClassCourseAdapter? = null
    private var groupAdapter: ClassSubjectAdapter? = null
    private var footEntity: ClassDetailFootEntity? = null

    init {
        setupView()
    }

    private fun setupView() {
        // The layout must be attached to this view before initViews runs, because the synthetic
        // view properties used there are looked up among this view's children.
        addView(LayoutInflater.from(context).inflate(R.layout.footer_class_detail,
                this, false))
        initViews()
        loadPresenterData()
    }

    private fun initViews() {
        dateList = getTwoWeekDate()
        //加载日期的列表
        rv_date_list.layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false)
        dateAdapter = ClassDetailDateAdapter(context, dateList, this)
        rv_date_list.adapter = dateAdapter
        //加载课程列表
        rv_class_list.layoutManager = LinearLayoutManager(context)
        courseAdapter = ClassCourseAdapter(context, ArrayList<CourseEntity>())
        rv_class_list.adapter = courseAdapter
        //加载课程科目列表
        groupAdapter = ClassSubjectAdapter(context, footEntity?.subjectVoList)
        class_group_list.setAdapter(groupAdapter)

        val date = Date(System.currentTimeMillis())
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.MONTH is zero-based, so March reads 2 and is shown as 3.
        tv_class_detail_date.text = context.getString(R.string.course_year_month, calendar.get(Calendar.YEAR),
                (calendar.get(Calendar.MONTH) + 1))
    }

    private fun loadPresenterData() {
        presenter = ClassDetailFootPresenter(this)
        presenter?.loadClassDetail(itemNo, classType, provinceId)
    }

    /**
     * 拿到从当前开始的两周的时间
     */
    private fun getTwoWeekDate(): List<DateEntity> {
        val list = mutableListOf<DateEntity>()
        val date = Date(System.currentTimeMillis())
        // 0..13 is inclusive, which gives fourteen consecutive days starting today; only the first
        // entry, today, gets true as its second flag.
        for (i in 0..13) {
            list.add(DateEntity(addDays(date, i), i == 0, false))
        }
        return list
    }

    /**
     * date日期往后推 days天
     */
    private fun addDays(date: Date, days: Int): Date {
        val now = Calendar.getInstance()
        now.time = date
        // Calendar is lenient by default, so a day past the month's end rolls over: January 30
        // plus 5 sets DATE to 35, which resolves to February 4.
        now.set(Calendar.DATE, now.get(Calendar.DATE) + days)
        return now.time
    }

    /**
     * Shows the courses of the first arrangeVoList entry whose attendDate equals the day formatted
     * by DensityUtils.formatDate and whose courseList is not empty, then returns at once. Every
     * entry checked before a match switches to the no-course state, so that state remains when
     * nothing matches. An entry with the right date but no courses counts as no match.
     */
    override fun setCourseList(date: Date) {
        if (null != footEntity && !ListUtils.isEmpty(footEntity?.arrangeVoList)) {
            footEntity!!.arrangeVoList.forEach {
                if (DensityUtils.formatDate(date.time) == it.attendDate
                        && !ListUtils.isEmpty(it.courseList)) {
                    rv_class_list.visibility = View.VISIBLE
                    tv_course_tips.visibility = View.VISIBLE
                    tv_no_course.visibility = View.GONE
                    courseAdapter?.setCourses(it.courseList)
                    return
                } else {
                    rv_class_list.visibility = View.GONE
                    tv_course_tips.visibility = View.GONE
                    tv_no_course.visibility = View.VISIBLE
                }
            }
        } else {
            rv_class_list.visibility = View.GONE
            tv_course_tips.visibility = View.GONE
            tv_no_course.visibility = View.VISIBLE
        }
    }

    override fun hideContent() {
        ll_class_detail_foot_view.visibility = View.GONE
    }

    override fun setYearMonth(year: Int, month: Int) {
        tv_class_detail_date.text = context.getString(R.string.course_year_month, year,
                month)
    }

    /**
     * A null result hides the footer and leaves footEntity as it was.
     */
    override fun setFootData(footData: ClassDetailFootEntity?) {
        if (footData == null) {
            hideContent()
            return
        }
        footEntity = footData
        dateAdapter?.setAttendDates(footData.arrangeVoList)
        // dateList is filled during construction, so index 0 always exists, and the course list
        // opens on today's schedule.
        setCourseList(dateList[0].date)
        if (ListUtils.isEmpty(footData.subjectVoList)) {
            class_group_list.visibility = View.GONE
            tv_no_category.visibility = View.VISIBLE
        } else {
            class_group_list.visibility = View.VISIBLE
            groupAdapter?.setSubjects(footData.subjectVoList)
        }
        // Opens the first subject group whenever the adapter reports at least one group.
        if (class_group_list.count > 0) {
            class_group_list.expandGroup(0)
        }
    }

    override fun hideFootView() {
        ll_class_detail_foot_view.visibility = View.GONE
    }


}
