/*
 * Binds one insurance row of the order confirmation screen: the insurance name, a price text from
 * the view model, and a check box showing whether the view model has selected that insurance.
 * Setters store a variable, set the single dirty bit and request a rebind, and executeBindings
 * later rewrites every view from the current values. Clicks on the name and on the box pass
 * through two ViewClickListener instances, with source ids 1 and 2, into _internalCallbackOnClick,
 * which forwards them to the view model. No observable is registered, so the row refreshes only
 * after a setter or invalidateAll.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.entity.InsuranceShowInfo;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.order.OrderConfirmViewModel;

public class ItemOrderConfirmInsuranceBindingImpl extends ItemOrderConfirmInsuranceBinding implements ViewClickListener.ClickCallback {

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
    private final CheckBox mboundView3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Every bit starts set, and the constructor's invalidateAll narrows this to 0x1, the only bit
     * this binding uses, so any non-zero value means a full rebind is due.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOrderConfirmInsuranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of bound views, indexes 0 to 3, that mapBindings collects from the
        // root into the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemOrderConfirmInsuranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields: nothing is registered for change callbacks, so
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // executeBindings puts source id 1 on the name text and id 2 on the check box, and
        // _internalCallbackOnClick tells the clicks apart by these ids.
        mCallback1 = new ViewClickListener(this, 1);
        mCallback2 = new ViewClickListener(this, 2);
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
        // Returns true only for the two variable ids this layout declares. A value of the wrong
        // type fails the cast with ClassCastException.
        if (BindingVariables.vModel == variableId) {
            setVModel((OrderConfirmViewModel) variable);
            return true;
        }
        else if (BindingVariables.insuranceInfo == variableId) {
            setInsuranceInfo((InsuranceShowInfo) variable);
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
    public void setInsuranceInfo(@Nullable InsuranceShowInfo insuranceInfo) {
        this.mInsuranceInfo = insuranceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.insuranceInfo);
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
            // The flags are copied and cleared under the lock, so a setter that runs while the
            // views are being written sets the bit again and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderConfirmViewModel vModel = mVModel;
        InsuranceShowInfo insuranceInfo = mInsuranceInfo;
        if (dirtyFlags != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            // With no insurance, only the listeners are set. The price is null without a view
            // model, and the box is checked only when the view model's selection contains this
            // insurance number; for example, a selection holding "A1" and insuranceNo "A1" gives a
            // checked box.
            if (insuranceInfo != null) {
                mboundView1.setText(insuranceInfo.getInsuranceName());
                mboundView2.setText(vModel == null ? null : vModel.getInsurancePriceText(insuranceInfo.getPremium()));
                mboundView3.setChecked(vModel != null && vModel.getSelectInsur().containsKey(insuranceInfo.getInsuranceNo()));
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                OrderConfirmViewModel vModel = mVModel;
                InsuranceShowInfo insuranceInfo = mInsuranceInfo;
                // Both variables are read at click time, and the call is skipped if either is
                // null. Id 1, the name, goes to checkInsurance, and id 2, the box, goes to
                // clickBuyInsurance.
                if (vModel != null && insuranceInfo != null) vModel.checkInsurance(insuranceInfo);
                break;
            }
            case 2: {
                OrderConfirmViewModel vModel = mVModel;
                InsuranceShowInfo insuranceInfo = mInsuranceInfo;
                if (vModel != null && insuranceInfo != null) vModel.clickBuyInsurance(insuranceInfo);
                break;
            }
        }
    }
}
