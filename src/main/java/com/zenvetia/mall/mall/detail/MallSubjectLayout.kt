/*
 * Shows a major's subject list under a title that counts its subjects, and opens the full subject
 * list screen when tapped. setData has to store a major before a tap does anything.
 */
package com.zenvetia.mall.mall.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zenvetia.core.entity.MajorEntity
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.core.utils.analytics.EventParams
import com.zenvetia.core.utils.EventTracker
import com.zenvetia.mall.databinding.LayoutMallDetailLessonsBinding
import com.zenvetia.mall.mall.MallSubjectListActivity

/**
 * 课程列表
 */

class MallSubjectLayout(
        context: Context?,
        attributeSet: AttributeSet?
): LinearLayout(context, attributeSet) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding: LayoutMallDetailLessonsBinding
    private var major: MajorEntity? = null

    init {
        binding = LayoutMallDetailLessonsBinding.inflate(inflater, this, false)
        addView(binding.root)

        binding.root.setOnClickListener {
            // A tap before a successful setData finds no major and does nothing; otherwise the tap
            // is tracked with the major's _major as its id, and then the subject list activity is
            // started.
            val entity = major ?: return@setOnClickListener
            val params = EventParams()
            params.put("id", entity._major)
            EventTracker.trackEvent(context, "click_all_open", params)
            MallSubjectListActivity
                    .newIntent(context!!, entity)
                    .run { context.startActivity(this) }

        }
    }

    fun setData(major: MajorEntity) {

        val subjects = major.subjectList

        // With no subjects or no network the method returns before making the view visible or
        // storing the major, so the layout keeps its earlier visibility and taps stay inert.
        if (ListUtils.isEmpty(subjects) || !UserUtils.isNetworkConnected(context))
            return

        visibility = View.VISIBLE
        this.major = major


        binding.subjects = subjects
        // With five subjects the title reads 本专业共5门课程，点击免费报名.
        binding.title = "本专业共${major.subjectList.size}门课程，点击免费报名"
    }

}
