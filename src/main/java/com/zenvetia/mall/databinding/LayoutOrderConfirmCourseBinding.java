/*
 * Holds the view model, course entity and region name that the course section of the order
 * confirmation screen is bound with. The subclass implements the setters, which store each value
 * and schedule a rebind. Getters return the last value set, or null until a setter has run.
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
import com.zenvetia.mall.order.OrderConfirmViewModel;

/**
 * Binding for layout_order_confirm_course. The course of the order: name, price and exam region.
 */
public abstract class LayoutOrderConfirmCourseBinding extends ViewDataBinding {
    @Bindable
    protected OrderConfirmViewModel mVModel;
    @Bindable
    protected ClassDetailEntity mEntity;
    /**
     * This string is shown as given, with no formatting applied by the binding.
     */
    @Bindable
    protected String mRegionName;

    protected LayoutOrderConfirmCourseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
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

    public abstract void setRegionName(@Nullable String regionName);

    @Nullable
    public String getRegionName() {
        return mRegionName;
    }

    /**
     * attachToRoot decides whether the new view is added to root, and root may be null.
     */
    @NonNull
    public static LayoutOrderConfirmCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutOrderConfirmCourseBinding>inflateInternal(inflater, LayoutIds.layout_order_confirm_course, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches to a view already inflated from layout_order_confirm_course instead of inflating a
     * new one, so the view must come from that layout.
     */
    public static LayoutOrderConfirmCourseBinding bind(@NonNull View view) {
        return ViewDataBinding.<LayoutOrderConfirmCourseBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.layout_order_confirm_course);
    }
}
