/*
 * Maps the order-confirm layout's root, submit button and three included layouts into slots. It
 * forwards its four variables to the included bindings and keeps the submit button's enabled state
 * and click handler in step with the view model. Every setter, and every change of the observed
 * submit flag, sets the single dirty bit 0x1 and asks for a rebind. executeBindings then clears
 * the bits under the lock, pushes all values down and runs the included bindings' own pending
 * work. Clicks on the submit button come back through _internalCallbackOnClick.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.entity.ClassDetailEntity;
import com.zenvetia.mall.entity.OptimalCoupon;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.order.OrderConfirmViewModel;

public class ActivityOrderConfirmBindingImpl extends ActivityOrderConfirmBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // There are five slots: 0 is the root LinearLayout, 1 is the submit button, and 2 to 4 are
        // the course, insurance and price includes found inside slot 0, in the order given to
        // setIncludes.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_order_confirm_course", "layout_order_confirm_insurance", "layout_order_confirm_price"},
            new int[] {2, 3, 4},
            new int[] {LayoutIds.layout_order_confirm_course, LayoutIds.layout_order_confirm_insurance, LayoutIds.layout_order_confirm_price});
    }
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x1. Any
     * non-zero value means a pass is pending, and 0x1 is the only bit the setters use.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityOrderConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityOrderConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves one observed slot, id 0, which executeBindings uses for
        // the view model's submit flag.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (LayoutOrderConfirmCourseBinding) bindings[2]
            , (LayoutOrderConfirmInsuranceBinding) bindings[3]
            , (LayoutOrderConfirmPriceBinding) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings matched on, now that these views are held in
        // fields.
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // The listener carries source id 1, which case 1 of _internalCallbackOnClick turns into an
        // order submission.
        mCallback1 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks this binding and each included one fully dirty before scheduling a pass, so the
        // next executeBindings rebinds everything.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        courseBinding.invalidateAll();
        insuranceBinding.invalidateAll();
        priceBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any of the three included ones still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (courseBinding.hasPendingBindings()) {
            return true;
        }
        if (insuranceBinding.hasPendingBindings()) {
            return true;
        }
        if (priceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id. An unknown id returns false and changes nothing, and a value
        // of the wrong type for a known id throws ClassCastException.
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
            // All four variables share bit 0x1, so changing any one of them rebinds all of them.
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
        // Returning true tells the base class that the change matters, so it schedules a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a setter that runs during the
            // pass marks the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read into locals once, so the whole pass works from one consistent set
        // of values.
        OrderConfirmViewModel vModel = mVModel;
        ClassDetailEntity entity = mEntity;
        String regionName = mRegionName;
        OptimalCoupon coupon = mCoupon;
        if (dirtyFlags != 0) {
            this.submitButton.setOnClickListener(mCallback1);
            courseBinding.setVModel(vModel);
            courseBinding.setEntity(entity);
            courseBinding.setRegionName(regionName);
            insuranceBinding.setVModel(vModel);
            priceBinding.setVModel(vModel);
            priceBinding.setEntity(entity);
            priceBinding.setCoupon(coupon);
            // Registers the submit flag as observed field 0, so its later changes reach
            // onFieldChange and trigger a rebind. With no view model, nothing is registered.
            if (vModel != null) updateRegistration(0, vModel.getSubmitEnable());
            // For example, with no view model the button stays enabled, while a view model whose
            // submit flag holds false disables it.
            submitButton.setEnabled(vModel == null || vModel.getSubmitEnable().get());
        }
        // Runs even when this binding's own flags were 0, because an included binding may have
        // pending changes of its own.
        executeBindingsOn(courseBinding);
        executeBindingsOn(insuranceBinding);
        executeBindingsOn(priceBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                OrderConfirmViewModel vModel = mVModel;
                // A click with no view model set does nothing.
                if (vModel != null) vModel.submitOrder();
                break;
            }
        }
    }
}
