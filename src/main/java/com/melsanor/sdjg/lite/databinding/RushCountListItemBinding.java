/*
 * Binding base for rush_count_list_item, holding one bindable string. setText is left to the
 * subclass, and getText returns the stored value unchanged, null until first set. Both inflate
 * overloads reach the data binding runtime with this layout's resource id.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.melsanor.sdjg.lite.R;

/**
 * Binds rush_count_list_item: one number of the seats-left counter.
 */
public abstract class RushCountListItemBinding extends ViewDataBinding {
    @Bindable
    protected String mText;

    protected RushCountListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Sets the binding variable, not the TextView directly; the view follows on the next binding
     * pass.
     */
    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        return mText;
    }

    @NonNull
    public static RushCountListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RushCountListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RushCountListItemBinding>inflateInternal(inflater, R.layout.rush_count_list_item, root, attachToRoot, component);
    }
}
