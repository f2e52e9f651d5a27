/*
 * RecyclerView adapter with one row per category; each row binds its category, its position and
 * the shared view model into the item layout. Rows come only from setCategories, which swaps the
 * list reference without notifying the RecyclerView.
 */
package com.zenvetia.mall.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.mall.databinding.ItemHomeMallBinding
import com.zenvetia.mall.entity.CategoryEntity
import java.util.ArrayList

class HomeMallAdapter(private val context: Context, private val viewModel: HomeMallViewModel) : RecyclerView.Adapter<HomeMallAdapter.VH>() {
    private val inflater: LayoutInflater
    private var categories = ArrayList<CategoryEntity>()

    fun setCategoryList(list: ArrayList<CategoryEntity>) {

    }

    init {
        inflater = LayoutInflater.from(context)
    }

    /**
     * The view model is bound once, when the holder is created, because every row shares it;
     * category and index change on each bind.
     */
    class VH(context: Context, private val binding: ItemHomeMallBinding, val viewModel: HomeMallViewModel)
        : RecyclerView.ViewHolder(binding.root) {


        fun bindCategory(entity: CategoryEntity, index: Int) {
            binding.category = entity
            binding.index = index
        }

        init {
            binding.viewModel = viewModel
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemHomeMallBinding.inflate(inflater)
        return VH(context, binding, viewModel)
    }

    override fun getItemCount(): Int {
        return categories.size
    }



    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bindCategory(categories.get(position), position)
    }



    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it change what
     * getItemCount and onBindViewHolder see.
     */
    fun setCategories(categories:ArrayList<CategoryEntity>){
        this.categories = categories;
    }
}
