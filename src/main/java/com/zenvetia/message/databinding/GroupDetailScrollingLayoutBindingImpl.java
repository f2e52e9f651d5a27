/*
 * Binds the scrolling section of the group detail screen. It shows or hides a spacer depending on
 * whether the page entity has a classAffect list, and passes the entity on to the included
 * info-block binding. The entity comes from the parent detail binding through setPageInfo. Its
 * change notifications set bits in mDirtyFlags, and executeBindings applies them and then runs the
 * child's pending bindings. Invalidation, pending checks and the lifecycle owner are forwarded to
 * the child.
 */
package com.zenvetia.message.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zenvetia.message.BindingVariables;
import com.zenvetia.message.LayoutIds;

import java.util.List;

public class GroupDetailScrollingLayoutBindingImpl extends GroupDetailScrollingLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots. The linear layout in slot 1 includes group_detail_info_layout, whose binding
        // lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"group_detail_info_layout"},
            new int[] {3},
            new int[] {LayoutIds.group_detail_info_layout});
        // No view is found by id. Scroll view, linear layout and space are all tagged for binding
        // and fill slots 0 to 2.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final Space spacer;
    @Nullable
    private final com.zenvetia.message.databinding.GroupDetailInfoLayoutBinding infoLayoutBinding;

    public GroupDetailScrollingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GroupDetailScrollingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is declared, for the page entity registration; no views are passed
        // to the base class.
        super(bindingComponent, root, 1
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.infoLayoutBinding = (com.zenvetia.message.databinding.GroupDetailInfoLayoutBinding) bindings[3];
        // Registers the info binding as a child, so its rebind requests go through this binding.
        setContainedBinding(this.infoLayoutBinding);
        this.spacer = (android.widget.Space) bindings[2];
        this.spacer.setTag(null);
        setRootTag(root);
        // Starts with all outputs dirty, so the first pass sets the spacer and pushes the entity
        // down.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 lies in both masks, 0x7 and 0x5, so the spacer and the child are both
                // refreshed.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated separately because its views lie outside this binding's flags.
        infoLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child update counts, since it is applied only through executeBindingsOn in
        // executeBindings.
        if (infoLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than pageInfo returns false and changes nothing.
        if (BindingVariables.pageInfo == variableId) {
            setPageInfo((com.zenvetia.message.entity.GroupPageInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageInfo(@Nullable com.zenvetia.message.entity.GroupPageInfoEntity PageInfo) {
        // Moves the change listener to the new entity, so classAffect updates inside it come back
        // through onFieldChange.
        updateRegistration(0, PageInfo);
        this.mPageInfo = PageInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.pageInfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.infoLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePageInfo((com.zenvetia.message.entity.GroupPageInfoEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageInfo(com.zenvetia.message.entity.GroupPageInfoEntity PageInfo, int fieldId) {
        // A whole-object notification sets bit 0. A classAffect change sets bit 1, which is in 0x7
        // but not in 0x5, so it updates only the spacer.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.classAffect) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes made during the pass set new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<?> pageInfoClassAffect = null;
        boolean pageInfoClassAffectJavaLangObjectNull = false;
        com.zenvetia.message.entity.GroupPageInfoEntity pageInfo = mPageInfo;
        int spacerAndroidVisibilityGone = 0;

        // Mask 0x7 covers all three bits, so any change recomputes the spacer visibility.
        if ((dirtyFlags & 0x7L) != 0) {
                // A null entity leaves classAffect null, which hides the spacer. An entity with an
                // empty list still shows it, since only null counts.
                if (pageInfo != null) {
                    // read pageInfo.classAffect
                    pageInfoClassAffect = pageInfo.getClassAffect();

                }


                // read pageInfo.classAffect == null
                pageInfoClassAffectJavaLangObjectNull = (pageInfoClassAffect) == (null);
            if ((dirtyFlags & 0x7L) != 0) {
                if(pageInfoClassAffectJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read pageInfo.classAffect == null ? View.GONE : View.VISIBLE
                spacerAndroidVisibilityGone = ((pageInfoClassAffectJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x5 passes the entity to the child only on replacement or full invalidation; a
        // classAffect change alone does not reach the child here.
        if ((dirtyFlags & 0x5L) != 0) {
            this.infoLayoutBinding.setPageInfo(pageInfo);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Applied for every dirty bit. For example, replacing the entity with null sets bit 0
            // and hides the spacer.
            this.spacer.setVisibility(spacerAndroidVisibilityGone);
        }
        // Runs the child's pending bindings after it has received the entity, so both layouts are
        // updated in the same pass.
        executeBindingsOn(infoLayoutBinding);
    }
    // dirty flags: bit 0 page info, bit 1 its class affect, bit 2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
