/*
 * Declares the binding contract for a tiny-class list row: six views exposed to callers (cover
 * image, title, time, status, price and count), a bindable TinyClassEntity slot with its getter,
 * and inflate helpers for the item_tinyclass layout. A concrete subclass implements setTinyClass
 * and hands the six views to the protected constructor.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.tinyclass.TinyClassEntity;

public abstract class ItemTinyclassBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView coverView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView countView;
    /**
     * Written by the subclass in setTinyClass and returned unchanged by getTinyClass; it is null
     * until set.
     */
    @Bindable
    protected TinyClassEntity mTinyClass;
    /**
     * Views are stored by parameter position, so a subclass must pass them in the order cover,
     * title, time, status, price, count, or fields will point at the wrong views.
     */
    protected ItemTinyclassBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView coverView
        , TextView titleView
        , TextView timeView
        , TextView statusView
        , TextView priceView
        , TextView countView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverView = coverView;
        this.titleView = titleView;
        this.timeView = timeView;
        this.statusView = statusView;
        this.priceView = priceView;
        this.countView = countView;
    }
    public abstract void setTinyClass(@Nullable TinyClassEntity TinyClass);
    @Nullable
    public TinyClassEntity getTinyClass() {
        return mTinyClass;
    }
    @NonNull
    public static ItemTinyclassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, then delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemTinyclassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when item_tinyclass inflates into this binding type. The row is
        // attached to root only when attachToRoot is true.
        return (ItemTinyclassBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_tinyclass, root, attachToRoot, bindingComponent);
    }
}
