/*
 * Binds the group info block. Its eight views are located by id into slots 1 to 8 of a nine-slot
 * array, with the root in slot 0. A page entity is accepted through setVariable, and a change bit
 * for it is tracked in mDirtyFlags. executeBindings only clears the flags, so none of the located
 * views is written here. The parent scrolling binding invalidates this binding and runs its
 * pending bindings as part of its own pass.
 */
package com.zenvetia.message.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.message.BindingVariables;
import com.zenvetia.message.entity.GroupPageInfoEntity;
import com.zenvetia.message.ViewIds;

public class GroupDetailInfoLayoutBindingImpl extends GroupDetailInfoLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot of the matching constructor argument; for example,
        // m_group_owner_sdv maps to slot 2 and is cast to SimpleDraweeView.
        sViewsWithIds.put(ViewIds.m_group_owner_tv, 1);
        sViewsWithIds.put(ViewIds.m_group_owner_sdv, 2);
        sViewsWithIds.put(ViewIds.m_group_owner_name_tv, 3);
        sViewsWithIds.put(ViewIds.m_group_owner_intro_tv, 4);
        sViewsWithIds.put(ViewIds.m_group_divide_line1, 5);
        sViewsWithIds.put(ViewIds.m_group_class_tv, 6);
        sViewsWithIds.put(ViewIds.m_group_class_intro_wtv, 7);
        sViewsWithIds.put(ViewIds.m_group_divide_line2, 8);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public GroupDetailInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GroupDetailInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, matching case 0 of onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation; bit 0 is the entity bit set in
                // onChangePageInfo.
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
        // Only the pageInfo id returns true. The entity goes to setPageInfo, the one path by which
        // it reaches this binding.
        if (BindingVariables.pageInfo == variableId) {
            setPageInfo((com.zenvetia.message.entity.GroupPageInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageInfo(@Nullable GroupPageInfoEntity PageInfo) {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePageInfo((com.zenvetia.message.entity.GroupPageInfoEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageInfo(com.zenvetia.message.entity.GroupPageInfoEntity PageInfo, int fieldId) {
        // Only a whole-object notification (_all) sets a bit and asks for a rebind; a change to
        // any named field returns false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the lock keeps the clear ordered with flag writes from other threads. After it,
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageInfo
    flag mapping end*/
}
