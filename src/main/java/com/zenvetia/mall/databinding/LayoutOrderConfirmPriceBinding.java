/*
 * Holds the view model, course entity and coupon that the price section of the order confirmation
 * screen is bound with. The subclass stores each one through the abstract setters and rebinds.
 * Getters return the last value set, or null before that. inflate makes a new view from
 * layout_order_confirm_price, and bind attaches to a view already inflated from it.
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
import com.zenvetia.mall.entity.ClassDetailEntity;
import com.zenvetia.mall.entity.OptimalCoupon;
import com.zenvetia.mall.order.OrderConfirmViewModel;

/**
 * Binding for layout_order_confirm_price. The prices of the order: course, coupon and what is to pay.
 */
public abstract class LayoutOrderConfirmPriceBinding extends ViewDataBinding {
    @Bindable
    protected OrderConfirmViewModel mVModel;
    @Bindable
    protected ClassDetailEntity mEntity;
    /**
     * When this is null, the subclass writes a null coupon text.
     */
    @Bindable
    protected OptimalCoupon mCoupon;

    /**
     * _localFieldCount is how many observables the subclass watches; the price subclass passes 1.
     */
    protected LayoutOrderConfirmPriceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVModel(@Nullable OrderConfirmViewModel vModel);

    @Nullable
    public OrderConfirmViewModel getVModel() {
        return mVModel;
    }

    public abstract void setEntity(@Nullable ClassDetailEntity entity);

    @Nullable
    public ClassDetailEntity getEntity() {
        return mEntity;
    }

    public abstract void setCoupon(@Nullable OptimalCoupon coupon);

    @Nullable
    public OptimalCoupon getCoupon() {
        return mCoupon;
    }

    @NonNull
    public static LayoutOrderConfirmPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutOrderConfirmPriceBinding>inflateInternal(inflater, LayoutIds.layout_order_confirm_price, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutOrderConfirmPriceBinding bind(@NonNull View view) {
        return ViewDataBinding.<LayoutOrderConfirmPriceBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.layout_order_confirm_price);
    }
}
