/*
 * Abstract base for the subject detail screen binding. It keeps the status text and
 * PullRecyclerView passed in by the subclass. It holds the bindable view model that the subclass's
 * setViewModel stores and getViewModel returns, null until set.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.PullRecyclerView;
import com.zenvetia.mall.mall.SubjectDetailViewModel;

public abstract class ActivitySubjectDetailBinding extends ViewDataBinding {
    @Bindable
    protected SubjectDetailViewModel mViewModel;
    @NonNull
    public final PullRecyclerView recyclerView;
    @NonNull
    public final TextView statusText;

    /**
     * The subclass passes binding slots 1, 3 and 2 in this parameter order.
     */
    protected ActivitySubjectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView statusText, PullRecyclerView recyclerView, View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable SubjectDetailViewModel subjectDetailViewModel);

    @Nullable
    public SubjectDetailViewModel getViewModel() {
        return mViewModel;
    }
}
