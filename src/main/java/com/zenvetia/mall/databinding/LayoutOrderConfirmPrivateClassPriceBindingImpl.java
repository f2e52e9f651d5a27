/*
 * Binds the price summary row: an original price from the class detail and a pay price from the
 * view model's payPrice observable. Each is written as the rmb string followed by the amount the
 * view model formats. Setters and onFieldChange OR bits into mDirtyFlags: 0x1 class detail
 * replaced or fully changed, 0x2 payPrice changed, 0x4 view model, 0x10 the entity's price, 0x20
 * full rebind. executeBindings then rebuilds only the text whose inputs are marked. Slot 0 watches
 * the class detail entity and slot 1 the payPrice observable.
 */
package com.zenvetia.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.entity.ClassDetailEntity;
import com.zenvetia.mall.entity.OptimalCoupon;
import com.zenvetia.mall.order.OrderConfirmViewModel;

public class LayoutOrderConfirmPrivateClassPriceBindingImpl extends LayoutOrderConfirmPrivateClassPriceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv1 and tv3 get slots 3 and 4 so that mapBindings finds them; they go to the base
        // constructor and are never updated here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvetia.mall.ViewIds.tv1, 3);
        sViewsWithIds.put(com.zenvetia.mall.ViewIds.tv3, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout priceRoot;
    @NonNull
    private final android.widget.TextView originalPriceView;
    @NonNull
    private final android.widget.TextView payPriceView;

    public LayoutOrderConfirmPrivateClassPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 original price, 2 pay price, 3 tv1, 4 tv3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }
    private LayoutOrderConfirmPrivateClassPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.priceRoot = (android.widget.LinearLayout) bindings[0];
        this.priceRoot.setTag(null);
        this.originalPriceView = (android.widget.TextView) bindings[1];
        this.originalPriceView.setTag(null);
        this.payPriceView = (android.widget.TextView) bindings[2];
        this.payPriceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x20 is in both masks of executeBindings (0x26 and 0x35), so both price texts are rebuilt.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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

    /**
     * The optimal coupon id is accepted and returns true even though its setter stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((OrderConfirmViewModel) variable);
        }
        else if (BindingVariables.classDetail == variableId) {
            setClassDetail((ClassDetailEntity) variable);
        }
        else if (BindingVariables.optimalCoupon == variableId) {
            setOptimalCoupon((OptimalCoupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Both texts are formatted by the view model, so bit 0x4 appears in both masks and a new view
     * model rebuilds both.
     */
    @Override
    public void setViewModel(@Nullable OrderConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    /**
     * Registering the entity in slot 0 lets its price changes reach onChangeClassDetail. Bit 0x1
     * matches only 0x35, so only the original price is refreshed.
     */
    @Override
    public void setClassDetail(@Nullable ClassDetailEntity ClassDetail) {
        updateRegistration(0, ClassDetail);
        this.mClassDetail = ClassDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.classDetail);
        super.requestRebind();
    }
    @Override
    public void setOptimalCoupon(@Nullable OptimalCoupon OptimalCoupon) {
        // the coupon is not bound in this layout
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClassDetail((ClassDetailEntity) object, fieldId);
            case 1 :
                return onChangeViewModelPayPrice((ObservableDouble) object, fieldId);
        }
        return false;
    }
    /**
     * A price change sets 0x10, which matches 0x35 but not 0x26, so only the original price text
     * is rebuilt.
     */
    private boolean onChangeClassDetail(ClassDetailEntity ClassDetail, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.price) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new payPrice value sets 0x2, which matches 0x26 but not 0x35, so only the pay price text
     * is rebuilt.
     */
    private boolean onChangeViewModelPayPrice(ObservableDouble ViewModelPayPrice, int fieldId) {
        if (fieldId == BindingVariables.all) {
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
        // Snapshot and clear under the lock, so that changes during the pass set bits for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // android.view.View.getResources().getString(com.zenvetia.mall.StringIds.rmb) + viewModelPriceTextWithOutYuanIntClassDetailGetPrice
        java.lang.String androidViewViewGetResourcesGetStringRmbViewModelPriceTextWithOutYuanIntClassDetailGetPrice = null;
        // viewModel.priceTextWithOutYuan(viewModel.payPrice.get())
        java.lang.String viewModelPriceTextWithOutYuanViewModelPayPriceGet = null;
        // viewModel.priceTextWithOutYuan(classDetail.getPrice())
        java.lang.String viewModelPriceTextWithOutYuanIntClassDetailGetPrice = null;
        // classDetail.getPrice()
        double classDetailGetPrice = 0.0;
        // viewModel.payPrice.get()
        double viewModelPayPriceGet = 0.0;
        // viewModel
        OrderConfirmViewModel viewModel = mViewModel;
        // classDetail
        ClassDetailEntity classDetail = mClassDetail;
        // android.view.View.getResources().getString(com.zenvetia.mall.StringIds.rmb) + viewModelPriceTextWithOutYuanViewModelPayPriceGet
        java.lang.String androidViewViewGetResourcesGetStringRmbViewModelPriceTextWithOutYuanViewModelPayPriceGet = null;
        // viewModel.payPrice
        ObservableDouble viewModelPayPrice = null;

        // With a null view model the formatted part stays null, and concatenation renders it as
        // the text null after the rmb string. With a view model but no payPrice observable, 0.0 is
        // formatted.
        if ((dirtyFlags & 0x26L) != 0) {
            if(viewModel != null) {
                // read viewModel.payPrice
                viewModelPayPrice = viewModel.getPayPrice();
            }
            // Registering slot 1 on each pass follows the payPrice observable of the current view
            // model.
            updateRegistration(1, viewModelPayPrice);
            if (viewModelPayPrice != null) {
                // read viewModel.payPrice.get()
                viewModelPayPriceGet = viewModelPayPrice.get();
            }


            // read viewModel.priceTextWithOutYuan(viewModel.payPrice.get())
            if(viewModel != null) {
                viewModelPriceTextWithOutYuanViewModelPayPriceGet = viewModel.getPriceTextWithOutYuan(viewModelPayPriceGet);
            }


            // read android.view.View.getResources().getString(com.zenvetia.mall.StringIds.rmb) + viewModelPriceTextWithOutYuanViewModelPayPriceGet
            androidViewViewGetResourcesGetStringRmbViewModelPriceTextWithOutYuanViewModelPayPriceGet = payPriceView.getResources().getString(com.zenvetia.mall.StringIds.rmb)
            + viewModelPriceTextWithOutYuanViewModelPayPriceGet;
        }
        // A null entity makes the view model format 0.0; with a null view model the text becomes
        // the rmb string followed by null.
        if ((dirtyFlags & 0x35L) != 0) {

            if (classDetail != null) {
                // read classDetail.getPrice()
                classDetailGetPrice = classDetail.getPrice();
            }
            if(viewModel != null) {
                // read viewModel.priceTextWithOutYuan(classDetail.getPrice())
                viewModelPriceTextWithOutYuanIntClassDetailGetPrice = viewModel.getPriceTextWithOutYuan(classDetailGetPrice);
            }


            // read android.view.View.getResources().getString(com.zenvetia.mall.StringIds.rmb) + viewModelPriceTextWithOutYuanIntClassDetailGetPrice
            androidViewViewGetResourcesGetStringRmbViewModelPriceTextWithOutYuanIntClassDetailGetPrice = this.originalPriceView.getResources().getString(com.zenvetia.mall.StringIds.rmb)
            + viewModelPriceTextWithOutYuanIntClassDetailGetPrice;
        }
        // Writes reuse the read masks, so each text view is set only when its text was rebuilt.
        if ((dirtyFlags & 0x35L) != 0) {

            TextViewBindingAdapter.setText(this.originalPriceView, androidViewViewGetResourcesGetStringRmbViewModelPriceTextWithOutYuanIntClassDetailGetPrice);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            TextViewBindingAdapter.setText(this.payPriceView, androidViewViewGetResourcesGetStringRmbViewModelPriceTextWithOutYuanViewModelPayPriceGet);
        }
    }
}
