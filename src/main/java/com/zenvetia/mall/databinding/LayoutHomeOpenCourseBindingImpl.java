/*
 * Shows or hides the open course root RelativeLayout according to the visible variable. setVisible
 * stores the value and sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings clears both
 * and applies the visibility whenever either is set. No observables are registered, so the binding
 * rebinds only after these two calls.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.ViewIds;

public class LayoutHomeOpenCourseBindingImpl extends LayoutHomeOpenCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final RelativeLayout rootLayout2;
    private long pendingFlags = -1L;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // tv_title and layout_container carry no bindings and are found by id into slots 1 and 2;
        // slot 0 is the root.
        LayoutHomeOpenCourseBindingImpl.viewIdMap.put(ViewIds.tv_title, 1);
        LayoutHomeOpenCourseBindingImpl.viewIdMap.put(ViewIds.layout_container, 2);
    }

    public LayoutHomeOpenCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0 plus the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private LayoutHomeOpenCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] viewIdMap) {
        super(bindingComponent, root, 0
                , (LinearLayout)viewIdMap[2]
                , (TextView)viewIdMap[1]
        );
        // The root gets its own field, separate from the inherited rootLayout, which holds the
        // LinearLayout from slot 2.
        rootLayout2 = (RelativeLayout)viewIdMap[0];
        rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Either bit satisfies the 0x3 mask in executeBindings, so a full invalidation applies
            // the current visible value.
            pendingFlags = 0x2L;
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
        // Any other id returns false.
        if (BindingVariables.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.visible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so field changes never trigger a rebind.
        return false ;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        boolean visibleJavaLangBooleanBooleanFalseUnboxVisible = false;
        java.lang.Boolean visible = this.visible;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox maps null to false; for example, setVisible(null) and
                // setVisible(false) both pass false to toVisibility.
                visibleJavaLangBooleanBooleanFalseUnboxVisible = ViewDataBinding.safeUnbox(visible);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout2.setVisibility(VisibilityUtils.toVisibility(visibleJavaLangBooleanBooleanFalseUnboxVisible));
        }
    }
}
