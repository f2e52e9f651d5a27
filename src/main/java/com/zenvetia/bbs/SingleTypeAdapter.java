/*
 * Base RecyclerView adapter for lists with a single row layout bound through data binding.
 * Subclasses supply the layout id, the binding variable id and the item for each position.
 * onCreateViewHolder inflates a binding and wraps it, and onBindViewHolder sets the item as that
 * variable.
 */
package com.zenvetia.bbs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 只定义了一个 View Type 的 {@link RecyclerView.Adapter}，
 * 用于适配那些只使用一种 View Type 的场景
 */
public abstract class SingleTypeAdapter extends RecyclerView.Adapter<SingleTypeAdapter.SingleTypeHolder> {

    private LayoutInflater inflater;

    public abstract int getLayoutId();

    public abstract int getVariableId();

    public abstract Object getItem(int position);

    @Override
    public void onBindViewHolder(final SingleTypeHolder holder, int position) {
        holder.bindVariable(getVariableId(), getItem(position));
    }

    @Override
    public SingleTypeHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Created from the first parent's context and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ViewDataBinding viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
        return new SingleTypeHolder(viewBinding);
    }

    public static class SingleTypeHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        @SuppressWarnings("WeakerAccess")
        public SingleTypeHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressWarnings("WeakerAccess")
        public void bindVariable(int variableId, Object object) {
            binding.setVariable(variableId, object);
            // Applies the binding now instead of on the next frame, so a recycled row shows its
            // new item before it is measured.
            binding.executePendingBindings();
        }
    }
}
