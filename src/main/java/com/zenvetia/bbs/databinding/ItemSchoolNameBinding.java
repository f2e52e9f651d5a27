/*
 * Typed inflate and bind for the item_school_name layout. Each passes its LayoutIds constant and
 * the default binding component to the data-binding library and returns this abstract type.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.LayoutIds;

/**
 * Binding for item_school_name. It has no variables and exposes no views.
 */
public abstract class ItemSchoolNameBinding extends ViewDataBinding {

  /**
   * Passes the local field count straight to the base class.
   */
  protected ItemSchoolNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSchoolNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSchoolNameBinding>inflateInternal(inflater, LayoutIds.item_school_name, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be from this layout, because the library's result is cast.
   */
  public static ItemSchoolNameBinding bind(@NonNull View view) {
    return (ItemSchoolNameBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_school_name);
  }
}
