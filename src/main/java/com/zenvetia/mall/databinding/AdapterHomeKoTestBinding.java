/*
 * Declares the binding of the KO test entry row, which has no variables and no public views, so
 * callers only create it. inflate builds the adapter_home_ko_test layout anew, and bind wraps a
 * view already inflated from it, both with the default binding component.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.mall.LayoutIds;

/**
 * Binding for adapter_home_ko_test. The entry row of the KO placement test.
 */
public abstract class AdapterHomeKoTestBinding extends ViewDataBinding {

    /**
     * The local field count is passed straight to the base class; the implementation gives zero.
     */
    protected AdapterHomeKoTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static AdapterHomeKoTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AdapterHomeKoTestBinding>inflateInternal(inflater, LayoutIds.adapter_home_ko_test, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterHomeKoTestBinding bind(@NonNull View view) {
        return ViewDataBinding.<AdapterHomeKoTestBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_home_ko_test);
    }
}
