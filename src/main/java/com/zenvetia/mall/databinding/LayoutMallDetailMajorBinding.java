/*
 * Declares the binding for the major details section: the static inflate methods build it from its
 * layout through ViewDataBinding.inflateInternal, and callers then pass a MajorEntity to setMajor.
 * The flow layout and the job orientation text view are exposed as public fields. The subclass
 * sets only their visibility, not their content, based on the entity's texts.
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

import com.zenvetia.core.entity.MajorEntity;
import com.zenvetia.core.ui.FlowLayout;
import com.zenvetia.mall.LayoutIds;

public abstract class LayoutMallDetailMajorBinding extends ViewDataBinding {
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final TextView jobOrientationView;
    /**
     * The entity passed to setMajor most recently, as returned by getMajor.
     */
    @Bindable
    protected MajorEntity mMajor;

    @NonNull
    public static LayoutMallDetailMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMallDetailMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutMallDetailMajorBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_mall_detail_major, root, attachToRoot, bindingComponent);
    }

    public abstract void setMajor(@Nullable MajorEntity major);

    /**
     * Keeps the two exposed views; the count of observed local fields goes to ViewDataBinding.
     */
    protected LayoutMallDetailMajorBinding(Object _bindingComponent, View _root, int _localFieldCount, FlowLayout flowLayout, TextView jobOrientationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flowLayout = flowLayout;
        this.jobOrientationView = jobOrientationView;
    }

    @Nullable
    public MajorEntity getMajor() {
        return mMajor;
    }
}
