/*
 * Wraps an inflated group-file row. The public constructor walks the view tree once to collect the
 * root and eight views with ids into an array, hands them to the parent's typed fields, then marks
 * a binding pass as due. With no variables to bind, the dirty flag is the only state, and it is
 * guarded by this object's lock: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.zenvetia.message.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.message.ViewIds;

/**
 * Binding for the item_group_file layout, which has no variables. The dirty flag only tracks whether a
 * pass is still due.
 */
public class ItemGroupFileBindingImpl extends ItemGroupFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts. Slot 0 is the root, and slots 1 to 8 are views found by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot that mapBindings fills with the view of that id. These
        // slots must match the indexes the private constructor casts, or a view lands in the wrong
        // field or fails its cast.
        sViewsWithIds.put(ViewIds.file_item_layout, 1);
        sViewsWithIds.put(ViewIds.avatar_image, 2);
        sViewsWithIds.put(ViewIds.sender_name_text, 3);
        sViewsWithIds.put(ViewIds.send_time_text, 4);
        sViewsWithIds.put(ViewIds.file_icon_image, 5);
        sViewsWithIds.put(ViewIds.file_name_text, 6);
        sViewsWithIds.put(ViewIds.file_type_text, 7);
        sViewsWithIds.put(ViewIds.file_size_text, 8);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ItemGroupFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight ids above at 1 to 8. The count must cover the
        // highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemGroupFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag, then setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pass due, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. It replaces the all-ones value the field holds from its
                // initializer until this first call.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass that ends in executeBindings. It runs after the lock is
        // released.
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of zero, no observable is registered, so no change ever calls
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to copy into the views, so a pass only clears the flag. After that,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
