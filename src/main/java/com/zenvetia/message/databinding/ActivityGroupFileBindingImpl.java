/*
 * Binds the group file layout, which has no variables. It locates four views by id and keeps the
 * root. Its dirty flag only drives the binding lifecycle: executeBindings clears it, so no view is
 * ever updated from data here.
 */
package com.zenvetia.message.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.message.ViewIds;

public class ActivityGroupFileBindingImpl extends ActivityGroupFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root. Toolbar, list, empty-state layout and refresh layout go to slots 1
        // to 4, and slot 4 is cast to the no-network layout type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.rv_act_group_file, 2);
        sViewsWithIds.put(ViewIds.ll_null_group_file, 3);
        sViewsWithIds.put(ViewIds.group_file_refresh_layout, 4);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityGroupFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGroupFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared, since nothing observable is ever registered.
        super(bindingComponent, root, 0
            , (com.zenvetia.core.ui.ZenvetiaNoNetworkLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zenvetia.core.PostRecyclerView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts any id and reports it as set, although no variable is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. After it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
