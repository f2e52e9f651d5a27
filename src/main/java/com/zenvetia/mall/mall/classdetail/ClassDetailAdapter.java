/*
 * Shows an array of strings as text cells, one per element, using the item_introduce_class_detail
 * data-binding layout. setItems replaces the array and redraws every row; until then the list is
 * empty.
 */
package com.zenvetia.mall.mall.classdetail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.databinding.ItemIntroduceClassDetailBinding;

public class ClassDetailAdapter extends RecyclerView.Adapter<ClassDetailAdapter.MyViewHolder>{
    /**
     * Holds only the binding of the most recently created cell; each holder keeps its own binding
     * for later updates.
     */
    private ItemIntroduceClassDetailBinding binding;
    private String[] items;


    public void setItems(String[] items) {
        this.items = items;
        // The array is stored by reference, and notifyDataSetChanged makes every visible row
        // rebind from it.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero items, so nothing is shown before setItems.
        return items == null ? 0 :items.length;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.item_introduce_class_detail, parent, false);
        MyViewHolder holder = new MyViewHolder(binding);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // position stays within the array because getItemCount reports its length.
        holder.bindText(items[position]);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private ItemIntroduceClassDetailBinding binding;

        public MyViewHolder(ItemIntroduceClassDetailBinding binding) {

            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindText(String text) {

            binding.introduceView.setText(text);

        }

    }
}
