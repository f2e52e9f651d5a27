/*
 * Shows a minutes count in the text view of a banner page. setMinutes stores the number, sets the
 * single dirty bit and requests a rebind. executeBindings then writes the number followed by a
 * fixed suffix.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zenvetia.mall.BindingVariables;

public class ItemLayoutHome5minBindingImpl extends ItemLayoutHome5minBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * All bits set keeps the binding pending until the first pass clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLayoutHome5minBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the minutes text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemLayoutHome5minBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        if (BindingVariables.minutes == variableId) {
            // The Object is unboxed from Integer: a null value throws NullPointerException, and
            // another type throws ClassCastException.
            setMinutes((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMinutes(int minutes) {
        // The field is updated before the rebind request, so the coming pass reads the new count.
        this.mMinutes = minutes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.minutes);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed; only setMinutes or invalidateAll can cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock; the value used is whatever is stored when the pass runs.
        int minutes = mMinutes;
        if (dirtyFlags != 0) {
            // String concatenation appends the suffix to the number, so 5 becomes "5分钟" and 0
            // becomes "0分钟".
            mboundView1.setText(minutes + "分钟");
        }
    }
}
