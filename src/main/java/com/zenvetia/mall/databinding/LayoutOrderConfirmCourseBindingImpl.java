/*
 * Fills the course section of the order confirmation screen with the course name, its price
 * formatted by the view model, and the region name. Each of the three setters stores its value,
 * sets the single dirty bit and requests a rebind, and executeBindings then rewrites all three
 * texts together. Nothing is observed, so a change inside the entity or view model appears only
 * after a setter or invalidateAll.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.entity.ClassDetailEntity;
import com.zenvetia.mall.order.OrderConfirmViewModel;

public class LayoutOrderConfirmCourseBindingImpl extends LayoutOrderConfirmCourseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Every bit starts set, and the constructor's invalidateAll narrows this to 0x1, the only bit
     * used; any non-zero value means a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutOrderConfirmCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 counts the bound views, indexes 0 to 3, that mapBindings gathers into the bindings
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutOrderConfirmCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        // Returns true only for the three declared variable ids. A value of the wrong type fails
        // the cast.
        if (BindingVariables.vModel == variableId) {
            setVModel((OrderConfirmViewModel) variable);
            return true;
        }
        else if (BindingVariables.entity == variableId) {
            setEntity((ClassDetailEntity) variable);
            return true;
        }
        else if (BindingVariables.regionName == variableId) {
            setRegionName((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVModel(@Nullable OrderConfirmViewModel vModel) {
        this.mVModel = vModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.vModel);
        super.requestRebind();
    }

    @Override
    public void setEntity(@Nullable ClassDetailEntity entity) {
        this.mEntity = entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.entity);
        super.requestRebind();
    }

    @Override
    public void setRegionName(@Nullable String regionName) {
        this.mRegionName = regionName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.regionName);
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
            // Copying and clearing under the lock means a setter racing with this pass sets the
            // bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderConfirmViewModel vModel = mVModel;
        ClassDetailEntity entity = mEntity;
        String regionName = mRegionName;
        if (dirtyFlags != 0) {
            // Each text is written on every pass and is null when its source is missing. The price
            // needs both the entity and the view model, so setting only the entity leaves the
            // price empty until the view model is set.
            mboundView1.setText(entity == null ? null : entity.getItemName());
            mboundView2.setText(entity == null || vModel == null ? null : vModel.getPriceText(entity.getPrice()));
            mboundView3.setText(regionName);
        }
    }
}
