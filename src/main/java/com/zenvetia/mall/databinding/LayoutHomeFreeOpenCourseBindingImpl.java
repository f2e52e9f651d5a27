/*
 * Shows or hides the whole free-open-course section from one Boolean. Bit 0x1 marks a new value
 * and 0x2 a full refresh, and both lead to the same step: unbox the value and set the root
 * layout's visibility. The section's other views are located and handed to the base class but
 * never updated here.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.ViewIds;

public class LayoutHomeFreeOpenCourseBindingImpl extends LayoutHomeFreeOpenCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long mDirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Five views are found by id and take slots 1 to 5 of the six-entry array; slot 0 is the
        // root, whose visibility is the only bound property.
        viewIdMap.put(ViewIds.divide, 1);
        viewIdMap.put(ViewIds.rl_title, 2);
        viewIdMap.put(ViewIds.tv_title, 3);
        viewIdMap.put(ViewIds.get_more_info, 4);
        viewIdMap.put(ViewIds.layout_container, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    public LayoutHomeFreeOpenCourseBindingImpl(@Nullable DataBindingComponent parentComponent, @NonNull View root) {
        this(parentComponent, root, mapBindings(parentComponent, root, 6, includedLayouts, viewIdMap));
    }

    private LayoutHomeFreeOpenCourseBindingImpl(DataBindingComponent parentComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is registered, which is why
        // onFieldChange returns false.
        super(parentComponent, root, 0, (View) bindings[1], (AppCompatTextView) bindings[4],
                (LinearLayout) bindings[5], (RelativeLayout) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside mask 0x3, so a full refresh re-applies visibility from whatever
            // value is held, including null.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setShowFreeOpenCourse(@Nullable Boolean showFreeOpenCourse) {
        this.showFreeOpenCourse = showFreeOpenCourse;
        synchronized (this) {
            // The new value only takes effect on screen when the scheduled executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.showFreeOpenCourse);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the binding unchanged.
        if (BindingVariables.showFreeOpenCourse == variableId) {
            setShowFreeOpenCourse((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showFreeOpenCourse = this.showFreeOpenCourse;
        boolean showFreeOpenCourseBooleanFalse = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // read safeUnbox(showFreeOpenCourse)
                showFreeOpenCourseBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(showFreeOpenCourse);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Turning the boolean into a View visibility constant is left to
            // VisibilityUtils.toVisibility.
            this.rootLayout.setVisibility(VisibilityUtils.toVisibility(showFreeOpenCourseBooleanFalse));
        }
    }
}
