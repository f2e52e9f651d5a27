/*
 * Renders a subject's lessons as data-bound rows on top of BaseRecyclerAdapter, and
 * _onBindViewHolder indexes the lesson list directly with realPosition. Each row gets the shared
 * view model, its lesson and a sequence label padded to two digits.
 */
package com.zenvetia.mall.mall

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.entity.LessonEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.mall.databinding.ItemSubjectDetailBinding

class SubjectDetailAdapter(private val context: Context,
                           private val lessons: ArrayList<LessonEntity>,
                           private val vmodel: SubjectDetailViewModel
                           ) : BaseRecyclerAdapter<SubjectDetailAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Counts lessons only, read live from the list shared with the view model.
     */
    override fun _getItemCount(): Int {
        return lessons.size
    }

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSubjectDetailBinding.inflate(inflater, parent, false)
        return ViewHolder(binding = binding)
    }

    override fun _onBindViewHolder(holder: ViewHolder?, realPosition: Int) {
        val lesson = lessons[realPosition]
        // A null holder is skipped.
        holder?.bind(vmodel, lesson, realPosition)
    }

    inner class ViewHolder(private val binding: ItemSubjectDetailBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(vmodel: SubjectDetailViewModel, lesson: LessonEntity, position: Int) {
            binding.viewModel = vmodel
            binding.lesson = lesson
            // One-based label padded to two digits: index 0 gives "01", 8 gives "09" and 9 gives
            // "10". From index 99 on, the label grows to three digits.
            val number = position + 1
            val title = if (number < 10) {
               "0$number"
            } else {
                "$number"
            }
            binding.courseTitle = title
            // Applies the bindings now instead of on the next frame, so a recycled row doesn't
            // briefly show the previous lesson.
            binding.executePendingBindings()
        }
    }
}
