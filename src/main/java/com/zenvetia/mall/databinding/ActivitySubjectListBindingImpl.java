/*
 * Maps the subject list layout's root, toolbar and RecyclerView into three slots and accepts a
 * single viewModel variable. setViewModel stores the value, sets a dirty bit, notifies listeners
 * and requests a rebind. The passes that follow only reset the flags, so the only effect of
 * setting the variable is that it becomes readable through getViewModel.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.ViewIds;
import com.zenvetia.mall.mall.MallSubjectListViewModel;

/**
 * The list and toolbar of the subject list screen. The view model is held for the list's rows;
 * no view of this layout takes a bound value.
 */
public class ActivitySubjectListBindingImpl extends ActivitySubjectListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (the toolbar) and slot 2 (the RecyclerView) are found by id. Slot 0 is the root,
        // which makes the three slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.recyclerView, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySubjectListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySubjectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields. Slot 2 is passed before slot 1, so the RecyclerView comes
        // first in the base constructor call.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (View) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // invalidateAll uses bit 0x2 while setViewModel uses 0x1; either bit makes
            // hasPendingBindings return true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only viewModel is accepted; any other id returns false and leaves the stored value
        // alone.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((MallSubjectListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MallSubjectListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Nullable
    public MallSubjectListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only clears the flags, after which hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
