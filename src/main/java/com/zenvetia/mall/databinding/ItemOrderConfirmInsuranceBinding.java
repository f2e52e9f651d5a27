/*
 * Defines the typed binding for one insurance row of the order confirm screen. It holds two
 * variables: an InsuranceShowInfo with the insurance's details and the OrderConfirmViewModel of
 * the screen around the row. A subclass supplies both setters and decides how the row uses them.
 * Each getter returns null until its setter is called.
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
import com.zenvetia.mall.entity.InsuranceShowInfo;
import com.zenvetia.mall.order.OrderConfirmViewModel;

/**
 * Binding for item_order_confirm_insurance. One insurance the order may add: name, premium and a choice.
 */
public abstract class ItemOrderConfirmInsuranceBinding extends ViewDataBinding {
    /**
     * The screen's view model, shared by every row that sets it.
     */
    @Bindable
    protected OrderConfirmViewModel mVModel;
    /**
     * The insurance this row stands for; it may be null until it is set.
     */
    @Bindable
    protected InsuranceShowInfo mInsuranceInfo;

    protected ItemOrderConfirmInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Left to a subclass, which stores the value and schedules the row's rebind.
     */
    public abstract void setVModel(@Nullable OrderConfirmViewModel vModel);

    @Nullable
    public OrderConfirmViewModel getVModel() {
        return mVModel;
    }

    /**
     * Left to a subclass, in the same way as setVModel.
     */
    public abstract void setInsuranceInfo(@Nullable InsuranceShowInfo insuranceInfo);

    @Nullable
    public InsuranceShowInfo getInsuranceInfo() {
        return mInsuranceInfo;
    }

    @NonNull
    public static ItemOrderConfirmInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemOrderConfirmInsuranceBinding>inflateInternal(inflater, LayoutIds.item_order_confirm_insurance, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from item_order_confirm_insurance.
     */
    public static ItemOrderConfirmInsuranceBinding bind(@NonNull View view) {
        return ViewDataBinding.<ItemOrderConfirmInsuranceBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_order_confirm_insurance);
    }
}
