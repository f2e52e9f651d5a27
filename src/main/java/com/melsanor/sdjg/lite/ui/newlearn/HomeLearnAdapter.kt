/*
 * Adapter that shows one row per entry of the view model's observable course list. While attached
 * to a RecyclerView it listens to that list. Any kind of change, whether a full change or an
 * inserted, removed, moved or changed range, triggers a full notifyDataSetChanged. Each row binds
 * the shared view model and its course through data binding, and both the count and the rows are
 * read from the live list.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.entity.HomeLearnCourseEntity
import com.zenvetia.core.entity.TabEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.melsanor.sdjg.lite.databinding.ItemHomeLearnAdapterBinding

class HomeLearnAdapter(context: Context, vmodel: HomeCourseViewModel, tab: TabEntity) : BaseRecyclerAdapter<HomeLearnAdapter.ViewHolder>() {


    private var inflater: LayoutInflater? = null

    private var context: Context? = null

    private var vmodel: HomeCourseViewModel? = null

    private val coursesCallback: ObservableList.OnListChangedCallback<ObservableList<HomeLearnCourseEntity>>

    init {
        this.context = context
        this.vmodel = vmodel
        this.inflater = android.view.LayoutInflater.from(context)

        // Every range event becomes a full refresh, so inserting two courses at position 5 rebinds
        // all visible rows instead of running an insert animation.
        coursesCallback = object : ObservableList.OnListChangedCallback<ObservableList<HomeLearnCourseEntity>>() {
            override fun onChanged(sender: ObservableList<HomeLearnCourseEntity>) {
                this@HomeLearnAdapter.notifyDataSetChanged()
            }

            override fun onItemRangeChanged(sender: ObservableList<HomeLearnCourseEntity>, positionStart: Int, itemCount: Int) {
                this@HomeLearnAdapter.notifyDataSetChanged()
            }

            override fun onItemRangeInserted(sender: ObservableList<HomeLearnCourseEntity>, positionStart: Int, itemCount: Int) {
                this@HomeLearnAdapter.notifyDataSetChanged()
            }

            override fun onItemRangeMoved(sender: ObservableList<HomeLearnCourseEntity>, fromPosition: Int, toPosition: Int, itemCount: Int) {
                this@HomeLearnAdapter.notifyDataSetChanged()
            }

            override fun onItemRangeRemoved(sender: ObservableList<HomeLearnCourseEntity>, positionStart: Int, itemCount: Int) {
                this@HomeLearnAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Registration follows the adapter's attachment and the detach below removes it, so a
        // detached adapter receives no list events.
        vmodel!!.getCourses().addOnListChangedCallback(coursesCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        vmodel!!.getCourses().removeOnListChangedCallback(coursesCallback)
    }

    override fun _getItemCount(): Int {
        // Read from the list on each call, so the count matches what the callback has just
        // announced.
        return vmodel!!.getCourses().size
    }

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Not attached to the parent, because RecyclerView adds the row view itself.
        return ViewHolder(ItemHomeLearnAdapterBinding.inflate(inflater!!, parent, false))
    }

    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        // The position indexes the same live list that supplies the item count.
        holder?.bind(vmodel!!, vmodel!!.getCourses()[position] as HomeLearnCourseEntity)
    }

    inner class ViewHolder(private val binding: ItemHomeLearnAdapterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(vmodel: HomeCourseViewModel, course: HomeLearnCourseEntity) {
            binding.viewModel = vmodel
            binding.course = course
        }
    }
}
