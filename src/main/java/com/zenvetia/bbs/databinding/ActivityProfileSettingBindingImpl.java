/*
 * Connects the profile-setting layout to a ProfileSettingViewModel. The public constructor maps
 * the root and two id-tagged views into an array, passes the two views to the parent's fields and
 * marks the binding dirty. setVariable and setVmodel store the model, set dirty bit 0x1 and
 * request a rebind. executeBindings here clears the flags and sets no view values.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityProfileSettingBindingImpl extends ActivityProfileSettingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers match the casts in the private constructor: the switch button is index 1,
        // the toolbar index 2, and the root is index 0.
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.switch_button, 1);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.toolbar, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProfileSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityProfileSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenvetia.core.ui.customView.switchbutton.SwitchButton) bindings[1]
            , (android.view.View) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once it has been mapped; setRootTag then stores this
        // binding on the root so it can be looked up from that view.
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
        // Any other id returns false; a value that is not a ProfileSettingViewModel throws
        // ClassCastException at the cast.
        if (com.zenvetia.bbs.BindingIds.vmodel == variableId) {
            setVmodel((com.zenvetia.bbs.user.ProfileSettingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.user.ProfileSettingViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the vmodel change before the rebind is requested.
        notifyPropertyChanged(com.zenvetia.bbs.BindingIds.vmodel);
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
