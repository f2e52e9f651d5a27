/*
 * Holds the mall detail header binding, which has no variables and no observed fields, so binding
 * only locates the views and clears pending state. The constructor maps three slots, clears the
 * root tag and calls invalidateAll, which sets bit 0x1 and requests a rebind. executeBindings then
 * only resets pendingFlags, so hasPendingBindings reports false until the next invalidateAll.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.ViewIds;
import com.zenvetia.mall.mall.detail.MallSubjectLayout;

public class LayoutMallDetailHeaderBindingImpl extends LayoutMallDetailHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    private long pendingFlags = -1L;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // majorNameHeader and layout_subject are found by id into slots 1 and 2 and passed to the
        // superclass; slot 0 is the root LinearLayout.
        LayoutMallDetailHeaderBindingImpl.viewIdMap.put(ViewIds.majorNameHeader, 1);
        LayoutMallDetailHeaderBindingImpl.viewIdMap.put(ViewIds.layout_subject, 2);
    }

    public LayoutMallDetailHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private LayoutMallDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] viewIdMap) {
        super(bindingComponent, root, 0
            , (MallSubjectLayout)viewIdMap[2]
            , (TextView)viewIdMap[1]
        );
        this.rootLayout = (LinearLayout)viewIdMap[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change schedules a rebind.
        return false ;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing under the lock is the whole bind, because no view depends on any flag.
            pendingFlags = 0;
        }
    }
}
