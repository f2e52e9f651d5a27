/*
 * Concrete binding for the teacher profile post layout that only looks up its views: the gap and
 * the recycler view are found by ID and the root is tagged. No binding expression writes to any
 * view. setFragment stores the fragment without raising a dirty bit or a rebind, and
 * executeBindings only clears the flags. The fragment can therefore be read through getFragment,
 * but it changes nothing on screen.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.zenvetia.bbs.BindingIds;

public class FragmentTeacherPfPostBindingImpl extends FragmentTeacherPfPostBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 of the bindings array hold the gap and the recycler view, and slot 0 is
        // the root. That gives the size of 3 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.gap, 1);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.recyclerView, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentTeacherPfPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTeacherPfPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable slots nothing in this layout is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.zenvetia.core.PostRecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so that other code can use it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used. It keeps hasPendingBindings true until the next
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any id other than fragment stores nothing and reports false.
        if (BindingIds.fragment == variableId) {
            setFragment((com.zenvetia.bbs.user.profile.teacher.fragment.TeacherPFilePostFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.zenvetia.bbs.user.profile.teacher.fragment.TeacherPFilePostFragment Fragment) {
        // No dirty bit, notification or rebind follows, and executeBindings reads no variable, so
        // changing the fragment updates nothing in the views.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is read or written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
