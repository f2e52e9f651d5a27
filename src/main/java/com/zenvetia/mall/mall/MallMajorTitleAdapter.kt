/*
 * Shows category names as selectable text items, with exactly one position, selectedPosition,
 * drawn as selected. The selection changes either when an item is tapped or when selectPosition is
 * called. Either way, the old and new items are redrawn and the listener receives the new
 * category's name, position and h5Url. The starting selection comes from the constructor and is
 * not checked against the list size.
 */
package com.zenvetia.mall.mall

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.mall.ColorIds
import com.zenvetia.mall.DrawableIds
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.entity.CategoryEntity

class MallMajorTitleAdapter(
                                     private val context:Context,
                                     private val categoryEntities: MutableList<CategoryEntity>,
                                     private var selectedPosition:Int,
                                     private var listener:OnCategorySelectedListener?):RecyclerView.Adapter<MallMajorTitleAdapter.ViewHolder>(){

    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val majorNameTextView:TextView = itemView.findViewById(ViewIds.majorName)
    }



    override fun getItemCount(): Int = categoryEntities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(LayoutIds.item_mall_major_single_text, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = categoryEntities[position]
        val categoryName = entity.categoryName
        val h5Url = entity.h5Url
        holder.majorNameTextView.text = categoryName
        // Selection is compared by position, so changing the list without updating
        // selectedPosition moves the highlight to whatever item now sits there.
        val equals = position == selectedPosition
        holder.majorNameTextView.setBackgroundResource(if(equals) DrawableIds.mall_major_text_selected else DrawableIds.shape_3_corner_f1f1f1_with_stoke)
        holder.majorNameTextView.setTextColor(if(equals) Color.WHITE else context.resources.getColor(ColorIds.color_value_c5c5c5))
        // For example, a two-character name is drawn at 15sp, while a name of five or more
        // characters is drawn at 14sp.
        holder.majorNameTextView.textSize = if(categoryName.length >= 5) 14f else 15f
        holder.majorNameTextView.setOnClickListener {
            val oldSelectedPosition = selectedPosition
            // Uses the holder's current position at click time rather than the position captured
            // at bind time.
            selectedPosition = holder.adapterPosition
            // Tapping the item that is already selected does nothing and does not call the
            // listener.
            if(selectedPosition == oldSelectedPosition) return@setOnClickListener
            // Both items are redrawn, so the old one loses its highlight and the new one gains it.
            notifyItemChanged(oldSelectedPosition)
            notifyItemChanged(selectedPosition)
            listener?.onCategorySelected(categoryName, selectedPosition, h5Url)
        }
    }

    /**
     * Selects a position from code. Selecting the current position does nothing. A position
     * outside categoryEntities throws when the listener arguments are read.
     */
    fun selectPosition(position:Int){
        val oldSelectedPosition = selectedPosition
        if(oldSelectedPosition == position) return
        selectedPosition = position
        notifyItemChanged(oldSelectedPosition)
        notifyItemChanged(selectedPosition)
        listener?.onCategorySelected(categoryEntities[position].categoryName, selectedPosition, categoryEntities[position].h5Url)
    }

    interface OnCategorySelectedListener{
        fun onCategorySelected(categoryName:String, position: Int, url:String)
    }
}
