/*
 * Binds the insurance section: an OrderConfirmInsuranceView set up from the view model, and an
 * agreement check box mirroring the view model's agree value. setVModel sets the single dirty bit
 * and requests a rebind. executeBindings then reinitialises the insurance view, registers the
 * agree observable as field 0 and copies its value to the box. A change to that observable reaches
 * onFieldChange, which sets the bit and so rebinds the whole section, including another init call.
 * A click on the box goes through ViewClickListener id 1 to clickAgree.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.order.OrderConfirmInsuranceView;
import com.zenvetia.mall.order.OrderConfirmViewModel;

public class LayoutOrderConfirmInsuranceBindingImpl extends LayoutOrderConfirmInsuranceBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final OrderConfirmInsuranceView mboundView1;
    @NonNull
    private final CheckBox mboundView2;
    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutOrderConfirmInsuranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 counts the bound views, indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutOrderConfirmInsuranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field, slot 0, which updateRegistration fills with the agree
        // observable.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (OrderConfirmInsuranceView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback1 = new ViewClickListener(this, 1);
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
        if (BindingVariables.vModel == variableId) {
            setVModel((OrderConfirmViewModel) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed variable rebinds the whole layout.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells the base class that this change needs a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // schedules another one.
            mDirtyFlags = 0;
        }
        OrderConfirmViewModel vModel = mVModel;
        if (dirtyFlags != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            // Without a view model, only the click listener is set: the insurance view is not
            // initialised and the box keeps its state.
            if (vModel != null) {
                OrderConfirmInsuranceView.init(mboundView1, vModel);
                // Registering before reading means later changes to agree arrive at onFieldChange.
                updateRegistration(0, vModel.getAgree());
                mboundView2.setChecked(vModel.getAgree().get());
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                OrderConfirmViewModel vModel = mVModel;
                // The click only calls the view model, and the box's checked state is set again
                // from agree on the next rebind.
                if (vModel != null) vModel.clickAgree();
                break;
            }
        }
    }
}
