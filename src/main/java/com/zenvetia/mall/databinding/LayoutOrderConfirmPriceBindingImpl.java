/*
 * Shows three amounts of the order, each formatted by the view model's getPriceText: the course
 * price, the coupon's maximum usable value, and the amount to pay. The three setters set the
 * single dirty bit and request a rebind. The pay amount is an observable registered as field 0, so
 * a change to it reaches onFieldChange and also rebinds the section. executeBindings writes all
 * three texts in one pass, and only when a view model is present.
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
import com.zenvetia.mall.entity.OptimalCoupon;
import com.zenvetia.mall.order.OrderConfirmViewModel;

public class LayoutOrderConfirmPriceBindingImpl extends LayoutOrderConfirmPriceBinding {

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
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutOrderConfirmPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 counts the bound views, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutOrderConfirmPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field, slot 0, which holds the view model's pay price.
        super(bindingComponent, root, 1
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
        // Returns true only for the three declared variable ids, and false for any other id.
        if (BindingVariables.vModel == variableId) {
            setVModel((OrderConfirmViewModel) variable);
            return true;
        }
        else if (BindingVariables.entity == variableId) {
            setEntity((ClassDetailEntity) variable);
            return true;
        }
        else if (BindingVariables.coupon == variableId) {
            setCoupon((OptimalCoupon) variable);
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
    public void setCoupon(@Nullable OptimalCoupon coupon) {
        this.mCoupon = coupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.coupon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed variable rebinds the whole layout.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true asks for a rebind, which rewrites all three texts.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock keeps a setter that runs during this pass from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderConfirmViewModel vModel = mVModel;
        ClassDetailEntity entity = mEntity;
        OptimalCoupon coupon = mCoupon;
        if (dirtyFlags != 0) {
            // With no view model, nothing is written and no observable is registered, so the
            // existing texts stay.
            if (vModel != null) {
                // The pay price is registered before it is read, so a later change to it triggers
                // onFieldChange. The course price and coupon value are plain reads and change on
                // screen only through a setter.
                updateRegistration(0, vModel.getPayPrice());
                mboundView1.setText(entity == null ? null : vModel.getPriceText(entity.getPrice()));
                // For example, an entity with a null coupon gives a course price text, a null
                // coupon text and a pay amount read from the view model.
                mboundView2.setText(coupon == null ? null : vModel.getPriceText(coupon.getMaxUsableValue()));
                mboundView3.setText(vModel.getPriceText(vModel.getPayPrice().get()));
            }
        }
    }
}
