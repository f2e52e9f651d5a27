/*
 * Declares the abstract price summary binding: bindable class detail and view model fields, plus
 * setters for them and for an optimal coupon. The constructor forwards the binding component, root
 * view and observable slot count to ViewDataBinding; the implementation keeps the views and
 * implements the setters.
 */
package com.zenvetia.mall.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.entity.ClassDetailEntity;
import com.zenvetia.mall.entity.OptimalCoupon;
import com.zenvetia.mall.order.OrderConfirmViewModel;

public abstract class LayoutOrderConfirmPrivateClassPriceBinding extends ViewDataBinding {

    @Bindable
    protected ClassDetailEntity mClassDetail;
    @Bindable
    protected OrderConfirmViewModel mViewModel;

    protected LayoutOrderConfirmPrivateClassPriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView originalPriceView
        , android.widget.TextView priceView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setClassDetail(@Nullable ClassDetailEntity ClassDetail);
    public abstract void setOptimalCoupon(@Nullable OptimalCoupon OptimalCoupon);
    public abstract void setViewModel(@Nullable OrderConfirmViewModel ViewModel);

}
