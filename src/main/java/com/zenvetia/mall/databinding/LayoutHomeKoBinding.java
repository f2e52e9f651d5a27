/*
 * Declares the binding for the home Ko section, exposing its panel, list container and title text
 * view, and holding a bindable HomeKoViewModel with a getter. Static inflate methods return the
 * concrete binding for layout_home_ko.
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
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.ko.HomeKoViewModel;

public abstract class LayoutHomeKoBinding extends ViewDataBinding {

    @Bindable
    protected HomeKoViewModel viewModel;

    @NonNull
    public final LinearLayout koListContainer;

    @NonNull
    public final TextView koTitle;

    @NonNull
    public final LinearLayout koPanel;

    protected LayoutHomeKoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout llKoList, LinearLayout llKo, TextView tvKoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments are renamed on assignment: llKoList becomes koListContainer, llKo becomes
        // koPanel and tvKoTitle becomes koTitle.
        this.koListContainer = llKoList;
        this.koPanel = llKo;
        this.koTitle = tvKoTitle;
    }

    /**
     * Abstract setter; getViewModel returns whatever the subclass last stored in viewModel.
     */
    public abstract void setViewModel(@Nullable HomeKoViewModel viewModel);

    @NonNull
    public static LayoutHomeKoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil
                .getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeKoBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is asked for layout_home_ko.
        return (LayoutHomeKoBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_home_ko, root,
                attachToRoot, component);
    }

    @Nullable
    public HomeKoViewModel getViewModel() {
        // Returns null until a model has been stored.
        return viewModel;
    }
}
