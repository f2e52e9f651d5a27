/*
 * Shows a major's details through data binding and turns its semicolon-separated job orientations
 * into tag views inside a flow layout.
 */
package com.zenvetia.mall.mall.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenvetia.core.entity.MajorEntity
import com.zenvetia.mall.databinding.LayoutMallDetailMajorBinding

class MallDetailJobLayout(
        context: Context?,
        attributeSet: AttributeSet?
): LinearLayout(context, attributeSet) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding: LayoutMallDetailMajorBinding
    init {
        binding = LayoutMallDetailMajorBinding.inflate(inflater, this, true)
    }

    fun setData(major: MajorEntity) {
        binding.major = major

        val jobs = major.jobOrientation.split(";")

        // Old tags are removed first so that a second call does not append to them; for example,
        // "a;b" becomes exactly two tags.
        binding.flowLayout.removeAllViews()

        if (jobs.isEmpty()) return

        for (job in jobs) {
            val view = JobTagFactory.createTagView(context, job)
            binding.flowLayout.addView(view)
        }
    }
}
