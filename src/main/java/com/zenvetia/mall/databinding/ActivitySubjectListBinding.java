/*
 * Abstract base for the subject list screen binding. It keeps the recycler view passed to its
 * constructor and holds the bindable view model field that getViewModel returns, null until
 * assigned. Assigning it is left to the abstract setViewModel.
 */
package com.zenvetia.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.mall.mall.MallSubjectListViewModel;

public abstract class ActivitySubjectListBinding extends ViewDataBinding {
    @Bindable
    protected MallSubjectListViewModel mViewModel;
    @NonNull
    public final RecyclerView recyclerView;

    protected ActivitySubjectListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable MallSubjectListViewModel mallSubjectListViewModel);

    @Nullable
    public MallSubjectListViewModel getViewModel() {
        return mViewModel;
    }
}
