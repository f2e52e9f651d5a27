/*
 * Holds the single view model that the insurance section of the order confirmation screen is bound
 * with, and leaves setVModel to the subclass, which stores it and rebinds. inflate creates a new
 * view from layout_order_confirm_insurance, while bind attaches to a view already inflated from
 * that layout.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.order.OrderConfirmViewModel;

/**
 * Binding for layout_order_confirm_insurance. The insurances of the order and the agreement to accept.
 */
public abstract class LayoutOrderConfirmInsuranceBinding extends ViewDataBinding {
    @Bindable
    protected OrderConfirmViewModel mVModel;

    protected LayoutOrderConfirmInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVModel(@Nullable OrderConfirmViewModel vModel);

    @Nullable
    public OrderConfirmViewModel getVModel() {
        // Returns null until setVModel has run.
        return mVModel;
    }

    @NonNull
    public static LayoutOrderConfirmInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutOrderConfirmInsuranceBinding>inflateInternal(inflater, LayoutIds.layout_order_confirm_insurance, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutOrderConfirmInsuranceBinding bind(@NonNull View view) {
        return ViewDataBinding.<LayoutOrderConfirmInsuranceBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.layout_order_confirm_insurance);
    }
}
