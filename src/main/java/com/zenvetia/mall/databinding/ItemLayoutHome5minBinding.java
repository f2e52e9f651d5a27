/*
 * Defines the typed binding for one page of the five-minute banner. It holds an int minutes value
 * that the subclass formats into the page's text. The value is 0 until setMinutes is called.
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

/**
 * Binding for item_layout_home_5min. One page of the five-minute banner: its minutes.
 */
public abstract class ItemLayoutHome5minBinding extends ViewDataBinding {
    /**
     * A primitive, so it starts at 0 rather than null and the page shows 0 until it is set.
     */
    @Bindable
    protected int mMinutes;

    protected ItemLayoutHome5minBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the value, marks the layout dirty and requests a rebind.
     */
    public abstract void setMinutes(int minutes);

    public int getMinutes() {
        return mMinutes;
    }

    @NonNull
    public static ItemLayoutHome5minBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemLayoutHome5minBinding>inflateInternal(inflater, LayoutIds.item_layout_home_5min, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from item_layout_home_5min.
     */
    public static ItemLayoutHome5minBinding bind(@NonNull View view) {
        return ViewDataBinding.<ItemLayoutHome5minBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_layout_home_5min);
    }
}
