/*
 * Holds the private-class order-confirm screen's views and its four bindable variables for a
 * subclass. The setters are abstract, while each getter just returns its protected field, which is
 * null until set.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.entity.ClassDetailEntity;
import com.zenvetia.mall.entity.OptimalCoupon;
import com.zenvetia.mall.order.OrderConfirmViewModel;

/**
 * Binding for activity_order_confirm_private_class: the submit button, the included course and
 * insurance layouts and the toolbar, with the order's region, view model, class and coupon.
 */
public abstract class ActivityOrderConfirmPrivateClassBinding extends ViewDataBinding {
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final LayoutOrderConfirmPrivateClassCourseBinding courseBinding;
    @NonNull
    public final LayoutOrderConfirmPrivateClassInsuranceBinding insuranceBinding;
    @NonNull
    public final View toolbar;
    /**
     * The four variables are protected so that a subclass setter can store them; nothing in this
     * class writes them.
     */
    @Bindable
    protected String mRegionName;
    @Bindable
    protected OrderConfirmViewModel mViewModel;
    @Bindable
    protected ClassDetailEntity mClassDetail;
    @Bindable
    protected OptimalCoupon mOptimalCoupon;

    /**
     * Views arrive ready-made, so the constructor only stores them and does no lookup of its own.
     */
    protected ActivityOrderConfirmPrivateClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView submitButton, LayoutOrderConfirmPrivateClassCourseBinding courseBinding,
            LayoutOrderConfirmPrivateClassInsuranceBinding insuranceBinding, View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.courseBinding = courseBinding;
        // Only the two included bindings are linked as contained bindings, so their rebind
        // requests go through this one. The toolbar is kept as a plain View.
        setContainedBinding(this.courseBinding);
        this.insuranceBinding = insuranceBinding;
        setContainedBinding(this.insuranceBinding);
        this.toolbar = toolbar;
    }

    public abstract void setRegionName(@Nullable String regionName);

    public abstract void setViewModel(@Nullable OrderConfirmViewModel viewModel);

    @Nullable
    public OrderConfirmViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClassDetail(@Nullable ClassDetailEntity classDetail);

    /**
     * All four setters are abstract, so what storing a value, including null, does is decided
     * entirely by the subclass.
     */
    public abstract void setOptimalCoupon(@Nullable OptimalCoupon optimalCoupon);

    @Nullable
    public String getRegionName() {
        return mRegionName;
    }

    @Nullable
    public ClassDetailEntity getClassDetail() {
        return mClassDetail;
    }

    @Nullable
    public OptimalCoupon getOptimalCoupon() {
        return mOptimalCoupon;
    }
}
