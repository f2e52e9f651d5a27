/*
 * Shows one inflated item view per teacher of a subject inside the footer's root layout. setData
 * clears that layout, drops null entries from the subject's teacher list and adds the view that
 * createTeacherView returns for each teacher. Calling setData again therefore replaces the
 * teachers rather than appending to them.
 */
package com.zenvetia.mall.mall

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.zenvetia.core.entity.KoTeacherEntity
import com.zenvetia.core.entity.SubjectEntity
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.mall.databinding.FooterSubjectDetailBinding
import com.zenvetia.mall.databinding.ItemSubjectDetailTeacherBinding

class SubjectDetailFooter(context: Context) : RelativeLayout(context) {
    private val inflater = LayoutInflater.from(context)
    private val binding: FooterSubjectDetailBinding = FooterSubjectDetailBinding.inflate(inflater, this, true)

    fun createTeacherView(teacher: KoTeacherEntity): View {
        // Passing false leaves attaching the view to the addView call in setData.
        val itemBinding: ItemSubjectDetailTeacherBinding = ItemSubjectDetailTeacherBinding.inflate(inflater, binding.rootLayout, false)
        itemBinding.teacher = teacher

        return itemBinding.root
    }

    fun setData(subject: SubjectEntity) {
        binding.rootLayout.removeAllViews()
        val teachers = subject.koTeacherList.filterNotNull()
        if (ListUtils.isNotEmpty(teachers)) {
            teachers.forEach {
                val view = createTeacherView(it)
                binding.rootLayout.addView(view)
            }
        }
    }
}
