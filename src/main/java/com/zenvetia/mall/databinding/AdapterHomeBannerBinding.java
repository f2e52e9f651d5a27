/*
 * Declares the binding of a home banner page, whose single variable is read back through
 * getImageUrl. The static inflate and bind both use the default binding component and the
 * adapter_home_banner layout. inflate creates the page's view anew, while bind wraps a view that
 * already exists.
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
 * Binding for adapter_home_banner. One banner page: the picture at imageUrl.
 */
public abstract class AdapterHomeBannerBinding extends ViewDataBinding {
    /**
     * Writing this field directly skips the dirty bit, so the view would not be redrawn until
     * something else requests a bind.
     */
    @Bindable
    protected String mImageUrl;

    protected AdapterHomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setImageUrl(@Nullable String imageUrl);

    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    @NonNull
    public static AdapterHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AdapterHomeBannerBinding>inflateInternal(inflater, LayoutIds.adapter_home_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterHomeBannerBinding bind(@NonNull View view) {
        return ViewDataBinding.<AdapterHomeBannerBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_home_banner);
    }
}
