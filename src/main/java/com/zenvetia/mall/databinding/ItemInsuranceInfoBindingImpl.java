/*
 * Shows a title and a subtitle in two text views and colours only the subtitle with the given
 * colour int. Each setter stores its value, ORs its own bit into mDirtyFlags under the lock and
 * requests a rebind. executeBindings takes and clears those bits and updates only the views whose
 * masks match. None of the values is an observable object, so onFieldChange never reports a
 * change.
 */
package com.zenvetia.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.mall.BindingVariables;

public class ItemInsuranceInfoBindingImpl extends ItemInsuranceInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mRoot;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView subtitleView;

    public ItemInsuranceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: index 0 is the root, 1 the title and 2 the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemInsuranceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observable slots, because every variable here is a plain value.
        super(bindingComponent, root, 0
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in all three masks (0x9, 0xa and 0xc), so one assignment refreshes
                // title, subtitle and colour.
                mDirtyFlags = 0x8L;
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
        if (BindingVariables.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BindingVariables.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BindingVariables.textColor == variableId) {
            // The cast unboxes an Integer, so a null value throws NullPointerException and a value
            // of any other type throws ClassCastException.
            setTextColor((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.subtitle);
        super.requestRebind();
    }
    @Override
    public void setTextColor(int TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.textColor);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots, no field callback can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed together under the lock, so a setter that runs during the
        // pass leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String subtitle = mSubtitle;
        int textColor = mTextColor;

        // 0x9 is title or invalidate; a null title is passed on and clears the text.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        // 0xc is textColor or invalidate, so the first pass applies mTextColor even if it was
        // never set. Its default is 0, which in Android's ARGB colour ints is fully transparent.
        if ((dirtyFlags & 0xcL) != 0) {

            this.subtitleView.setTextColor(textColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): textColor
        flag 3 (0x8L): null (invalidateAll)
    flag mapping end*/
}
