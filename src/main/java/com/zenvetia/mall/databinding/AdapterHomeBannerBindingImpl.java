/*
 * Draws the banner picture. setImageUrl stores the address, sets the single dirty bit and asks for
 * a rebind, and executeBindings later hands the stored address to the drawee view that is the
 * layout's root. No fields are observed, so within this class only setImageUrl and invalidateAll
 * set the dirty bit.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.mall.BindingVariables;

public class AdapterHomeBannerBindingImpl extends AdapterHomeBannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final SimpleDraweeView mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AdapterHomeBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one bound view, the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AdapterHomeBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (SimpleDraweeView) bindings[0];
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
        if (BindingVariables.imageUrl == variableId) {
            setImageUrl((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setImageUrl(@Nullable String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.imageUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = mImageUrl;
        if (dirtyFlags != 0) {
            // A null address is passed on as it is. The view is set again on every pass with the
            // bit set, even when the address did not change.
            mboundView0.setImageURI(imageUrl);
        }
    }
}
