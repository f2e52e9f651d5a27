/*
 * Adapter with one row per entry in the view model's tabs list; each row is bound to its TabEntity
 * and the shared view model through data binding.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.entity.TabEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.ListUtils
import com.melsanor.sdjg.lite.databinding.ItemHomeLearnCourseBinding

class HomeLearnCourseAdapter(context: Context, vmodel: HomeLearnViewModel) : BaseRecyclerAdapter<HomeLearnCourseAdapter.ViewHolder>() {

    /**
     * 数据model（课程）
     */
    private var viewModel: HomeLearnViewModel? = null

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        this.viewModel = vmodel
    }

    override fun _getItemCount(): Int {

        // Zero when ListUtils reports tabs as empty; otherwise the list size.
        return if (ListUtils.isEmpty(viewModel!!.tabs)) 0 else viewModel!!.tabs.size
    }

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(ItemHomeLearnCourseBinding.inflate(inflater, parent, false))
    }

    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        // A position outside tabs leaves the holder showing whatever it was last bound to, instead
        // of throwing.
        if (position < 0 || position >= viewModel!!.tabs.size) {
            return
        }
        holder?.bind(viewModel!!, viewModel!!.tabs[position] as TabEntity)

    }


    inner class ViewHolder(private val binding: ItemHomeLearnCourseBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: HomeLearnViewModel, tabEntity: TabEntity) {
            binding.tab = tabEntity
            binding.viewModel = viewModel
            // Applies the new bindings now rather than on the next frame, so a recycled row does
            // not briefly show its previous tab.
            binding.executePendingBindings()
        }
    }
}
