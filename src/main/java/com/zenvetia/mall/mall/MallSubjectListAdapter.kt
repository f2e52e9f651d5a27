/*
 * Renders the view model's subjects as RecyclerView rows and routes taps on them. A tap on a row
 * logs two analytics events and opens the subject detail screen. A tap on the action button asks
 * the view model to sign up. Every change to the observable subject list, of any kind, triggers a
 * full notifyDataSetChanged, so the item count and the bindings always read straight from
 * viewModel.subjects.
 */
package com.zenvetia.mall.mall

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.core.entity.SubjectEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.TimeUtils
import com.zenvetia.core.utils.analytics.AnalyticsUtils
import com.zenvetia.core.utils.analytics.EventParams
import com.zenvetia.mall.databinding.ItemSubjectListBinding

import java.text.SimpleDateFormat
import java.util.Date

class MallSubjectListAdapter(
        private var context: Context,
        private var viewModel: MallSubjectListViewModel
) : BaseRecyclerAdapter<MallSubjectListAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    init {
        // The ranges passed in are ignored, and every list event redraws all rows.
        viewModel.subjects.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<SubjectEntity>>() {
            override fun onChanged(sender: ObservableList<SubjectEntity>?) {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(sender: ObservableList<SubjectEntity>?, positionStart: Int, itemCount: Int) {
                notifyDataSetChanged()
            }

            override fun onItemRangeInserted(sender: ObservableList<SubjectEntity>?, positionStart: Int, itemCount: Int) {
                notifyDataSetChanged()
            }

            override fun onItemRangeMoved(sender: ObservableList<SubjectEntity>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyDataSetChanged()
            }

            override fun onItemRangeRemoved(sender: ObservableList<SubjectEntity>?, positionStart: Int, itemCount: Int) {
                notifyDataSetChanged()
            }
        })
    }

    override fun _getItemCount(): Int = viewModel.subjects.size

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSubjectListBinding
                .inflate(inflater, parent, false)
        return ViewHolder(context, binding)
    }

    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        // The position indexes viewModel.subjects directly, which matches the count returned by
        // _getItemCount.
        val entity = viewModel.subjects[position]
        holder!!.bind(entity, viewModel)
    }

    inner class ViewHolder(
            var context: Context,
            private var binding: ItemSubjectListBinding
    ) :RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SimpleDateFormat")
        fun bind(sub: SubjectEntity, viewModel: MallSubjectListViewModel) {
            binding.subject = sub
            // endTime is turned into millis and then into a month-day label in the device's
            // default time zone; for example, an end on 5 March gives "03-05", and the year is
            // dropped.
            val endMillis = TimeUtils.toMillis(sub.endTime)
            val format = SimpleDateFormat("MM-dd")
            val endTime = format.format(Date(endMillis))
            binding.setEndTime(endTime)

            // The listeners are set again on each bind, so a recycled row always acts on the
            // subject it currently shows.
            binding.root.setOnClickListener {
                EventParams().apply {
                    put("id", sub.accountKey)
                }.also { AnalyticsUtils.track(this.context, "click_one_subject", it) }

                viewModel.tracker.apply {
                    track("click_public_course", sub.accountKey)
                }

                val intent = SubjectDetailActivity.createIntent(context, sub)
                context.startActivity(intent)
            }

            binding.actionButton.setOnClickListener {
                // A tap is ignored for subjects the user already has; ifHave is filled in by the
                // view model's have-info query or by a successful sign-up.
                if (!sub.ifHave) {
                    viewModel.tracker.track("click_signup", sub.accountKey)
                    viewModel.signUp(sub)
                }
            }
        }
    }
}
