/*
 * Shows or hides the divider from the bound position. setPosition stores the value, sets dirty bit
 * 0 and requests a rebind, and executeBindings reads the position and sets the divider's
 * visibility. Nothing is observed, so a new position takes effect only through setPosition,
 * setVariable or invalidateAll.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutFeedDividerBindingImpl extends LayoutFeedDividerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider view lands in slot 1 of the mapBindings array, and the root LinearLayout is
        // in slot 0.
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.divider, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutFeedDividerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutFeedDividerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Reports only this binding's own flag, since the layout includes no child bindings
            // that would need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (com.zenvetia.bbs.BindingIds.position == variableId) {
            // A non-null value that is not an Integer makes this cast throw; null passes through
            // and leaves the divider visible.
            setPosition((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zenvetia.bbs.BindingIds.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        Integer position = mPosition;
        // The null check comes first because comparing the Integer with 0 unboxes it. For example,
        // null gives VISIBLE, 0 gives GONE and 3 gives VISIBLE.
        divider.setVisibility(position != null && position == 0 ? View.GONE : View.VISIBLE);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
