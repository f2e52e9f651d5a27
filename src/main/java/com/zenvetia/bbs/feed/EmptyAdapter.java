/*
 * Supplies a RecyclerView with exactly one placeholder row inflated from AdapterEmptyBinding. It
 * works through the underscore-prefixed overrides of BaseRecyclerAdapter. Each bind passes the
 * adapter's viewModel into the row's layout variable.
 */
package com.zenvetia.bbs.feed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.bbs.databinding.AdapterEmptyBinding;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;

public class EmptyAdapter extends BaseRecyclerAdapter<EmptyAdapter.EmptyViewHolder> {
    private EmptyViewModel viewModel;
    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new EmptyViewHolder(AdapterEmptyBinding.inflate(inflater, parent, false));
    }

    @Override
    public void _onBindViewHolder(EmptyViewHolder holder, int position) {
        holder.bindViewModel(viewModel);
    }

    @Override
    public int _getItemCount() {
        // The count is fixed at one, whatever the data.
        return 1;
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private AdapterEmptyBinding binding;

        public EmptyViewHolder(AdapterEmptyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindViewModel(EmptyViewModel viewModel) {
            // Hands the model to the layout's vmodel variable.
            this.binding.setVmodel(viewModel);
        }
    }
}
