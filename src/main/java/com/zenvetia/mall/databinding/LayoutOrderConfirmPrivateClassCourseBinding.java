/*
 * Declares the bindable state of the private-class course section: three views kept as public
 * fields for direct access, and three variables (region name, view model, class detail) whose
 * setters a subclass implements. Getters return whatever a setter last stored, or null before any
 * setter runs.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.mall.entity.ClassDetailEntity;
import com.zenvetia.mall.order.OrderConfirmViewModel;

/**
 * Binding for layout_order_confirm_private_class_course: the cover, name, teacher, tab, price and
 * exam city of the private class being ordered.
 */
public abstract class LayoutOrderConfirmPrivateClassCourseBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView ivCourseCover;
    @NonNull
    public final LinearLayout rlPrice;
    @NonNull
    public final TextView tvCourseName;
    @Bindable
    protected String mRegionName;
    @Bindable
    protected OrderConfirmViewModel mViewModel;
    @Bindable
    protected ClassDetailEntity mClassDetail;

    /**
     * The three views are passed in by the subclass and kept unchanged. _localFieldCount is the
     * number of observables the subclass watches.
     */
    protected LayoutOrderConfirmPrivateClassCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleDraweeView ivCourseCover, LinearLayout rlPrice, TextView tvCourseName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCourseCover = ivCourseCover;
        this.rlPrice = rlPrice;
        this.tvCourseName = tvCourseName;
    }

    public abstract void setRegionName(@Nullable String regionName);

    public abstract void setViewModel(@Nullable OrderConfirmViewModel viewModel);

    public abstract void setClassDetail(@Nullable ClassDetailEntity classDetail);

    @Nullable
    public String getRegionName() {
        return mRegionName;
    }

    @Nullable
    public OrderConfirmViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public ClassDetailEntity getClassDetail() {
        return mClassDetail;
    }
}
