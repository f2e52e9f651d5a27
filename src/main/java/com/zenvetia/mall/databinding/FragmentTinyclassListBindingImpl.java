/*
 * Gives the tiny class list fragment layout a binding with no variables. The recycler view is
 * found by its view id through sViewsWithIds, and the root LinearLayout by its tag. With nothing
 * bound, executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.mall.ViewIds;

public class FragmentTinyclassListBindingImpl extends FragmentTinyclassListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to a bindings slot, so mapBindings can find views that carry an id but no
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts recyclerView in slot 1. Because it is found by id, its tag is not cleared in the
        // constructor, unlike the root's.
        sViewsWithIds.put(ViewIds.recyclerView, 1);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set means pending until the first binding pass resets the flags.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTinyclassListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentTinyclassListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; slot 1 is cast to PostRecyclerView and stored in the base class's
        // public field.
        super(bindingComponent, root, 0
            , (PostRecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is used, because the layout has nothing else to track.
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed values exist, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is all that binding does here; after it, hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
