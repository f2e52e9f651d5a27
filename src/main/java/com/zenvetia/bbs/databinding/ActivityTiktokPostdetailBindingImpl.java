/*
 * Binds the activity_tiktok_postdetail layout, which has no bound variables or observed fields;
 * the class only finds the views and tracks one dirty bit. The constructor maps the tree once,
 * passes each slot to the parent constructor with a cast, clears the root's tag, stores this
 * binding on the root and schedules a first pass. executeBindings then only clears the flag,
 * because there is nothing to write into views.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.ViewIds;

public class ActivityTiktokPostdetailBindingImpl extends ActivityTiktokPostdetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of the ids below; the root needs no id because it is slot
        // 0, which makes nine slots in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.fragment_section_post_detail_null, 2);
        sViewsWithIds.put(ViewIds.fragment_section_post_detail_null_iv, 3);
        sViewsWithIds.put(ViewIds.fragment_section_post_detail_main, 4);
        sViewsWithIds.put(ViewIds.layout_input, 5);
        sViewsWithIds.put(ViewIds.recyclerView, 6);
        sViewsWithIds.put(ViewIds.likeView, 7);
        sViewsWithIds.put(ViewIds.view_no_network, 8);
    }

    public ActivityTiktokPostdetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 must equal the highest slot plus one, so the array has room for slot 8, the no-network
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTiktokPostdetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields means nothing is registered through updateRegistration; arguments
        // follow the parent's field order, which is why slot 4 comes before slot 2.
        super(bindingComponent, root, 0
            , (com.zenvetia.bbs.EditLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.zenvetia.core.ui.customView.LikeView) bindings[7]
            , (com.zenvetia.core.PostRecyclerView) bindings[6]
            , (android.view.View) bindings[1]
            , (com.zenvetia.core.ui.ZenvetiaNoNetworkLayout) bindings[8]
            );
        // Only the root needs its tag cleared here, because setRootTag reuses that tag to hold
        // this binding.
        this.fragmentSectionPostDetailEditlayout.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the flag, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
