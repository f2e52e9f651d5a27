/*
 * Declares the view references and the view-model property for the home mall layout, with static
 * inflate methods that return the concrete binding for layout_home_mall. The subclass supplies the
 * views to the constructor and implements setViewModel. getViewModel returns whatever was last
 * stored in viewModel, which the subclass reads during each bind.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.ui.BannerSimpleIndicator;
import com.zenvetia.core.ui.BannerVWithIndicator;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.coupon.HomeRedEnvelopesCountDownArea;
import com.zenvetia.mall.home.HomeMallViewModel;

public abstract class LayoutHomeMallBinding extends ViewDataBinding {
    /**
     * Bindable, so setViewModel can announce the change through notifyPropertyChanged. Null is
     * allowed: the subclass then binds a null title and passes false for both visibility flags.
     */
    @Bindable
    protected HomeMallViewModel viewModel;
    @NonNull
    public final ImageButton actionButton
;
    @NonNull
    public final RecyclerView gridMall
;
    @NonNull
    public final FrameLayout container
;
    @NonNull
    public final HomeRedEnvelopesCountDownArea redEnvelopesCountDownArea
;
    @NonNull
    public final TextView titleText
;

    /**
     * localFieldCount is the number of observable slots the subclass may register, 3 in
     * LayoutHomeMallBindingImpl.
     */
    protected LayoutHomeMallBinding(Object bindingComponent, View root, int localFieldCount
        , BannerVWithIndicator banner
        , BannerSimpleIndicator bannerIndicator
        , ImageButton actionButton
        , RecyclerView gridMall
        , FrameLayout container
        , HomeRedEnvelopesCountDownArea redEnvelopesCountDownArea
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.gridMall = gridMall;
        this.container = container;
        this.redEnvelopesCountDownArea = redEnvelopesCountDownArea;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable HomeMallViewModel viewModel);

    @NonNull
    public static LayoutHomeMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent from DataBindingUtil, which is null
        // unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutHomeMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates layout_home_mall and returns the binding registered for it, so
        // the cast holds only if that layout maps to this binding type; attachToRoot follows
        // LayoutInflater rules.
        return (LayoutHomeMallBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_home_mall, root, attachToRoot, component);
    }

    @Nullable
    public HomeMallViewModel getViewModel() {
        return viewModel;
    }
}
