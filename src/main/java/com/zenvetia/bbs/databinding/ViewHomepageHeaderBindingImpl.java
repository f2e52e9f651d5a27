/*
 * Binds the community home header layout, which holds a root LinearLayout, five id-mapped views
 * and two model variables. The static id table tells mapBindings which array slot each view goes
 * to, and the private constructor hands slots 1 to 5 to the parent's view fields. Setting either
 * model stores it, marks the binding dirty, notifies observers and requests a rebind.
 * executeBindings then clears the flags.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewHomepageHeaderBindingImpl extends ViewHomepageHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Index 0 is reserved for the root,
        // so, for example, view_pager lands in bindings[5].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.indicator, 1);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.layout_entries1, 2);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.layout_entries2, 3);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.view_homepage_header_tv_hotpost, 4);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.view_pager, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewHomepageHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: the root at 0 and the five id-mapped views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewHomepageHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenvetia.core.ui.customView.viewpagerindicator.CirclePageIndicator) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.zenvetia.core.ui.customView.loopingviewpager.LoopViewPager) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag stores this binding on the root view.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A value of the wrong type fails the cast with ClassCastException rather than returning
        // false. Null passes the cast and sets the model to null. An unknown id returns false.
        if (com.zenvetia.bbs.BindingIds.dmodel == variableId) {
            setDmodel((com.zenvetia.bbs.homefragment.HomepageHeaderViewDynamicViewModel) variable);
            return true;
        }
        else if (com.zenvetia.bbs.BindingIds.vmodel == variableId) {
            setVmodel((com.zenvetia.bbs.homefragment.HomepageHeaderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDmodel(@Nullable com.zenvetia.bbs.homefragment.HomepageHeaderViewDynamicViewModel Dmodel) {
        this.mDmodel = Dmodel;
        synchronized(this) {
            // Both setters set the same bit 0x1, so a change to either model schedules the same
            // single rebind.
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for the dmodel id hear of the change before the rebind is
        // requested.
        notifyPropertyChanged(com.zenvetia.bbs.BindingIds.dmodel);
        super.requestRebind();
    }

    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.homefragment.HomepageHeaderViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zenvetia.bbs.BindingIds.vmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
