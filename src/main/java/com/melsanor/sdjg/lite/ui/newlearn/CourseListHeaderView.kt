/*
 * Header for a course list that shows a ShakeView titled with the view model's tabStyle value and
 * plays its animation whenever that value changes. Construction inflates the binding, sets the
 * title and the fixed content text, and posts a task that seeds tabStyle from the tab's
 * attendLessonCount. The change callback is registered only while the header is attached to a
 * window and is removed on detach, so changes made while detached update nothing here.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.zenvetia.core.entity.TabEntity
import com.zenvetia.core.utils.UserUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.databinding.HeaderCourseListBinding
import com.melsanor.sdjg.lite.ui.customview.ShakeView

class CourseListHeaderView(context: Context, vmodel: HomeCourseViewModel, tab: TabEntity) : RelativeLayout(context) {


    var vmodel: HomeCourseViewModel
    var tab: TabEntity

    private val binding: HeaderCourseListBinding

    private val tabStyleCallback: androidx.databinding.Observable.OnPropertyChangedCallback

    init {

        this.vmodel = vmodel
        this.tab = tab
        // On each tabStyle change the shake animation runs. Inside the block given to
        // startAnimation, the title is rewritten and the current value is saved for this tab
        // through UserUtils.
        tabStyleCallback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                (findCachedView(R.id.shake_view) as ShakeView).startAnimation {
                    (findCachedView(R.id.shake_view) as ShakeView).setTitle(this@CourseListHeaderView.vmodel.tabStyle.get().toString())
                    UserUtils.updateAttendLessonCount(context, this@CourseListHeaderView.tab, this@CourseListHeaderView.vmodel.tabStyle.get())
                }
            }
        }

        // Inflation must come before any findCachedView call, because the lookups search the
        // inflated children.
        binding = HeaderCourseListBinding.inflate(LayoutInflater.from(context) , this , true)
        binding.viewModel = vmodel
        binding.tabEntity = tab

        (findCachedView(R.id.shake_view) as ShakeView).setTitle(vmodel.tabStyle.get().toString())
        (findCachedView(R.id.shake_view) as ShakeView).setContent("我的成就卡")
        (findCachedView(R.id.shake_view) as ShakeView).post(object : Runnable {
            // Posted, so the initial count is set once the header is attached. The callback,
            // registered in onAttachedToWindow, is in place by then and fires if the value changes.
            override fun run() {
                // 初始化值
                this@CourseListHeaderView.vmodel.tabStyle.set(this@CourseListHeaderView.tab.attendLessonCount)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        vmodel.tabStyle.addOnPropertyChangedCallback(tabStyleCallback)
    }

    override fun onDetachedFromWindow() {
        // Removed before super, so the view model's callback list no longer holds this header or
        // calls into it once it is detached.
        vmodel.tabStyle.removeOnPropertyChangedCallback(tabStyleCallback)
        super.onDetachedFromWindow()
    }

    /**
     * view cache
     */
    private fun findCachedView(id: Int): View? {
        // A null lookup result is stored but counts as a miss, so a missing id is searched again
        // on each call.
        if (viewCache == null) viewCache = HashMap()
        var result: View? = viewCache!!.get(id)
        if (result == null) {
            result = findViewById(id)
            viewCache!!.put(id , result)
        }
        return result
    }

    private var viewCache: HashMap<Int, View?>? = null
}
