/*
 * Declares the tiny class layout's binding: a HomeTinyClassViewModel property with a getter, an
 * abstract setViewModel, and inflate methods that return the concrete binding for
 * layout_home_tinyclass. The subclass passes the container and title views to the constructor and
 * attaches the click listeners that call into the view model.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.tinyclass.HomeTinyClassViewModel;

public abstract class LayoutHomeTinyclassBinding extends ViewDataBinding {
    /**
     * Bindable, so a new value can be announced with notifyPropertyChanged; null is allowed and
     * makes taps do nothing in the subclass.
     */
    @Bindable
    protected HomeTinyClassViewModel viewModel;

    protected LayoutHomeTinyclassBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable HomeTinyClassViewModel viewModel);

    @Nullable
    public HomeTinyClassViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static LayoutHomeTinyclassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutHomeTinyclassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if layout_home_tinyclass maps to a binding of this type.
        return (LayoutHomeTinyclassBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_home_tinyclass, root, attachToRoot, component);
    }
}
