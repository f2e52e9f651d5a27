/*
 * Binds a layout whose root view is itself the introduceView TextView. No variables are declared
 * and nothing is observed, so the dirty flag only tracks whether a binding pass is still due. The
 * constructor's invalidateAll requests that pass, and executeBindings simply clears the flag.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout declares no variables; the adapter sets introduceView's text itself.
 */
public class ItemIntroduceClassDetailBindingImpl extends ItemIntroduceClassDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * All bits set makes the binding pending until the first pass clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemIntroduceClassDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root TextView is the only mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemIntroduceClassDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view from slot 0 is passed up as introduceView, so no separate root field is
        // kept.
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        // The tag mapBindings used to find the view is cleared once it is assigned.
        this.introduceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check and its result happen inside the lock, so the read is consistent with
            // executeBindings clearing the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the flags are reset without being read.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
