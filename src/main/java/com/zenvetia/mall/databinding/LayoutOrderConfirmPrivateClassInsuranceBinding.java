/*
 * Declares the bindable view model field for the insurance agreement row and the abstract setter
 * through which callers supply the order confirmation view model; the implementation stores it and
 * schedules a rebind.
 */
package com.zenvetia.mall.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.order.OrderConfirmViewModel;

public abstract class LayoutOrderConfirmPrivateClassInsuranceBinding extends ViewDataBinding {

    @Bindable
    protected OrderConfirmViewModel mViewModel;

    protected LayoutOrderConfirmPrivateClassInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable OrderConfirmViewModel ViewModel);

}
