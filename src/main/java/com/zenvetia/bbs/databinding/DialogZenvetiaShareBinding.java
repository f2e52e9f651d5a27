/*
 * Declares the bound views and the single view model variable for the dialog_zenvetia_share
 * layout: a cancel Button, a RecyclerView and a ShareViewModel. setVmodel is abstract and
 * implemented by the concrete binding, while getVmodel just returns the stored field. The static
 * inflate and bind overloads pass through to ViewDataBinding, filling in the default binding
 * component when none is given.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.share.ShareViewModel;

public abstract class DialogZenvetiaShareBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This field is null until setVmodel is called on the concrete binding.
     */
    @Bindable
    protected ShareViewModel mVmodel;

    /**
     * Receives views already found in the inflated layout; _localFieldCount is the number of
     * observables the concrete binding tracks.
     */
    protected DialogZenvetiaShareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCancel
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.recyclerView = recyclerView;
    }
    public abstract void setVmodel(@Nullable ShareViewModel vmodel);
    @Nullable
    public ShareViewModel getVmodel() {
        return mVmodel;
    }
    /**
     * With attachToRoot false, root only supplies layout parameters and the caller must add the
     * view.
     */
    @NonNull
    public static DialogZenvetiaShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogZenvetiaShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogZenvetiaShareBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_zenvetia_share, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static DialogZenvetiaShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogZenvetiaShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogZenvetiaShareBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_zenvetia_share, null, false, component);
    }


    public static DialogZenvetiaShareBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogZenvetiaShareBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a root that is already inflated from dialog_zenvetia_share instead of inflating a
        // new one.
        return (DialogZenvetiaShareBinding) ViewDataBinding.bind(component, view, LayoutIds.dialog_zenvetia_share);
    }


}
