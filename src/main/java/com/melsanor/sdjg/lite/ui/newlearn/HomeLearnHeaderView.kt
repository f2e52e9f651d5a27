/*
 * Builds the header shown above the course list: a RelativeLayout that inflates its own data-bound
 * layout and keeps a column of live course rows in step with the view model's liveCourse list. Any
 * change to that list, of any kind, rebuilds every row from scratch. Each row is bound both to its
 * course and to the shared view model.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.databinding.ObservableList

import com.zenvetia.core.entity.HomeLearnLiveCourseEntity
import com.zenvetia.core.utils.ListUtils
import com.melsanor.sdjg.lite.databinding.HeaderHomeLearnBinding
import com.melsanor.sdjg.lite.databinding.ItemHomeLiveCourseBinding

class HomeLearnHeaderView(context: Context?, private val viewModel: HomeLearnViewModel) :
    RelativeLayout(context) {

    /**
     * Inflated without attaching and then added in init, so this root is the one child this layout
     * adds.
     */
    private val binding: HeaderHomeLearnBinding = HeaderHomeLearnBinding.inflate(
            LayoutInflater.from(context), this, false
    )
    /**
     * Kept for inflating one row per live course in onLiveCourseChanged.
     */
    private val inflater = LayoutInflater.from(context)

    init {
        binding.viewModel = viewModel
        addView(binding.root)
        // No initial rebuild happens here, so courses already in the list show only after the list
        // next changes.
        initListeners()
    }

    private fun initListeners() {
        viewModel.liveCourse.addOnListChangedCallback(
            object : ObservableList.OnListChangedCallback<ObservableList<HomeLearnLiveCourseEntity>>() {
                override fun onChanged(sender: ObservableList<HomeLearnLiveCourseEntity>) {
                    onLiveCourseChanged()
                }

                override fun onItemRangeChanged(sender: ObservableList<HomeLearnLiveCourseEntity>,
                                                positionStart: Int, itemCount: Int) {
                    onLiveCourseChanged()
                }

                override fun onItemRangeInserted(sender: ObservableList<HomeLearnLiveCourseEntity>,
                                                 positionStart: Int, itemCount: Int) {
                    onLiveCourseChanged()
                }

                override fun onItemRangeMoved(sender: ObservableList<HomeLearnLiveCourseEntity>,
                                              fromPosition: Int, toPosition: Int, itemCount: Int) {
                    onLiveCourseChanged()
                }

                override fun onItemRangeRemoved(sender: ObservableList<HomeLearnLiveCourseEntity>,
                                                positionStart: Int, itemCount: Int) {
                    onLiveCourseChanged()
                }

            })
    }

    // rebuilds the live course rows from the view model's list
    private fun onLiveCourseChanged() {
        // Clearing first keeps rows from piling up across rebuilds; an empty list leaves the
        // container empty.
        binding.liveList.removeAllViews()
        if(!ListUtils.isEmpty(viewModel.liveCourse)) {
            for(liveCourse in viewModel.liveCourse) {
                // Null entries are skipped and get no row.
                liveCourse?.run {
                    val itemBinding = ItemHomeLiveCourseBinding.inflate(
                        inflater, binding.liveList, false
                    )
                    itemBinding.liveCourse = this
                    itemBinding.viewModel = viewModel
                    // Binds at once so the row already holds its values when it is added.
                    itemBinding.executePendingBindings()
                    binding.liveList.addView(itemBinding.root)
                }
            }
        }

    }

}
