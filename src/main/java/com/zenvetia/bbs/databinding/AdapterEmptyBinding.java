/*
 * Binds the adapter_empty layout to one EmptyViewModel and exposes no views. Only the subclass's
 * setVmodel writes the model, and getVmodel returns the last value set, or null before any set.
 * Static factories inflate or bind the layout through ViewDataBinding with
 * LayoutIds.adapter_empty, and those without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.feed.EmptyViewModel;
import com.zenvetia.bbs.LayoutIds;

public abstract class AdapterEmptyBinding extends ViewDataBinding {
  @Bindable
  protected EmptyViewModel mVmodel;

  /**
   * The subclass passes 2 here, one slot for each observable field it watches on the model.
   */
  protected AdapterEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind; passing null clears
   * the bound text and image on the next pass.
   */
  public abstract void setVmodel(@Nullable EmptyViewModel vmodel);

  @Nullable
  public EmptyViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static AdapterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root, for example as a list
    // item.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterEmptyBinding)ViewDataBinding.<AdapterEmptyBinding>inflateInternal(inflater, LayoutIds.adapter_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterEmptyBinding)ViewDataBinding.<AdapterEmptyBinding>inflateInternal(inflater, LayoutIds.adapter_empty, null, false, component);
  }

  /**
   * Wraps an existing view inflated from adapter_empty instead of creating a new tree.
   */
  public static AdapterEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterEmptyBinding)ViewDataBinding.<AdapterEmptyBinding>bind(component, view, LayoutIds.adapter_empty);
  }
}
