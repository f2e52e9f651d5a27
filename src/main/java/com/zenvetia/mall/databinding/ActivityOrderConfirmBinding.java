/*
 * Declares the public face of the order-confirm layout's binding: the submit button, three
 * included sub-bindings and four bindable variables. The getters live here, and the setters are
 * left to the concrete subclass, which stores the value, marks the binding dirty and schedules a
 * rebind. Callers get an instance from inflate or bind, then set the variables. The included
 * bindings are linked to this one in the constructor so that they bind along with it.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
 * Binding for activity_order_confirm. The order to confirm: its course, insurances and prices, and the button that submits it.
 */
public abstract class ActivityOrderConfirmBinding extends ViewDataBinding {
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final LayoutOrderConfirmCourseBinding courseBinding;
    @NonNull
    public final LayoutOrderConfirmInsuranceBinding insuranceBinding;
    @NonNull
    public final LayoutOrderConfirmPriceBinding priceBinding;
    /**
     * These bindable variables are read by the getters below and written only by the subclass
     * setters, so each reads null until it is set.
     */
    @Bindable
    protected OrderConfirmViewModel mVModel;
    @Bindable
    protected ClassDetailEntity mEntity;
    @Bindable
    protected String mRegionName;
    @Bindable
    protected OptimalCoupon mCoupon;

    protected ActivityOrderConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView submitButton, LayoutOrderConfirmCourseBinding courseBinding, LayoutOrderConfirmInsuranceBinding insuranceBinding, LayoutOrderConfirmPriceBinding priceBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.courseBinding = courseBinding;
        // setContainedBinding makes this binding the container of each included one, so a rebind
        // request from an included binding is passed up to this one.
        setContainedBinding(this.courseBinding);
        this.insuranceBinding = insuranceBinding;
        setContainedBinding(this.insuranceBinding);
        this.priceBinding = priceBinding;
        setContainedBinding(this.priceBinding);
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

    public abstract void setRegionName(@Nullable String regionName);

    @Nullable
    public String getRegionName() {
        return mRegionName;
    }

    public abstract void setCoupon(@Nullable OptimalCoupon coupon);

    @Nullable
    public OptimalCoupon getCoupon() {
        return mCoupon;
    }

    @NonNull
    public static ActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component. With attachToRoot false, root only supplies
        // layout parameters and the new view is not added to it.
        return ViewDataBinding.<ActivityOrderConfirmBinding>inflateInternal(inflater, LayoutIds.activity_order_confirm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderConfirmBinding bind(@NonNull View view) {
        // The view must be the root of a view already inflated from activity_order_confirm.
        return ViewDataBinding.<ActivityOrderConfirmBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.activity_order_confirm);
    }
}
